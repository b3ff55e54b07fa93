// Stand-in for CallbackToFutureAdapter.Resolver.
package concurrent;

public interface CompleterResolver {
    Object setResult(Completer completer);
}
