// Stand-in for Kotlin's Continuation as the merged code passes it.
package continuations;

public interface Resumable {
}
