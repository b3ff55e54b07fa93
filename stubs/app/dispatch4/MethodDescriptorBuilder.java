// Stand-in for gRPC's MethodDescriptor.Builder.
package app.dispatch4;

import app.rpc.MethodDescriptor;
import app.rpc.RpcMethod;

public class MethodDescriptorBuilder extends RpcMethod.Builder {
    public String methodName;
    public boolean tracingEnabled;

    @Override
    public MethodDescriptor build() {
        // This does no null checks. gRPC's build requires the method type, the full name and both
        // marshallers.
        fullMethodName = methodName;
        sampled = tracingEnabled;
        return new MethodDescriptor(this);
    }
}
