// Stand-in for CameraX's ImageProcessingUtil.convertYUVToRGB: I420 to RGBA, rotated into the reader's size.
package androidx.camera.core;

import camera.ImageBuffer;
import camera.ImageFrame;
import camera.ProcessedImage;
import java.nio.ByteBuffer;

public final class ImageProcessingUtil {
    /**
     * onePixelShift is ignored here; CameraX uses it to shift the chroma planes by one pixel
     * before converting.
     */
    public static ProcessedImage d(ImageFrame frame, ImageBuffer reader, ByteBuffer out, int rotation, boolean onePixelShift) {
        if (rotation < 0 || rotation > 270 || rotation % 90 != 0) {
            return null;
        }
        int w = frame.getWidth();
        int h = frame.getHeight();
        int cw = (w + 1) / 2;
        int uStart = w * h;
        int vStart = uStart + cw * ((h + 1) / 2);
        // This assumes one packed I420 array with no strides; CameraX reads three YUV planes with
        // their row and pixel strides.
        byte[] yuv = frame.data;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = (y / 2) * cw + x / 2;
                int l = yuv[y * w + x] & 0xff;
                int u = (yuv[uStart + c] & 0xff) - 128;
                int v = (yuv[vStart + c] & 0xff) - 128;
                int ox = rotation == 0 ? x : rotation == 90 ? h - 1 - y : rotation == 180 ? w - 1 - x : y;
                int oy = rotation == 0 ? y : rotation == 90 ? x : rotation == 180 ? h - 1 - y : w - 1 - x;
                int i = (oy * reader.size.getWidth() + ox) * 4;
                out.put(i, clamp(l + 1.402f * v));
                out.put(i + 1, clamp(l - 0.344f * u - 0.714f * v));
                out.put(i + 2, clamp(l + 1.772f * u));
                out.put(i + 3, (byte) 255);
            }
        }
        return new ProcessedImage(reader.size.getWidth(), reader.size.getHeight(), out);
    }

    private static byte clamp(float value) {
        return (byte) Math.max(0, Math.min(255, Math.round(value)));
    }
}
