// Stand-in for Kotlin's Continuation.
package continuation;

public interface Resumable {
}
