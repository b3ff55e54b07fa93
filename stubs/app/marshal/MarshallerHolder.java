// Stand-in for gRPC's ProtoLiteUtils: its extension registry.
package app.marshal;

public final class MarshallerHolder {
    public static final com.google.protobuf.v_2 extensionRegistry = new com.google.protobuf.v_2();
    public static final Object registry = extensionRegistry;
}
