// Stand-in for gRPC's ProtoLiteUtils: its extension registry.
package app.marshal;

public final class MarshallerHolder {
    public static final com.google.protobuf.ExtensionRegistryLite extensionRegistry = com.google.protobuf.ExtensionRegistryLite.getEmptyRegistry();
    public static final Object registry = extensionRegistry;
}
