// Stand-in for gRPC's Status.Code.
package rpc;

public enum StatusCode {
    OK, CANCELLED, DEADLINE_EXCEEDED
}
