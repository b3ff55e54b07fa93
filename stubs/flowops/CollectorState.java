// Stand-in for the state that a flow operator hands to its collector.
package flowops;

public interface CollectorState {
}
