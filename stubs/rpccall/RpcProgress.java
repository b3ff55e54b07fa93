// Stand-in for gRPC's ClientStreamListener.RpcProgress.
package rpccall;

public enum RpcProgress {
    PROCESSED, REFUSED, DROPPED, MISCARRIED
}
