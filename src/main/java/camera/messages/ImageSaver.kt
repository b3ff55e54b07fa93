/*
 * Turns the two capture outcomes into a single callback. A CaptureResult becomes Result.failure,
 * and a saved file path becomes Result.success.
 */
package camera.messages

import app.dispatch2.CaptureResult
import camera.ImageSaveCallback

/** camera_android_camerax's ImageCapture callbacks: onError and onImageSaved, answering Dart. */
object ImageSaver {
    @JvmStatic
    fun save(exception: CaptureResult, callback: ImageSaveCallback) = callback.invoke(Result.failure(exception))

    @JvmStatic
    fun saveFile(path: String, callback: ImageSaveCallback) = callback.invoke(Result.success(path))
}
