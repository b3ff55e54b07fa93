// Stand-in for kotlinx.coroutines' Flow, its collect taking the continuation explicitly.
package flows

import kotlin.coroutines.Continuation

fun interface DataFlow {
    fun collectFlow(collector: DataCollector, continuation: Continuation<in Unit>): Any?
}
