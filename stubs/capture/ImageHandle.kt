// Stand-in for CameraX's ImageProxy, under the name that ResourceHolder uses.
package capture

typealias ImageHandle = app.dispatch2.ClosableResource
