/*
 * Extends Flutter's standard codec for two option types. Each is written as its type tag followed
 * by its fields as one list, and that list is read back by position into a new object. Any other
 * value or tag goes to the standard codec, so the field order in each list must match between read
 * and write.
 */
package urllauncher;

import app.util.BooleanHolder;
import app.util.WebViewSettings;
import io.flutter.plugin.common.StandardMessageCodec;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * UrlLauncherApi's Pigeon codec: WebViewOptions travel as type 129 and the list [enableJavaScript,
 * enableDomStorage, headers], BrowserOptions as type 130 and [showTitle].
 */
public final class Cls extends StandardMessageCodec {
    public static final Cls instance = new Cls();

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        switch (type) {
            case (byte) 129: {
                List<?> fields = (List<?>) readValue(buffer);
                WebViewSettings settings = new WebViewSettings();
                // These casts are unchecked: a field of another type throws ClassCastException,
                // and a list shorter than three throws IndexOutOfBoundsException.
                settings.enableJavaScript = (Boolean) fields.get(0);
                settings.enableDomStorage = (Boolean) fields.get(1);
                settings.headers = (Map) fields.get(2);
                return settings;
            }
            case (byte) 130: {
                BooleanHolder options = new BooleanHolder();
                options.value = (Boolean) ((List<?>) readValue(buffer)).get(0);
                return options;
            }
            default:
                return super.readValueOfType(type, buffer);
        }
    }

    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value instanceof WebViewSettings) {
            WebViewSettings settings = (WebViewSettings) value;
            stream.write(129);
            writeValue(stream, Arrays.asList(settings.enableJavaScript, settings.enableDomStorage, settings.headers));
        } else if (value instanceof BooleanHolder) {
            stream.write(130);
            // singletonList gives the one-item list from which the tag-130 read takes index 0.
            writeValue(stream, Collections.singletonList(((BooleanHolder) value).value));
        } else {
            super.writeValue(stream, value);
        }
    }
}
