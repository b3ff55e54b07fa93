/*
 * Gathers unrelated helpers behind one class: static utilities that search the app's base and
 * split APKs for native libraries, close resources quietly and delete text around a collapsed
 * cursor, plus instance callbacks for many interfaces. The instance field kind is fixed at
 * construction and picks the branch taken by create and apply, so one class serves as several
 * component factories and transforms. Both APK helpers start from getApkPaths, which lists the
 * base APK before any splits, so the base APK is always searched first. Most of the remaining
 * callbacks pass their input through, unwrap it, or return a fixed value.
 */
package app.core;

import camera.ImageBuffer;
import camera.ImageConversionException;
import camera.ImageFrame;
import camera.ProcessedImage;

import app.dispatch.TaskContinuation;

import editing.EditSpan;

import loader.NativeLibrary;

import modules.LookupResult;

import okio.Path;

import support.Checker;
import support.Probe;

import tasks.TaskResult;
import tasks.TaskSource;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.support.v4.media.session.s_2;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.inputmethod.InputConnection;

import androidx.camera.core.ImageProcessingUtil;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.google.android.gms.common.internal.u_2;
import com.google.android.gms.internal.firebase_auth_api.zzae;
import com.google.android.gms.internal.mlkit_common.zzss;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbkf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboe;
import com.google.android.gms.internal.mlkit_vision_text_common.zzu;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.ComponentRegistrar;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppHelper implements Probe, zzu, zbkf, TaskSource, subtitle.SubtitleParserFactory, timing.Listener, components.RegistrarProcessor, u_2, prefs.Handler, Continuation, functions.Transform, components.ComponentFactory {

    public static AppHelper primaryInstance;
    public static AppHelper secondaryInstance;
    /**
     * Selects behaviour in create and apply: 28 builds a service provider in create, 8 converts
     * image requests in apply, and every other value takes the default branch of each.
     */
    public final int kind;

    public AppHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Fixes kind to 24, which falls into the default branches of both create and apply.
     */
    public AppHelper(Context context) {
        this.kind = 24;
        context.getApplicationContext();
    }

    // True when the entry's name does not end in ".class" (case-insensitive).
    public static final boolean isNotClassFile(Path entry) {
        String name = entry.name();
        // The compared region starts at length minus 6, so names shorter than ".class" give a
        // negative offset and never match.
        return !kotlin.text.StringsKt.regionMatches(name, name.length() - ".class".length(), ".class", 0, ".class".length(), true);
    }

    /**
     * Null is ignored and an IOException from close is swallowed, so callers can use this in
     * cleanup paths without a try block of their own.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Returns the first entry found for libName, trying APKs in getApkPaths order and, within each
     * APK, the abis in array order, so earlier ABIs win; abis {a, b} looks up lib/a/libName before
     * lib/b/libName. On success the open ZipFile is handed to the returned NativeLibrary and stays
     * open for it, while APKs without a match are closed. Returns null when no APK holds the
     * library.
     */
    public static NativeLibrary findNativeLibrary(Context context, String[] abis, String libName, s_2 logger) {
        NativeLibrary nativeLibrary = null;
        for (String apkPath : getApkPaths(context)) {
            ZipFile zipFile = null;
            int attempts = 0;
            // Opening is attempted up to five times; if every attempt throws, zipFile stays null
            // and this APK is skipped.
            while (true) {
                if (attempts >= 5) {
                    break;
                }
                attempts++;
                try {
                    zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
                    break;
                } catch (IOException e) {
                }
            }
            if (zipFile != null) {
                int tries = 0;
                NativeLibrary library = null;
                // Up to five passes are made over the abis; the first matching entry ends both the
                // abi loop and this loop.
                while (true) {
                    if (tries < 5) {
                        tries++;
                        for (String abi : abis) {
                            String entryName = "lib" + File.separatorChar + abi + File.separatorChar + libName;
                            // Dereferencing the logger makes a null logger fail with
                            // NullPointerException before any lookup.
                            logger.getClass();
                            s_2.d0("Looking for %s in APK %s...", entryName, apkPath);
                            ZipEntry entry = zipFile.getEntry(entryName);
                            if (entry != null) {
                                NativeLibrary result = new NativeLibrary(5, false);
                                result.zipFile = zipFile;
                                result.entry = entry;
                                library = result;
                                break;
                            }
                        }
                        if (library != null) {
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // A found library keeps its ZipFile open and ends the search over APKs; otherwise
                // the file is closed before the next APK is tried.
                if (library != null) {
                    nativeLibrary = library;
                    break;
                }
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
        }
        return nativeLibrary;
    }

    /**
     * Collects the distinct ABI directory names under lib/ that directly hold libName, across the
     * base and split APKs. For libName libfoo.so, an entry lib/x86/libfoo.so adds x86, but
     * lib/x86/sub/libfoo.so adds nothing, because the group excludes the separator. libName goes
     * into the regex unquoted, so a '.' in it matches any character. The order of the result
     * follows the HashSet, not the APKs.
     */
    public static String[] listAbisWithLibrary(Context context, String libName) {
        Pattern pattern = Pattern.compile("lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + libName);
        HashSet<String> abis = new HashSet<>();

        for (String apkPath : getApkPaths(context)) {
            ZipFile zipFile;
            try {
                // Unreadable APKs are skipped silently.
                zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
            } catch (IOException ignored) {
                continue;
            }
            for (Enumeration<? extends ZipEntry> it = zipFile.entries(); it.hasMoreElements(); ) {
                Matcher matcher = pattern.matcher(it.nextElement().getName());
                if (matcher.matches()) {
                    abis.add(matcher.group(1));
                }
            }
            closeQuietly(zipFile);
        }

        return abis.toArray(new String[abis.size()]);
    }

    /**
     * Deletes beforeLength and afterLength characters, or code points when inCodePoints is set,
     * around a collapsed cursor. It deletes only when at least one EditSpan overlaps that range,
     * and it first widens the range to cover every such span whole. Returns false without editing
     * when the text is null, a length is negative, there is no selection, the selection is not
     * collapsed, a surrogate pair is broken, or no EditSpan is found.
     */
    public static boolean deleteCharsAroundCursor(InputConnection editorConnection,
                                                  Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        int start;
        int end;
        if (editable == null || beforeLength < 0 || afterLength < 0 || (start = Selection.getSelectionStart(editable)) == -1 || (end = Selection.getSelectionEnd(editable)) == -1 || start != end) {
            return false;
        }
        if (inCodePoints) {
            // Step back over beforeLength code points; -1 marks an unpaired surrogate.
            int remainingBefore = Math.max(beforeLength, 0);
            int textLength = editable.length();
            if (start < 0 || textLength < start || remainingBefore < 0) {
                start = -1;
            } else {
                boolean awaitingHigh = false;
                while (true) {
                    if (remainingBefore == 0) {
                        break;
                    }
                    // Example: in "ab" followed by an emoji stored as a pair at indices 2 and 3,
                    // with the cursor at 4 and beforeLength 1, index 3 is a low surrogate so
                    // awaitingHigh is set, index 2 is high so the count drops to 0, and start ends
                    // at 2, taking the whole emoji.
                    start--;
                    // Running past the start of the text stops at 0 with fewer code points than
                    // asked, unless a low surrogate is still waiting for its high half.
                    if (start < 0) {
                        if (awaitingHigh) {
                            start = -1;
                        } else {
                            start = 0;
                        }
                        break;
                    }
                    char c = editable.charAt(start);
                    if (awaitingHigh) {
                        if (!Character.isHighSurrogate(c)) {
                            start = -1;
                            break;
                        }
                        remainingBefore--;
                        awaitingHigh = false;
                    } else if (!Character.isSurrogate(c)) {
                        remainingBefore--;
                    } else if (Character.isHighSurrogate(c)) {
                        start = -1;
                        break;
                    } else {
                        awaitingHigh = true;
                    }
                }
            }
            // Step forward over afterLength code points; -1 marks an unpaired surrogate.
            int remainingAfter = Math.max(afterLength, 0);
            int textLength2 = editable.length();
            if (end < 0 || textLength2 < end || remainingAfter < 0) {
                end = -1;
            } else {
                boolean awaitingLow = false;
                while (true) {
                    if (remainingAfter == 0) {
                        break;
                    }
                    // Reaching the end of the text stops at its length, unless a high surrogate
                    // was just consumed and its low half is missing.
                    if (end >= textLength2) {
                        if (awaitingLow) {
                            end = -1;
                        } else {
                            end = textLength2;
                        }
                        break;
                    }
                    char c = editable.charAt(end);
                    if (awaitingLow) {
                        if (!Character.isLowSurrogate(c)) {
                            end = -1;
                            break;
                        }
                        remainingAfter--;
                        end++;
                        awaitingLow = false;
                    } else if (!Character.isSurrogate(c)) {
                        remainingAfter--;
                        end++;
                    } else if (Character.isLowSurrogate(c)) {
                        end = -1;
                        break;
                    } else {
                        end++;
                        awaitingLow = true;
                    }
                }
            }
        } else {
            // Char mode only clamps to the text bounds; cursor 3 with beforeLength 5 and
            // afterLength 2 on a 4-char text gives the range 0 to 4.
            start = Math.max(start - beforeLength, 0);
            end = Math.min(end + afterLength, editable.length());
        }
        if (start == -1 || end == -1) {
            return false;
        }
        // Only text touching an EditSpan is removed, and a span reaching past the range pulls
        // start or end out to its edge, so a span is never cut in half.
        EditSpan[] editSpanArr = editable.getSpans(start, end, EditSpan.class);
        if (editSpanArr != null && editSpanArr.length > 0) {
            for (EditSpan editSpan : editSpanArr) {
                int spanStart = editable.getSpanStart(editSpan);
                int spanEnd = editable.getSpanEnd(editSpan);
                start = Math.min(spanStart, start);
                end = Math.max(spanEnd, end);
            }
            start = Math.max(start, 0);
            end = Math.min(end, editable.length());
            // Wrapping the delete in a batch edit makes the editor see the change as one update.
            editorConnection.beginBatchEdit();
            editable.delete(start, end);
            editorConnection.endBatchEdit();
            return true;
        }
        return false;
    }

    /**
     * Puts the base APK path first, then the split APK paths in the order ApplicationInfo lists
     * them; with no splits the array has one element.
     */
    public static String[] getApkPaths(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String[] splitSourceDirs = applicationInfo.splitSourceDirs;
        if (splitSourceDirs == null || splitSourceDirs.length == 0) {
            return new String[]{applicationInfo.sourceDir};
        }
        String[] paths = new String[splitSourceDirs.length + 1];
        paths[0] = applicationInfo.sourceDir;
        System.arraycopy(splitSourceDirs, 0, paths, 1, splitSourceDirs.length);
        return paths;
    }

    @Override
    public CharSequence getSummary(Preference preference) {
        ListPreference listPreference = (ListPreference) preference;
        CharSequence entry = listPreference.getEntry();
        // Without a selected entry the fixed "not set" resource string is shown.
        if (TextUtils.isEmpty(entry)) {
            return listPreference.a.getString(2131689555);
        }
        return entry;
    }

    @Override
    public TaskResult provide(int anchor) {
        return null;
    }

    @Override
    public subtitle.SubtitleParser createParser(media.Format format) {
        // No format is supported, matching supportsFormat, so callers must check that method
        // before asking for a parser.
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public boolean supportsFormat(media.Format format) {
        return false;
    }

    @Override
    public int getCueReplacementBehavior(media.Format format) {
        return 1;
    }

    public boolean isRichText(CharSequence text) {
        return text instanceof spans.RichText;
    }

    @Override
    public LookupResult lookup(Context context, String modelName, Checker checker) {
        LookupResult res = new LookupResult();
        res.localResult = checker.findLocal(context, modelName);
        if (res.localResult != 0) {
            res.status = -1;
        } else {
            res.remoteResult = checker.findRemote(context, modelName, true);
            if (res.remoteResult != 0) {
                res.status = 1;
            }
        }
        return res;
    }

    @Override
    public boolean supportsCapability(int capability) {
        return false;
    }

    @Override
    public long getTimeMillis() {
        // Uses wall-clock time, which can jump when the system clock is changed.
        return System.currentTimeMillis();
    }

    @Override
    public Object zza(Object input) {
        return ((values.Holder) input).get();
    }

    @Override
    public Object zba(Object input) {
        return ((zboe) input).zba();
    }

    @Override
    public Object b(com.google.android.gms.common.api.t_2 value) {
        return null;
    }

    /**
     * Success maps to a completed task with a null result. Failure maps to a failed task carrying
     * a ServiceException coded INTERNAL_ERROR, built from the cause's message, or from an empty
     * string when the task has no exception.
     */
    @Override
    public Object then(Task task) {
        if (task.isSuccessful()) {
            return Tasks.forResult(null);
        } else {
            Exception exception = task.getException();
            String message;
            if (exception == null) {
                message = "";
            } else {
                message = exception.getMessage();
            }

            return Tasks.forException(new errors.ServiceException("INTERNAL_ERROR", zzae.zzb(message)));
        }
    }

    @Override
    public Object create(components.Container componentContainer) {
        switch (this.kind) {
            case 28: {
                components.Qualified qualified = components.Qualified.of(services.Service.class);
                Set serviceSet = ((components.ComponentContainer) componentContainer).getAll(qualified);
                return new services.Provider(serviceSet);
            }
            default: {
                settings.Settings settingsComponent =
                        (settings.Settings) ((components.ComponentContainer) componentContainer).get(settings.Settings.class);
                zzss.zzb("common");
                return new common.Impl();
            }
        }
    }

    @Override
    public Object apply(Object input) throws Exception {
        switch (this.kind) {
            case 8:
                return convertToBitmap((capture.ImageRequest) input);
            default:
                return input;
        }
    }

    /**
     * Turns the request's frame into a Bitmap rotated by the request's rotation degrees. Any
     * format other than JPEG, JPEG_R and YUV_420_888 is rejected with IllegalArgumentException. An
     * UnsupportedOperationException during conversion is rethrown as ImageConversionException
     * naming YUV or JPEG.
     */
    private Bitmap convertToBitmap(capture.ImageRequest imageRequest) throws ImageConversionException {
        ImageBuffer imageInputBuffer = null;
        Bitmap bitmap;
        int outputFormat = imageRequest.format;
        Object image = imageRequest.image;
        int rotationDegrees = imageRequest.rotation;
        try {
            // JPEG and JPEG_R take the compressed-frame path: decode, then rotate with a Matrix.
            // YUV_420_888 takes the YUV path.
            if (outputFormat == ImageFormat.JPEG || outputFormat == ImageFormat.JPEG_R) {
                ImageFrame imageFrame = (ImageFrame) image;
                Bitmap originalBitmap = imaging.BitmapConverter.toBitmap(imageFrame);
                Matrix matrix = new Matrix();
                matrix.postRotate((float) rotationDegrees);
                bitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
            } else if (outputFormat == ImageFormat.YUV_420_888) {
                // Rotations of 90 or 270 swap the output size: a 640x480 frame rotated 90 gets a
                // 480x640 RGBA buffer, while 0 or 180 keeps 640x480.
                boolean needRotate = rotationDegrees % 180 != 0;
                ImageFrame imageFrame = (ImageFrame) image;
                imageInputBuffer = new ImageBuffer(sizing.SizeCalculator.calculate(
                        needRotate ? imageFrame.getHeight() : imageFrame.getWidth(),
                        needRotate ? imageFrame.getWidth() : imageFrame.getHeight(), PixelFormat.RGBA_8888, 2));
                int width = imageFrame.getWidth();
                int height = imageFrame.getHeight();
                // Allots four bytes per pixel for RGBA, sized from the unrotated frame; 640x480
                // gives 1,228,800 bytes.
                ByteBuffer byteBuffer = ByteBuffer.allocateDirect(width * height * 4);
                ProcessedImage processedImage = ImageProcessingUtil.d(imageFrame, imageInputBuffer, byteBuffer, rotationDegrees, false);
                // A null result from the YUV conversion counts as failure instead of producing a
                // bitmap.
                if (processedImage == null) {
                    throw new ImageConversionException("Can't covert YUV to RGB", null);
                }

                bitmap = imaging.BitmapConverter.toBitmap(processedImage);
                // The processed image is closed right after the Bitmap is made from it.
                processedImage.close();
            } else {
                throw new IllegalArgumentException("Invalid postview image format : " + outputFormat);
            }
        } catch (UnsupportedOperationException e) {
            throw new ImageConversionException("Can't convert " + (outputFormat == ImageFormat.YUV_420_888 ? "YUV" : "JPEG") + " to bitmap", e);
        } finally {
            // The frame and the intermediate buffer are always released, including when
            // conversion fails.
            ((ImageFrame) image).close();
            if (imageInputBuffer != null) {
                imageInputBuffer.close();
            }
        }
        return bitmap;
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();

        for (components.Component component : (List<components.Component>) componentRegistrar.getComponents()) {
            String name = component.name;
            if (name != null) {
                TaskContinuation factory = new TaskContinuation(22, name, component);
                component = new components.Component(name, component.providedTypes, component.dependencies, component.instantiation, component.type, factory, component.publishedEvents);
            }
            arrayList.add(component);
        }
        return arrayList;
    }

}
