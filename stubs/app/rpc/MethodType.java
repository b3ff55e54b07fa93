// Stand-in for gRPC's MethodDescriptor.MethodType.
package app.rpc;

public enum MethodType {
    UNARY,
    SERVER_STREAMING
}
