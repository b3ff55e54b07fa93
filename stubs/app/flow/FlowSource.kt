// Stand-in for kotlinx.coroutines' Flow, under the name that ChannelCollector uses.
package app.flow

typealias FlowSource = kotlinx.coroutines.flow.Flow<Any?>
