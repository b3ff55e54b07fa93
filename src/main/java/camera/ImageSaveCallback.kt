package camera

/** camera_android_camerax's takePicture reply: the saved file's path or the failure. */
fun interface ImageSaveCallback {
    /**
     * Success carries the saved file's path; failure carries the exception.
     */
    fun invoke(result: Result<String>)
}
