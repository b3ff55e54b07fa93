// Stand-in for Firestore's BundleReader and BundleSerializer: length-prefixed JSON elements, and
// documents' names and fields.
package app.bundle;

import app.remote.QueryServiceContext;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class BundleReader {
    private final QueryServiceContext.Serializer serializer;
    private final InputStream stream;
    public long bytesRead;

    public BundleReader(QueryServiceContext.Serializer serializer, InputStream stream) {
        this.serializer = serializer;
        this.stream = stream;
    }

    public JSONObject nextElement() throws IOException, JSONException {
        int c = stream.read();
        if (c < 0) {
            return null;
        }
        int length = 0;
        for (; c != '{'; c = stream.read()) {
            if (c < '0' || c > '9') {
                throw new IllegalArgumentException("Reached the end of bundle when a length string is expected.");
            }
            length = length * 10 + c - '0';
            bytesRead++;
        }
        byte[] json = new byte[length];
        json[0] = '{';
        if (length < 1 || stream.readNBytes(json, 1, length - 1) != length - 1) {
            throw new IllegalArgumentException("Reached the end of bundle when more is expected.");
        }
        bytesRead += length;
        return new JSONObject(new String(json, StandardCharsets.UTF_8));
    }

    public String path(String name) {
        return name.substring((serializer.databaseName + "/documents/").length());
    }

    public Map<String, Object> decodeFields(JSONObject fields) throws JSONException {
        Map<String, Object> data = new HashMap<>();
        for (Iterator<String> keys = fields == null ? null : fields.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            JSONObject value = fields.getJSONObject(key);
            String type = value.keys().next();
            data.put(key, type.equals("integerValue") ? (Object) value.getLong(type) : type.equals("mapValue")
                    ? decodeFields(value.getJSONObject(type).optJSONObject("fields")) : type.equals("nullValue") ? null : value.get(type));
        }
        return data;
    }
}
