// Stand-in for DefaultSurfaceProcessor.PendingSnapshot.
package processing;

public class PendingRequest {
}
