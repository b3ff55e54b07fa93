// Stand-in for CallbackToFutureAdapter.Resolver.
package concurrent;

public interface CompleterResolver {
    Object attachCompleter(Completer completer);
}
