// Stand-in for CameraX's processing Packet.
package capture;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;
import support.ExifData;
import tasks.CaptureResult;

public class ImagePacket {
    public final Object data;
    public final ExifData exif;
    public final int format;
    public final Size size;
    public final Rect cropRect;
    public final int rotation;
    public final Matrix transform;
    public final CaptureResult captureResult;

    public ImagePacket(Object data, ExifData exif, int format, Size size, Rect cropRect, int rotation, Matrix transform, CaptureResult captureResult) {
        this.data = data;
        this.exif = exif;
        this.format = format;
        this.size = size;
        this.cropRect = cropRect;
        this.rotation = rotation;
        this.transform = transform;
        this.captureResult = captureResult;
    }
}
