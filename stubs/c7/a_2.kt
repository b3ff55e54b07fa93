// Stand-in for kotlin's BaseContinuationImpl.
package c7

import kotlin.coroutines.Continuation

abstract class a_2 : Continuation<Any?> {
    open fun create(value: Any?, completion: Continuation<*>): Continuation<*> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
}
