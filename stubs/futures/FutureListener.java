// Stand-in for CameraX's FutureCallback, under the name PlatformBridge implements.
package futures;

public interface FutureListener extends app.async.FutureCallback<Object> {
}
