// Stand-in for Firestore's v1 Write proto.
package proto;

import com.google.protobuf.C_2;
import java.util.ArrayList;
import java.util.List;

public class WriteProto {
    public DocumentProto update;
    public String delete;
    public DocumentTransform transform;
    public ArrayList<FieldTransformProto> updateTransforms = new ArrayList<>();

    public static C_2 newBuilder(WriteProto prototype) {
        return new C_2(prototype, message -> {
            WriteProto from = (WriteProto) message;
            WriteProto copy = new WriteProto();
            copy.update = from.update;
            copy.delete = from.delete;
            copy.transform = from.transform;
            copy.updateTransforms = new ArrayList<>(from.updateTransforms);
            return copy;
        });
    }

    public static void addTransform(WriteProto write, FieldTransformProto transform) {
        write.updateTransforms.add(transform);
    }

    public boolean hasTransform() {
        return transform != null;
    }

    public boolean hasUpdate() {
        return update != null;
    }

    public DocumentTransform getTransform() {
        return transform;
    }

    public static class DocumentTransform {
        private final List<FieldTransformProto> fieldTransforms;

        public DocumentTransform(List<FieldTransformProto> fieldTransforms) {
            this.fieldTransforms = fieldTransforms;
        }

        public List<FieldTransformProto> getFieldTransformsList() {
            return fieldTransforms;
        }
    }
}
