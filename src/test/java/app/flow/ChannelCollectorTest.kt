/*
 * Runs a ChannelCollector once inside runBlocking and checks that each value of a three-item flow,
 * null included, reaches an unlimited channel in order.
 */
package app.flow

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ChannelCollectorTest {
    @Test
    fun collectsTheSourceIntoTheChannel() = runBlocking {
        val channel = Channel<Any?>(Channel.UNLIMITED)
        ChannelCollector(flowOf(1, null, "x"), channel)(this)
        // Closing the channel lets toList finish instead of waiting for more elements.
        channel.close()
        assertEquals(listOf(1, null, "x"), channel.toList())
    }
}
