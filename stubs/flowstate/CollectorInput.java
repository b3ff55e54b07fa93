// Stand-in for a value that a flow operator hands to its collector.
package flowstate;

public interface CollectorInput {
}
