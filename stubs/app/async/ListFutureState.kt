// Stand-in for CameraX's ListFuture, under the name that ResourceHolder's resolver uses.
package app.async

typealias ListFutureState = CombinedFuture
