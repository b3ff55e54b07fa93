// Stand-in for FontResourcesParserCompat.parse: the font files of a <font-family>, or null.
package fontres;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmlSource {
    public static Object parse(XmlResourceParser parser, Resources resources) throws XmlPullParserException, IOException {
        int type;
        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
        }
        // With no start tag at all this stub returns null, where FontResourcesParserCompat throws
        // an XmlPullParserException.
        if (type != XmlPullParser.START_TAG || !"font-family".equals(parser.getName())) {
            return null;
        }
        List<Integer> fonts = new ArrayList<>();
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
            if (type == XmlPullParser.START_TAG && "font".equals(parser.getName())) {
                fonts.add(parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "font", 0));
            }
        }
        return fonts;
    }
}
