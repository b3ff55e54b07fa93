// Stand-ins for kotlin's createCoroutineFromSuspendFunction continuations: the first resume runs
// the block with this continuation; what it returns, or a later resume, goes to the completion.
package b7

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Every resume after the second passes its result on again here, while kotlin's continuation
 * throws that the coroutine had already completed.
 */
@Suppress("UNCHECKED_CAST")
internal fun step(self: Continuation<Any?>, started: Boolean, completion: Continuation<*>, receiver: Any?, block: Function2<*, *, *>, result: Result<Any?>) {
    val outcome = if (started) result else runCatching {
        result.getOrThrow()
        (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, self)
    }
    if (outcome.getOrNull() !== COROUTINE_SUSPENDED) (completion as Continuation<Any?>).resumeWith(outcome)
}

class b_2(private val completion: Continuation<*>, private val receiver: Any?, private val block: Function2<*, *, *>) : Continuation<Any?> {
    private var started = false
    override val context: CoroutineContext get() = completion.context

    override fun resumeWith(result: Result<Any?>) {
        val wasStarted = started
        started = true
        step(this, wasStarted, completion, receiver, block, result)
    }
}

class c_2(private val completion: Continuation<*>, context: CoroutineContext, private val block: Function2<*, *, *>, private val receiver: Any?) : c7.c_2(context) {
    private var started = false

    override fun resumeWith(result: Result<Any?>) {
        val wasStarted = started
        started = true
        step(this, wasStarted, completion, receiver, block, result)
    }
}
