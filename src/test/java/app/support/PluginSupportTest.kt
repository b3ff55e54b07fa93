/*
 * Runs Robolectric tests of PluginSupport's static helpers: callback composition, coroutine
 * interception, Pigeon message channels for WebView settings and CameraX focus metering, stream
 * reading, type resolution, permission checks and small utilities. The channel tests share one
 * DartExecutor: send encodes its arguments as a list, delivers them as if from Dart and decodes
 * the reply synchronously. Success replies arrive as one-element lists, errors as lists with the
 * exception class name second, and an unhandled channel gives a null reply. Each test otherwise
 * builds its own inputs.
 */
package app.support

import android.Manifest
import android.app.AppOpsManager
import android.webkit.WebView
import camera.*
import androidx.camera.core.*
import camerax.FocusMeteringApi
import field.FieldType
import info.TypeInfo
import io.flutter.embedding.engine.dart.DartExecutor
import java.io.ByteArrayInputStream
import java.io.IOException
import kotlin.coroutines.*
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tasks.*
import webview.*

@RunWith(RobolectricTestRunner::class)
class PluginSupportTest {
    private val context = RuntimeEnvironment.getApplication()
    private val messenger = DartExecutor()

    // Relies on the reply callback running before sendFromDart returns; the result stays null when
    // no handler answers.
    private fun send(codec: PigeonCodec, channel: String, vararg args: Any?): List<*>? {
        var reply: Any? = null
        messenger.sendFromDart(channel, codec.encodeMessage(args.toList())) { reply = codec.decodeMessage(it) }
        return reply as List<*>?
    }

    @Test
    fun composeCollapsesZeroAndOneCallbacks() {
        val a = object : Task() {}
        val b = object : Task() {}
        // Composition collapses zero callbacks into an empty task, returns a single one as is, and
        // wraps several in a list that keeps their order.
        assertTrue(PluginSupport.compose() is EmptyTask)
        assertSame(a, PluginSupport.compose(a))
        assertEquals(listOf(a, b), (PluginSupport.compose(a, b) as TaskList).callbacks)
        val one = EmptyStateCallback()
        assertTrue(PluginSupport.composeStateCallbacks(arrayListOf()) is EmptyStateCallback)
        assertSame(one, PluginSupport.composeStateCallbacks(arrayListOf(one)))
        assertTrue(PluginSupport.composeStateCallbacks(arrayListOf(one, one)) is CompositeStateCallback)
    }

    @Test
    fun coroutineHelpersInterceptAndWrapBlocks() {
        val results = mutableListOf<Any?>()
        val completion = Continuation<Any?>(EmptyCoroutineContext) { results.add(it.getOrNull()) }
        // With no interceptor in the context, intercept hands back the continuation itself.
        assertSame(completion, PluginSupport.intercept(completion))
        val block: suspend (Continuation<*>) -> Any? = { it === completion }
        @Suppress("UNCHECKED_CAST")
        (PluginSupport.createCoroutine(completion, completion, block as Function2<*, *, *>) as Continuation<Unit>).resumeWith(Result.success(Unit))
        assertEquals(listOf<Any?>(true), results)

        // An interceptor that always returns completion, so the test can tell that intercept
        // consulted the context.
        val interceptor = object : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
            override fun <T> interceptContinuation(continuation: Continuation<T>) = completion as Continuation<T>
        }
        val impl = object : c7.c_2(interceptor) { override fun resumeWith(result: Result<Any?>) {} }
        assertSame(completion, PluginSupport.intercept(impl))
    }

    @Test
    fun webSettingsChannelsReachTheirMembers() {
        val codec = PigeonCodec(0)
        // Registers a handler on each WebSettings channel, with the codec shared through the
        // registrar.
        PluginSupport.setUpWebSettingsMessages(messenger, ClientFlutterApi(ApiRegistrar(messenger, codec)))
        val settings = WebView(context).settings
        val prefix = "dev.flutter.pigeon.webview_flutter_android.WebSettings."
        for (name in listOf("DomStorageEnabled", "JavaScriptCanOpenWindowsAutomatically", "SupportMultipleWindows",
            "JavaScriptEnabled", "SupportZoom", "LoadWithOverviewMode", "UseWideViewPort", "DisplayZoomControls",
            "BuiltInZoomControls", "AllowFileAccess", "AllowContentAccess", "GeolocationEnabled")) {
            // Each boolean setter answers with a success reply and applies false to the real
            // WebView settings, checked together below.
            assertEquals(listOf(null), send(codec, prefix + "set" + name, settings, false))
        }
        send(codec, prefix + "setMediaPlaybackRequiresUserGesture", settings, false)
        send(codec, prefix + "setTextZoom", settings, 150L)
        send(codec, prefix + "setUserAgentString", settings, "agent")
        assertEquals(listOf("agent"), send(codec, prefix + "getUserAgentString", settings))
        with(settings) {
            assertFalse(domStorageEnabled || javaScriptCanOpenWindowsAutomatically || supportMultipleWindows() ||
                javaScriptEnabled || supportZoom() || loadWithOverviewMode || useWideViewPort || displayZoomControls ||
                builtInZoomControls || allowFileAccess || allowContentAccess || mediaPlaybackRequiresUserGesture)
            assertEquals(150, textZoom)
        }
        // A null settings instance makes the handler fail with NullPointerException, reported as
        // the error's class name.
        assertEquals("NullPointerException", send(codec, prefix + "setSupportZoom", null, true)!![1])
        // Passing null unregisters the handlers, so the next message gets no reply at all.
        PluginSupport.setUpWebSettingsMessages(messenger, null)
        assertNull(send(codec, prefix + "setSupportZoom", settings, true))
    }

    @Test
    fun focusMeteringChannelsBuildTheAction() {
        val codec = PigeonCodec(1)
        PluginSupport.setUpFocusMeteringMessages(messenger, FocusMeteringApi(ApiRegistrar(messenger, codec)))
        val prefix = "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder."
        val (p1, p2, p3) = List(3) { MeteringPoint() }
        // The default constructor stores the new builder in the codec's instances under identifier
        // 1, seeded with p1.
        send(codec, prefix + "pigeon_defaultConstructor", 1L, p1)
        val builder = codec.instances[1L]
        send(codec, prefix + "addPoint", builder, p2)
        // Points added without a mode appear in both the AF and AE lists, while p3 added with
        // FLAG_AE joins only the AE list.
        send(codec, prefix + "addPointWithMode", builder, p3, FocusMeteringAction.FLAG_AE)
        // disableAutoCancel makes the built action report autoCancel as false.
        send(codec, prefix + "disableAutoCancel", builder)
        val action = send(codec, prefix + "build", builder)!![0] as FocusMeteringAction
        assertEquals(listOf(listOf(p1, p2), listOf(p1, p2, p3)), listOf(action.pointsAf, action.pointsAe))
        assertFalse(action.autoCancel)
        // withMode creates builder 2 starting from p3 with FLAG_AWB only, so p3 is its only AWB
        // point.
        send(codec, prefix + "withMode", 2L, p3, FocusMeteringAction.FLAG_AWB)
        assertEquals(listOf(p3), (send(codec, prefix + "build", codec.instances[2L])!![0] as FocusMeteringAction).pointsAwb)
    }

    @Test
    fun readAllBytesJoinsChunksOfEveryLength() {
        // Empty input and increasingly long inputs must come back byte for byte.
        for (size in listOf(0, 128, 700, 100_000)) {
            val bytes = ByteArray(size) { it.toByte() }
            assertArrayEquals(bytes, PluginSupport.readAllBytes(ByteArrayInputStream(bytes)))
        }
    }

    @Test
    fun resolveTypesMapsKinds() {
        fun info(empty: Boolean, kind: Int) = object : TypeInfo {
            override fun isEmpty() = empty
            override fun kind() = kind
        }
        // An empty info yields every FieldType; otherwise kind picks one type, with 6 to 8 sharing
        // one and 9 falling to DEFAULT.
        assertArrayEquals(FieldType.values(), PluginSupport.resolveTypes(info(true, 2)))
        assertEquals(listOf(FieldType.KIND2, FieldType.KIND5, FieldType.KIND6_TO_8, FieldType.KIND6_TO_8, FieldType.DEFAULT),
            listOf(2, 5, 6, 8, 9).map { PluginSupport.resolveTypes(info(false, it)).single() })
    }

    @Test
    fun permissionChecks() {
        // Only permissions the test manifest declares count as requested: fine location is, camera
        // is not.
        assertTrue(PluginSupport.hasRequestedPermission(context, Manifest.permission.ACCESS_FINE_LOCATION))
        assertFalse(PluginSupport.hasRequestedPermission(context, Manifest.permission.CAMERA))
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        // -1 means denied, 0 granted, and -2 means granted but its app op is ignored.
        assertEquals(-1, PluginSupport.checkOpPermission(context, permission))
        shadowOf(context).grantPermissions(permission)
        assertEquals(0, PluginSupport.checkOpPermission(context, permission))
        shadowOf(context.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.permissionToOp(permission), android.os.Process.myUid(), context.packageName, AppOpsManager.MODE_IGNORED)
        assertEquals(-2, PluginSupport.checkOpPermission(context, permission))
    }

    @Test
    fun smallHelpers() {
        // from equal to to equal to size is valid; to past size throws IndexOutOfBounds, from
        // after to throws IllegalArgument.
        PluginSupport.checkFromToIndex(2, 2, 2)
        assertThrows(IndexOutOfBoundsException::class.java) { PluginSupport.checkFromToIndex(0, 3, 2) }
        assertThrows(IllegalArgumentException::class.java) { PluginSupport.checkFromToIndex(2, 1, 2) }
        val method = String::class.java.getMethod("toString")
        assertTrue(PluginSupport.hasReturnType(method, String::class as ClassBasedDeclarationContainer))
        // The wrapper's string form is the simple class name followed by braces.
        assertEquals("PluginSupportTest{}", PluginSupport.wrapClassName(this).toString())
        assertTrue(PluginSupport.invokeGuarded("m") { true })
        // ClassNotFoundException turns into false, while any other exception still propagates.
        assertFalse(PluginSupport.invokeGuarded(null) { throw ClassNotFoundException() })
        assertThrows(IllegalStateException::class.java) { PluginSupport.invokeGuarded("m") { throw IllegalStateException() } }
        // The list holds the exception's string, its simple class name, then the cause with its
        // stack trace.
        val list = PluginSupport.exceptionToList(IOException("boom", RuntimeException("root")))
        assertEquals(listOf("java.io.IOException: boom", "IOException"), list.take(2))
        assertTrue(list[2]!!.startsWith("Cause: java.lang.RuntimeException: root, Stacktrace: "))
        // Null is ignored and an IOException from close is swallowed.
        PluginSupport.closeQuietly(null)
        PluginSupport.closeQuietly { throw IOException() }
    }

    @Test
    fun dynamiteClassLoaderComesFromTheLoaderThread() {
        // Until a class loader is set on the loader thread, none is reported.
        assertNull(PluginSupport.getDynamiteClassLoader())
        val thread = PluginSupport.loaderThread!!
        assertEquals("GmsDynamite", thread.name)
        assertEquals("dynamiteLoader", thread.threadGroup!!.name)
        val loader = javaClass.classLoader
        thread.contextClassLoader = loader
        assertSame(loader, PluginSupport.getDynamiteClassLoader())
    }
}
