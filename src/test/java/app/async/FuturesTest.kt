/*
 * Checks the app's Futures helpers against futures built by CallbackToFutureAdapter, whose
 * completers let each test settle a future at a chosen point. Callbacks and transforms run on a
 * DirectExecutor, and the assertions placed right after each completion show that they have
 * already run by then.
 */
package app.async

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import app.exec.DirectExecutor
import com.google.common.util.concurrent.ListenableFuture
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.ExecutionException

@RunWith(RobolectricTestRunner::class)
class FuturesTest {
    private val direct = DirectExecutor()

    /**
     * getFuture calls the resolver before returning, so `completer` is set by the time the `!!` is
     * reached; "test" is only the future's tag.
     */
    private fun settable(): Pair<ListenableFuture<Any?>, Completer<Any?>> {
        var completer: Completer<Any?>? = null
        val future = CallbackToFutureAdapter.getFuture<Any?> { c -> completer = c; "test" }
        return future to completer!!
    }

    private class Recorder : FutureCallback<Any?> {
        val seen = mutableListOf<Any?>()
        override fun onSuccess(result: Any?) { seen += result }
        override fun onFailure(t: Throwable) { seen += t }
    }

    @Test
    fun addCallbackReportsValueOrCause() {
        val cb = Recorder()
        Futures.addCallback(Futures.immediateFuture("v"), cb, direct)
        val (f, c) = settable()
        Futures.addCallback(f, cb, direct)
        val boom = IllegalStateException("boom")
        c.setException(boom)
        assertEquals(listOf("v", boom), cb.seen)
        // immediateFuture(null) returns the shared NULL_FUTURE instance rather than a new future.
        assertSame(ImmediateValueFuture.NULL_FUTURE, Futures.immediateFuture(null))
    }

    @Test
    fun allAsListFailsButSuccessfulAsListKeepsNull() {
        val (a, ca) = settable()
        val (b, cb) = settable()
        val all = Futures.allAsList(listOf(a, b))
        val some = Futures.successfulAsList(arrayListOf<Any>(a, b))
        ca.set(1)
        // allAsList stays pending after only one input succeeds.
        assertFalse(all.isDone)
        cb.setException(RuntimeException("x"))
        // When the other input fails, allAsList fails with that cause, while successfulAsList puts
        // null in the failed slot, giving [1, null].
        assertEquals("x", assertThrows(ExecutionException::class.java) { all.get() }.cause!!.message)
        assertEquals(listOf(1, null), some.get())
    }

    @Test
    fun getDoneAndGetUninterruptibly() {
        val (f, c) = settable()
        // getDone throws on a future that is not yet done.
        assertThrows(IllegalStateException::class.java) { Futures.getDone(f) }
        c.set(5)
        Thread.currentThread().interrupt()
        // getUninterruptibly returns the value despite the pending interrupt and leaves the flag
        // set; Thread.interrupted() confirms this and clears the flag for later tests.
        assertEquals(5, Futures.getUninterruptibly(f))
        assertTrue(Thread.interrupted())
    }

    @Test
    fun nonCancellationPropagatingAndPropagate() {
        val (input, _) = settable()
        val shielded = Futures.nonCancellationPropagating(input)
        // Cancelling the wrapper leaves the input running.
        shielded.cancel(true)
        assertFalse(input.isCancelled)
        val (target, tc) = settable()
        Futures.propagate(input, tc)
        // propagate links the two futures in both directions: cancelling the target cancels the
        // input, and completing input2 later completes target2 with "done".
        target.cancel(true)
        assertTrue(input.isCancelled)
        val (input2, c2) = settable()
        val (target2, tc2) = settable()
        Futures.propagate(input2, tc2)
        c2.set("done")
        assertEquals("done", target2.get())
    }

    @Test
    fun transformAppliesTheFunctionToTheValue() {
        val (input, c) = settable()
        val out = Futures.transform(input, AsyncFunction<Any?, Any?> { Futures.immediateFuture("got $it") }, direct)
        c.set(3)
        assertEquals("got 3", out.get())
        val (input2, c2) = settable()
        // An exception thrown inside the AsyncFunction becomes the cause of the output future's
        // ExecutionException.
        val out2 = Futures.transform(input2, AsyncFunction<Any?, Any?> { throw IllegalStateException("no") }, direct)
        c2.set(1)
        assertEquals("no", assertThrows(ExecutionException::class.java) { out2.get() }.cause!!.message)
    }
}
