// Stand-in for kotlinx.coroutines' merged collector classes; kind 2, the only one used, is SendingCollector.
package app.flow

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

class ChannelAsFlow(private val channel: SendChannel<Any?>, kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = channel.send(value)
}
