// Stand-in for Guava's FutureCallback, under the name that DispatchRunnable's case 27 uses.
package tasks;

public interface ResultCallback extends com.google.common.util.concurrent.FutureCallback<Object> {
}
