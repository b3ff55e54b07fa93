// Stand-in for kotlinx.coroutines' Flow, under the name that ResourceHolder uses.
package flow

typealias FlowSource<T> = kotlinx.coroutines.flow.Flow<T>
