// Stand-in for Firestore's core Query: a collection path with equality filters by field path, and
// the target made from it once (a copy, as this stand-in's target).
package app.query;

import java.util.LinkedHashMap;
import java.util.Map;

public class ClientHolder {
    public final String path;
    public final Map<String, Object> filters = new LinkedHashMap<>();
    public Object settings;
    public ClientHolder session;

    public ClientHolder(String path) {
        this.path = path;
    }

    public ClientHolder createSession(Object orderBy) {
        ClientHolder target = new ClientHolder(path);
        target.filters.putAll(filters);
        return target;
    }
}
