// Stand-in for CameraX's ImageUtil: YUV_420_888 to JPEG, through the JDK's JPEG writer, rotation in its Exif.
package imageutil;

import android.graphics.Rect;
import android.media.ExifInterface;
import app.dispatch2.ImageFrame;
import codec.CodecFailedException;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class ImageEncoding {
    public static byte[] yuvToJpeg(ImageFrame image, Rect cropRect, int quality, int rotationDegrees) throws CodecFailedException {
        ImageFrame.Plane[] planes = image.getPlanes();
        BufferedImage out = new BufferedImage(cropRect.width(), cropRect.height(), BufferedImage.TYPE_INT_RGB);
        for (int y = cropRect.top; y < cropRect.bottom; y++) {
            for (int x = cropRect.left; x < cropRect.right; x++) {
                int luma = sample(planes[0], x, y);
                int u = sample(planes[1], x / 2, y / 2) - 128;
                int v = sample(planes[2], x / 2, y / 2) - 128;
                int r = clamp(luma + 1.402 * v);
                int g = clamp(luma - 0.344 * u - 0.714 * v);
                int b = clamp(luma + 1.772 * u);
                out.setRGB(x - cropRect.left, y - cropRect.top, (r << 16) | (g << 8) | b);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        try (ImageOutputStream stream = ImageIO.createImageOutputStream(bytes)) {
            ImageWriteParam param = writer.getDefaultWriteParam();
            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            param.setCompressionQuality(quality / 100f);
            writer.setOutput(stream);
            writer.write(null, new IIOImage(out, null, null), param);
        } catch (IOException e) {
            throw new CodecFailedException("YuvImage failed to encode jpeg.");
        } finally {
            writer.dispose();
        }
        return withOrientation(bytes.toByteArray(), rotationDegrees);
    }

    private static byte[] withOrientation(byte[] jpeg, int rotationDegrees) throws CodecFailedException {
        int orientation = rotationDegrees == 90 ? ExifInterface.ORIENTATION_ROTATE_90
                : rotationDegrees == 180 ? ExifInterface.ORIENTATION_ROTATE_180
                : rotationDegrees == 270 ? ExifInterface.ORIENTATION_ROTATE_270 : ExifInterface.ORIENTATION_NORMAL;
        // This stub sets the orientation by writing the JPEG to a temporary file and editing its
        // Exif there, unlike CameraX, which writes the Exif through an ExifOutputStream while
        // YuvImage encodes.
        try {
            File file = File.createTempFile("yuv", ".jpg");
            try {
                Files.write(file.toPath(), jpeg);
                ExifInterface exif = new ExifInterface(file.getPath());
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
                exif.saveAttributes();
                return Files.readAllBytes(file.toPath());
            } finally {
                file.delete();
            }
        } catch (IOException e) {
            throw new CodecFailedException("YuvImage failed to encode jpeg.");
        }
    }

    private static int sample(ImageFrame.Plane plane, int x, int y) {
        return plane.getBuffer().get(y * plane.rowStride + x * plane.pixelStride) & 0xFF;
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }
}
