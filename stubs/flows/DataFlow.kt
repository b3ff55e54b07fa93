// Stand-in for kotlinx.coroutines' Flow, its collect taking the continuation explicitly.
package flows

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

fun interface DataFlow {
    fun collectFlow(collector: FlowCollector<Any?>, continuation: Continuation<in Unit>): Any?
}
