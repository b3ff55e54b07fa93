// Stand-in for kotlinx.coroutines' SendChannel, under the name that ChannelCollector uses.
package app.flow

typealias ChannelProvider = kotlinx.coroutines.channels.SendChannel<Any?>
