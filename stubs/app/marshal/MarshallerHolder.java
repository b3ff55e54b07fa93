// Stand-in for gRPC's ProtoLiteUtils: its extension registry.
package app.marshal;

public final class MarshallerHolder {
    public static final Object registry = new Object();
}
