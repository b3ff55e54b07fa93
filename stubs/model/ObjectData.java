// Stand-in for Firestore's ObjectValue.
package model;

import java.util.HashMap;
import java.util.Map;

public class ObjectData {
    public final Map<String, Object> fields = new HashMap<>();

    public static ObjectData fromMap(Map<String, Object> values) {
        ObjectData data = new ObjectData();
        data.fields.putAll(values);
        return data;
    }
}
