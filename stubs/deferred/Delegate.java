// Stand-in for the Maps delegate that a model wrapper holds.
package deferred;

public interface Delegate {
}
