// Stand-in for CallbackToFutureAdapter.Completer.
package concurrent;

public class Completer {
}
