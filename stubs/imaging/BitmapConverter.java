// Stand-in for CameraX's ImageUtil.createBitmapFromImageProxy.
package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import camera.ImageFrame;
import camera.ProcessedImage;

public final class BitmapConverter {
    public static Bitmap toBitmap(ImageFrame jpeg) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg.data, 0, jpeg.data.length);
        if (bitmap == null) {
            throw new UnsupportedOperationException("Decode jpeg byte array failed");
        }
        return bitmap;
    }

    public static Bitmap toBitmap(ProcessedImage rgba) {
        Bitmap bitmap = Bitmap.createBitmap(rgba.width, rgba.height, Bitmap.Config.ARGB_8888);
        rgba.pixels.rewind();
        bitmap.copyPixelsFromBuffer(rgba.pixels);
        return bitmap;
    }
}
