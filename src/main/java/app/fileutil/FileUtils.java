/*
 * Copies picked content into the app cache and describes it; toCachedAsset names its copy with
 * getFileName before optionally reading the bytes back. compressImage, toCachedAsset and
 * getVolumePath catch their own failures and return a fallback instead: the original URI, or null.
 */
package app.fileutil;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.util.Log;
import app.media.CachedAsset;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/** file_picker's file helpers: copies picked files to the cache and names them. */
public final class FileUtils {
    private static final String TAG = "FilePickerUtils";

    /**
     * quality is passed straight to Bitmap.compress as the JPEG quality, and the temp file is
     * named from the current time. Any failure, including a null bitmap from an undecodable
     * stream, returns the input uri.
     */
    public static Uri compressImage(Uri uri, int quality, Context context) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            File file = File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            return Uri.fromFile(file);
        } catch (Exception e) {
            Log.e(TAG, "Failed to compress image", e);
            return uri;
        }
    }

    public static CachedAsset toCachedAsset(Context context, Uri uri, boolean withData) {
        String fileName = getFileName(uri, context);
        // The path is cache/file_picker/<millis>/<name>, with unamed used when no name is found;
        // e.g. photo.jpg at 1234 ms goes to .../file_picker/1234/photo.jpg.
        String path = context.getCacheDir().getAbsolutePath() + "/file_picker/" + System.currentTimeMillis() + "/" + (fileName != null ? fileName : "unamed");
        File file = new File(path);
        byte[] bytes = null;
        try {
            // A file already at that path is reused without copying; otherwise mkdirs first
            // creates the timestamped folder.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    Files.copy(in, file.toPath());
                }
            }
            // bytes stays null unless withData is set. Any failure in copying or reading returns
            // null, so callers must handle a null asset.
            if (withData) {
                bytes = Files.readAllBytes(file.toPath());
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to retrieve path: " + e.getMessage(), null);
            return null;
        }
        return new CachedAsset(path, fileName, uri, file.length(), bytes);
    }

    public static String getFileName(Uri uri, Context context) {
        String result = null;
        // Only content URIs are queried for a display name; a failed query or one that returns no
        // rows falls through to the path.
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to handle file name: " + e.toString());
            }
        }
        if (result == null) {
            // The fallback is the last path segment, e.g. /storage/x/doc.pdf gives doc.pdf; a path
            // without a slash is kept whole.
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    public static String getVolumePath(Class<?> storageVolumeClass, Object volume) {
        try {
            // From API 30 the volume's getDirectory File supplies the path, and earlier its
            // getPath method does; any reflection failure returns null.
            if (Build.VERSION.SDK_INT >= 30) {
                return ((File) storageVolumeClass.getMethod("getDirectory").invoke(volume)).getPath();
            }
            return (String) storageVolumeClass.getMethod("getPath").invoke(volume);
        } catch (Exception e) {
            return null;
        }
    }
}
