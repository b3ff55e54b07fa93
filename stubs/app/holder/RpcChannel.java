// Stand-in for a merged class: Firestore's RemoteSerializer (resource names, versions, targets and
// writes) and ReferenceSet (keys held by ids; first and second, its two sets), for the maps plugin
// the GoogleMap that tile overlays are added to, and a pair (first, second): the maps plugin's
// messenger and suffix.
package app.holder;

import app.dispatch2.Assert;
import com.google.protobuf.Timestamp;
import java.util.ArrayList;
import java.util.List;
import persistence.DocumentRef;
import routing.RouteConfig;
import sortedsets.SortedIterator;
import model.DocKey;
import model.ObjectData;
import model.PathRef;
import model.VersionStamp;
import proto.FieldTransformProto;
import proto.WriteProto;
import query.ClientHolder;
import query.ClientSession;
import time.TimePoint;

public class RpcChannel {
    public final String projectId;
    public final String databaseId;

    public final List<DocumentRef> references = new ArrayList<>();
    public final List<RouteConfig> overlays = new ArrayList<>();

    public Object first;
    public Object second;

    public RpcChannel() {
        this((String) null, null);
    }

    public RpcChannel(Object first, Object second) {
        this((String) null, null);
        this.first = first;
        this.second = second;
    }

    public RpcChannel(String projectId, String databaseId) {
        this.projectId = projectId;
        this.databaseId = databaseId;
    }

    public static VersionStamp decodeVersion(Timestamp timestamp) {
        return new VersionStamp(new TimePoint(timestamp.getSeconds(), timestamp.getNanos()));
    }

    public static boolean isValidPath(PathRef path) {
        List<String> segments = path.segments;
        return segments.size() >= 4 && segments.get(0).equals("projects") && segments.get(2).equals("databases");
    }

    public static PathRef extractLocalPath(PathRef path) {
        Assert.check("Tried to deserialize invalid key %s", path.segments.size() > 4 && path.segments.get(4).equals("documents"), path);
        return new PathRef(path.segments.subList(5, path.segments.size()));
    }

    /**
     * Only the parent and collection are decoded here; Firestore's serializer also decodes
     * filters, order, limit and cursors.
     */
    public static ClientSession decodeQueryTarget(String parent, app.proto.StructuredQuery query) {
        PathRef path = PathRef.fromString(parent);
        path = path.segments.size() == 4 ? PathRef.EMPTY : extractLocalPath(path);
        if (query.allDescendants) {
            return new ClientHolder(path, query.collectionId).toTarget();
        }
        List<String> segments = new ArrayList<>(path.segments);
        segments.add(query.collectionId);
        return new ClientHolder(new PathRef(segments), null).toTarget();
    }

    public DocKey decodeKey(String name) {
        PathRef path = PathRef.fromString(name);
        Assert.check("Tried to deserialize invalid key %s", isValidPath(path), path);
        Assert.check("Tried to deserialize key from different project.", path.segments.get(1).equals(projectId));
        Assert.check("Tried to deserialize key from different database.", path.segments.get(3).equals(databaseId));
        return new DocKey(extractLocalPath(path));
    }

    /**
     * Verify writes, preconditions and update masks are not decoded here, unlike Firestore's
     * serializer.
     */
    public Mutation decodeMutation(WriteProto write) {
        if (write.update != null) {
            return new Mutation(decodeKey(write.update.getName()), ObjectData.fromMap(write.update.getFields()), write.updateTransforms);
        }
        Assert.check("Unknown mutation operation", write.delete != null);
        return new Mutation(decodeKey(write.delete), null, write.updateTransforms);
    }

    public static class Mutation {
        public final DocKey key;
        public final ObjectData value;
        public final List<FieldTransformProto> transforms;

        public Mutation(DocKey key, ObjectData value, List<FieldTransformProto> transforms) {
            this.key = key;
            this.value = value;
            this.transforms = transforms;
        }
    }

    public void addReference(documents.DocKey key, int id) {
        // A repeated key and id is stored twice in this list, where ReferenceSet's sorted sets
        // hold it once.
        references.add(new DocumentRef(key, id));
    }

    public boolean contains(documents.DocKey key) {
        for (DocumentRef ref : references) {
            if (ref.key.equals(key)) {
                return true;
            }
        }
        return false;
    }

    public Iterable<Object> referencesForId(int id) {
        List<Object> keys = new ArrayList<>();
        for (DocumentRef ref : references) {
            if (ref.id == id) {
                keys.add(ref.key);
            }
        }
        return () -> new SortedIterator(keys.iterator());
    }

    public void removeReferencesForId(int id) {
        references.removeIf(ref -> ref.id == id);
    }

    public Object register(RouteConfig options) {
        // Returns the options given, where GoogleMap.addTileOverlay returns a new TileOverlay.
        overlays.add(options);
        return options;
    }
}
