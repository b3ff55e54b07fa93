// Stand-in for Guava's BaseEncoding under its obfuscated name.
package encoding;

import com.google.common.io.BaseEncoding;

public class Base64Codec {
    public static final BaseEncoding DEFAULT = BaseEncoding.base64();
}
