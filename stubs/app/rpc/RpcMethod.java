// Stand-in for gRPC's MethodDescriptor (the settings of its builder) and its builder.
package app.rpc;

import io.grpc.MethodDescriptor.MethodType;

public class RpcMethod {
    public final Builder spec;

    protected RpcMethod(Builder spec) {
        this.spec = spec;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static String fullMethodName(String service, String method) {
        return service + "/" + method;
    }

    public static class Builder {
        public MethodType type;
        public String fullMethodName;
        public boolean sampled;
        public Object requestMarshaller;
        public Object responseMarshaller;

        /**
         * Builds with fields unset; gRPC's build rejects a null type, name or marshaller.
         */
        public RpcMethod build() {
            return new RpcMethod(this);
        }
    }
}
