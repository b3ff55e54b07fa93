// Stand-in for Firestore's BundleReader and BundleSerializer.
package app.bundle;

import app.remote.QueryServiceContext;
import java.io.IOException;
import java.io.InputStream;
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
        int length = 0;
        for (int c = stream.read(); c != '{'; c = stream.read(), bytesRead++) {
            if (c < 0) {
                return null;
            }
            length = length * 10 + c - '0';
        }
        bytesRead += length;
        return new JSONObject("{" + new String(stream.readNBytes(length - 1)));
    }

    public String path(JSONObject document) throws JSONException {
        return document.getString("name").substring(serializer.databaseName.length() + 11);
    }

    public Map<String, Object> fields(JSONObject document) throws JSONException {
        Map<String, Object> data = new HashMap<>();
        JSONObject fields = document.getJSONObject("fields");
        for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONObject value = fields.getJSONObject(key);
            data.put(key, value.has("integerValue") ? value.getLong("integerValue") : value.get(value.keys().next()));
        }
        return data;
    }
}
