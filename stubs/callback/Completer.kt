// Stand-in for CallbackToFutureAdapter.Completer, under the name that ResourceHolder uses.
package callback

@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias Completer<T> = app.completer.Completer
