// Stand-in for gRPC's MethodDescriptor.MethodType.
package rpc;

public enum CallType {
    UNARY, CLIENT_STREAMING, SERVER_STREAMING, BIDI_STREAMING
}
