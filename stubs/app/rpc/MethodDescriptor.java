// Stand-in for gRPC's MethodDescriptor (RpcMethod).
package app.rpc;

import app.dispatch4.MethodDescriptorBuilder;

public class MethodDescriptor extends RpcMethod {
    public MethodDescriptor(Builder spec) {
        super(spec);
    }

    public static MethodDescriptorBuilder newBuilder() {
        return new MethodDescriptorBuilder();
    }
}
