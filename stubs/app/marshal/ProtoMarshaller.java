// Stand-in for gRPC's ProtoLiteUtils marshaller: the message type that it carries, by its default.
package app.marshal;

public class ProtoMarshaller {
    public final Object defaultInstance;

    public ProtoMarshaller(Object defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
