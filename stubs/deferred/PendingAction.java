// Stand-in for DeferredLifecycleHelper's pending action (zah): it runs once the delegate exists.
package deferred;

public interface PendingAction {
    void run();
}
