// Stand-in for gRPC's Metadata.
package rpc;

public class RpcMetadata {
}
