// Stand-in for gRPC's MethodDescriptor (RpcMethod), under the name that Firestore's commit uses.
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
