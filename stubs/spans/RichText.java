// Stand-in for an unidentified styled text type.
package spans;

import android.text.SpannableString;

public class RichText extends SpannableString {
    public RichText(CharSequence text) {
        super(text);
    }
}
