// Stand-in for gRPC's Metadata.
package core;

public class RequestHeaders {
}
