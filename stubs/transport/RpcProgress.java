// Stand-in for gRPC's ClientStreamListener.RpcProgress.
package transport;

public enum RpcProgress {
    PROCESSED,
    REFUSED,
    DROPPED,
    MISCARRIED
}
