package app.flow

import kotlinx.coroutines.CoroutineScope

class ChannelCollector(
    private val source: FlowSource,
    private val channel: ChannelProvider,
) {

    /**
     * Called as collector(scope); suspends until source collection returns.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        source.collect(ChannelAsFlow(channel, 2))
    }
}
