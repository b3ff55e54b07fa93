// Stand-in for CallbackToFutureAdapter.Resolver, under the name that ResourceHolder uses.
package callback

@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias Resolvable<T> = app.adapter.FutureAdapter.Resolver
