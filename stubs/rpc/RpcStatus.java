// Stand-in for gRPC's Status.
package rpc;

public class RpcStatus {
    public static final RpcStatus DEADLINE_EXCEEDED = new RpcStatus(StatusCode.DEADLINE_EXCEEDED, null);
    public final StatusCode code;
    public final String description;

    public RpcStatus(StatusCode code, String description) {
        this.code = code;
        this.description = description;
    }

    public RpcStatus withDescription(String description) {
        return new RpcStatus(code, description);
    }
}
