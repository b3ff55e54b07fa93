// Stand-in for Firestore's BundleReader and BundleSerializer.
package app.bundle;

import app.proto.StructuredQuery;
import app.remote.QueryServiceContext;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONArray;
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
            data.put(key, value(fields.getJSONObject(key)));
        }
        return data;
    }

    // A structured query as the stand-in's StructuredQuery holds it: the collection and its equality filters.
    public StructuredQuery query(JSONObject query) throws JSONException {
        Map<String, Object> filters = new HashMap<>();
        JSONObject where = query.optJSONObject("where");
        JSONArray list = where == null ? new JSONArray() : where.has("compositeFilter") ? where.getJSONObject("compositeFilter").getJSONArray("filters") : new JSONArray().put(where);
        for (int i = 0; i < list.length(); i++) {
            // Every fieldFilter is kept as an equality whatever its op, and a unaryFilter makes
            // this line throw, unlike Firestore, which decodes each filter kind.
            JSONObject filter = list.getJSONObject(i).getJSONObject("fieldFilter");
            filters.put(filter.getJSONObject("field").getString("fieldPath"), value(filter.getJSONObject("value")));
        }
        return new StructuredQuery(query.getJSONArray("from").getJSONObject(0).getString("collectionId"), filters);
    }

    private static Object value(JSONObject value) throws JSONException {
        // Only integerValue is converted and any other type comes back as raw JSON, unlike
        // Firestore, which decodes every value type.
        return value.has("integerValue") ? value.getLong("integerValue") : value.get(value.keys().next());
    }
}
