// Stand-in for kotlin's ContinuationImpl, which keeps the form its context's interceptor gave it.
package c7

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class c_2(override val context: CoroutineContext) : a_2() {
    private var intercepted: Continuation<*>? = null

    fun intercepted(): Continuation<*>? =
        intercepted ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this).also { intercepted = it }
}
