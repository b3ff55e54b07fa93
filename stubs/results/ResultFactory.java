// Stand-in for Kotlin's Result.failure.
package results;

public final class ResultFactory {
    public static Object failure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
