/*
 * Forwards each value of the source flow into the send channel by collecting the flow with a
 * ChannelAsFlow collector built around that channel.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow

class ChannelCollector(
    private val source: Flow<Any?>,
    private val channel: SendChannel<Any?>,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        source.collect(ChannelAsFlow(channel, 2))
    }
}
