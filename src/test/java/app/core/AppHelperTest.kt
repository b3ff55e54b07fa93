/*
 * Exercises AppHelper's static utilities and the instance roles that AppHelper takes on depending
 * on its constructor int. These cover path filtering, quiet closing, native-library lookup in
 * APKs, deletion around spans, preference summaries, small function objects, a subtitle factory,
 * module lookup, an auth continuation, component factories, image conversion and component
 * tracing. Native graphics mode makes bitmap encoding, decoding and pixel reads real.
 */
package app.core

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.support.v4.media.session.s_2
import android.text.Selection
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.inputmethod.BaseInputConnection
import androidx.preference.ListPreference
import camera.ImageConversionException
import camera.ImageFrame
import capture.ImageRequest
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboe
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.ComponentRegistrar
import common.Impl
import components.Component
import components.ComponentContainer
import components.ComponentFactory
import components.Qualified
import editing.EditSpan
import errors.ServiceException
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import media.Format
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import okio.Path.Companion.toPath
import org.robolectric.shadows.ShadowTrace
import services.Provider
import services.Service
import settings.Settings
import spans.RichText
import support.Checker
import values.Holder

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHelperTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun isNotClassFileKeepsAllButClassFiles() {
        // The extension check ignores case, so ".CLASS" counts as a class file, and a path with no
        // extension is kept.
        assertFalse(AppHelper.isNotClassFile("a/B.CLASS".toPath()))
        assertTrue(AppHelper.isNotClassFile("a/b.txt".toPath()))
        assertTrue(AppHelper.isNotClassFile("x".toPath()))
    }

    @Test
    fun closeQuietlySwallowsIOException() {
        var closed = false
        // close() still runs before its IOException is swallowed, and a null closeable is
        // accepted.
        AppHelper.closeQuietly { closed = true; throw IOException() }
        AppHelper.closeQuietly(null)
        assertTrue(closed)
    }

    @Test
    fun reLinkerSearchesBaseThenSplitApks() {
        // Writes a zip with one single-byte entry per name and returns its path.
        fun apk(vararg names: String) = File.createTempFile("apk", ".zip").apply {
            ZipOutputStream(outputStream()).use { z -> names.forEach { z.putNextEntry(ZipEntry(it)); z.write(1) } }
        }.path
        val base = apk("lib/x86/libfoo.so")
        val split = apk("lib/arm64-v8a/libfoo.so", "lib/arm64-v8a/libbar.so")
        // Points the application at the base zip and the split zip; getApkPaths returns them with
        // the base first.
        app.applicationInfo.sourceDir = base
        app.applicationInfo.splitSourceDirs = arrayOf(split)
        assertArrayEquals(arrayOf(base, split), AppHelper.getApkPaths(app))
        assertEquals(setOf("x86", "arm64-v8a"), AppHelper.listAbisWithLibrary(app, "libfoo.so").toSet())
        val abis = arrayOf("arm64-v8a", "x86")
        // Although arm64-v8a comes first in the ABI list, libfoo is found as the x86 entry in the
        // base, so the base APK is searched before the split.
        assertEquals("lib/x86/libfoo.so", AppHelper.findNativeLibrary(app, abis, "libfoo.so", s_2()).entry.name)
        val bar = AppHelper.findNativeLibrary(app, abis, "libbar.so", s_2())
        // libbar exists only in the split, so the split zip is returned; a library found in
        // neither APK gives null.
        assertEquals(split to "lib/arm64-v8a/libbar.so", bar.zipFile.name to bar.entry.name)
        assertNull(AppHelper.findNativeLibrary(app, abis, "libbaz.so", s_2()))
    }

    @Test
    fun deleteAroundCursorTakesWholeEmojiSpans() {
        // "ab", a two-unit emoji and "cd", with a span over the emoji (indices 2 to 4) and the
        // cursor at 4.
        val text = SpannableStringBuilder("ab\uD83D\uDE00cd")
        text.setSpan(EditSpan(), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        Selection.setSelection(text, 4)
        val connection = BaseInputConnection(View(app), false)
        // Deleting one character before the cursor removes both units of the spanned emoji,
        // leaving "abcd".
        assertTrue(AppHelper.deleteCharsAroundCursor(connection, text, 1, 0, true))
        assertEquals("abcd", text.toString())
        // With these arguments, the call returns false and leaves the text unchanged.
        assertFalse(AppHelper.deleteCharsAroundCursor(connection, text, 1, 1, false))
        assertEquals("abcd", text.toString())
    }

    @Test
    fun listPreferenceSummaryShowsTheSelectedEntryOrNotSet() {
        val preference = ListPreference(app).apply { entries = arrayOf("Dark", "Light"); entryValues = arrayOf("d", "l") }
        // With no value set, the summary is "Not set"; once the value is "l", it is "Light", the
        // entry at the same index.
        assertEquals("Not set", AppHelper(0).getSummary(preference))
        preference.value = "l"
        assertEquals("Light", AppHelper(0).getSummary(preference))
    }

    @Test
    fun smallFunctionObjects() {
        val helper = AppHelper(0)
        // provide(1) returns null, supportsCapability(1) is false, isRichText is true only for
        // RichText, and getTimeMillis stays within one second of the wall clock.
        assertNull(helper.provide(1))
        assertFalse(helper.supportsCapability(1))
        assertTrue(helper.isRichText(RichText("a")))
        assertFalse(helper.isRichText("a"))
        assertNull(helper.b(null))
        assertEquals("v" to "w", helper.zza(Holder("v")) to helper.zba(zboe("w")))
        assertTrue(Math.abs(helper.getTimeMillis() - System.currentTimeMillis()) < 1000)
    }

    @Test
    fun unsupportedSubtitleParserFactory() {
        val factory = AppHelper(0)
        // The factory supports no format, reports cue replacement behavior 1 and throws when asked
        // for a parser.
        assertFalse(factory.supportsFormat(Format()))
        assertEquals(1, factory.getCueReplacementBehavior(Format()))
        assertThrows(IllegalStateException::class.java) { factory.createParser(Format()) }
    }

    /**
     * Answers any query with one row whose "version" column is 5; the lookup test registers it
     * under the chimera authority.
     */
    class Chimera : ContentProvider() {
        override fun onCreate() = true
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("version")).apply { addRow(arrayOf(5)) }
        override fun getType(u: Uri): String? = null
        override fun insert(u: Uri, v: ContentValues?): Uri? = null
        override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
        override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun dynamitePrefersLocalThenRemote() {
        val helper = AppHelper(0)
        // "local" gives status -1 with localResult 3, and "other" gives 0 while no provider is
        // registered.
        assertEquals(-1 to 3, helper.lookup(app, "local", Checker()).let { it.status to it.localResult })
        assertEquals(0, helper.lookup(app, "other", Checker()).status)
        Robolectric.setupContentProvider(Chimera::class.java, "com.google.android.gms.chimera")
        // Once the provider exists, "other" gives status 1 with remoteResult 5, while "local"
        // still gives -1, so the local result takes precedence.
        assertEquals(1 to 5, helper.lookup(app, "other", Checker()).let { it.status to it.remoteResult })
        assertEquals(-1, helper.lookup(app, "local", Checker()).status)
    }

    @Test
    fun authContinuationTurnsFailureIntoInternalError() {
        val helper = AppHelper(0)
        // A successful input becomes a successful task with a null result.
        val done = helper.then(Tasks.forResult("x")) as Task<*>
        assertTrue(done.isSuccessful)
        assertNull(done.result)
        // A failure becomes a ServiceException with code INTERNAL_ERROR and the original message,
        // and a null message becomes "".
        val failure = (helper.then(Tasks.forException<Any>(Exception("boom"))) as Task<*>).exception as ServiceException
        assertEquals("INTERNAL_ERROR" to "boom", failure.errorCode to failure.message)
        assertEquals("", ((helper.then(Tasks.forException<Any>(Exception())) as Task<*>).exception)?.message)
    }

    /**
     * Records every type requested; get always returns null, and getAll returns the given
     * services.
     */
    class Container(val services: Set<Any>) : ComponentContainer {
        val asked = mutableListOf<Any>()
        override fun get(type: Class<*>): Any? = null.also { asked += type }
        override fun getAll(qualified: Qualified): MutableSet<Any?> = services.toMutableSet<Any?>().also { asked += qualified.type }
    }

    @Test
    fun mlKitCommonFactories() {
        val container = Container(setOf(Service()))
        // AppHelper(28) builds a Provider whose registrations are the container's services, and
        // AppHelper(3) builds an Impl; the container is asked for Service and then Settings.
        assertEquals(container.services, (AppHelper(28).create(container) as Provider).registrations)
        assertTrue(AppHelper(3).create(container) is Impl)
        assertEquals(listOf(Service::class.java, Settings::class.java), container.asked)
    }

    @Test
    fun postviewImageToBitmap() {
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // A 4x2 JPEG rotated by 90 decodes to a 2x4 bitmap.
        val decoded = AppHelper(8).apply(ImageRequest(256, ImageFrame(4, 2, jpeg.toByteArray()), 90)) as Bitmap
        assertEquals(2 to 4, decoded.width to decoded.height)
        val pixels = byteArrayOf(0, -1, -128, -128)
        val yuv = ImageFrame(2, 1, pixels)
        // A 2x1 frame rotated by 90 becomes a 1x2 bitmap with a black pixel and a white pixel, and
        // the frame's data is set to null afterwards.
        val rgb = AppHelper(8).apply(ImageRequest(35, yuv, 90)) as Bitmap
        assertEquals(listOf(1, 2, Color.BLACK, Color.WHITE), listOf(rgb.width, rgb.height, rgb.getPixel(0, 0), rgb.getPixel(0, 1)))
        assertNull(yuv.data)
        // A rotation of 45 and a one-byte JPEG both throw ImageConversionException, while
        // AppHelper(0) returns its input unchanged.
        assertThrows(ImageConversionException::class.java) { AppHelper(8).apply(ImageRequest(35, ImageFrame(2, 1, pixels), 45)) }
        assertThrows(ImageConversionException::class.java) { AppHelper(8).apply(ImageRequest(256, ImageFrame(1, 1, byteArrayOf(1)), 0)) }
        assertSame(yuv, AppHelper(0).apply(yuv))
    }

    @Test
    fun componentMonitorTracesNamedFactories() {
        val factory = object : ComponentFactory {
            // Returns the trace sections that are open at creation time, which shows whether
            // creation ran inside a section.
            override fun create(container: ComponentContainer) = ShadowTrace.getCurrentSections().toList()
        }
        val named = Component("ml", setOf(1), setOf(2), 1, 0, factory, setOf(3))
        val unnamed = Component(null, setOf(1), setOf(2), 1, 0, factory, setOf(3))
        // The named component comes back wrapped with the same metadata, while the unnamed one is
        // returned as the same instance.
        val list = AppHelper(0).processRegistrar(ComponentRegistrar { listOf(named, unnamed) })
        assertSame(unnamed, list[1])
        val wrapped = list[0] as Component
        assertEquals(listOf("ml", setOf(1), setOf(2), setOf(3)), listOf(wrapped.name, wrapped.providedTypes, wrapped.dependencies, wrapped.publishedEvents))
        // Creating through the wrapper runs inside a section named "ml", and the section is closed
        // afterwards.
        assertEquals(listOf("ml"), wrapped.factory.create(Container(setOf())))
        assertTrue(ShadowTrace.getCurrentSections().isEmpty())
    }
}
