// Stand-in for kotlinx.coroutines' StateFlowImpl, over MutableStateFlow.
package flow

import kotlinx.coroutines.flow.MutableStateFlow

class StateFlowImpl<T>(value: T) {
    private val flow = MutableStateFlow(value)
    val value: T get() = flow.value

    fun compareAndSet(expect: T, update: T): Boolean = flow.compareAndSet(expect, update)
}
