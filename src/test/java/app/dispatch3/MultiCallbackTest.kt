/*
 * Exercises MultiCallback, whose behaviour depends on the target given to its constructor and
 * usually on an integer case number. Each test builds a real or Robolectric-backed target, calls
 * the matching callback method and checks the target's state afterwards. Binder transactions,
 * StatFs figures, view layout, Firebase tasks, menu dispatch, broadcasts and message decoding all
 * run against Robolectric's shadows, so the results follow from the values each test registers.
 * The object from getInstance is shared across calls, which is why the engine test removes its
 * entry again before it ends.
 */
package app.dispatch3

import android.content.*
import android.os.*
import android.view.*
import android.widget.FrameLayout
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.profileinstaller.ProfileInstallReceiver
import appbar.ToolbarMenuClicker
import auth.TokenResult
import authstate.AuthUserImpl
import codec.CodecEncoder
import codec.CodecInputBuffer
import com.google.android.gms.common.internal.x_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import app.firebase.FirebaseAppInstance
import encoder.EncoderSession
import eventstore.EventSchema
import inject.InstanceFactory
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.StandardMessageCodec
import java.io.File
import java.io.IOException
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import menu.MenuCallback
import menu.MenuModel
import messaging.MessageHost
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowStatFs
import recording.FileOutput
import recycler.ItemLayoutManager
import recycler.ItemLayoutParams
import state.FlagSet
import telemetry.TelemetryClient
import telemetry.TelemetryService

@RunWith(RobolectricTestRunner::class)
class MultiCallbackTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun telemetryCallLogsDataOneWay() {
        val sent = mutableListOf<Int>()
        // The fake binder checks the interface descriptor and skips the first int of the request.
        // It then records the transaction code, the next int and the call flags, and returning
        // true marks the transaction handled.
        val binder = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                data.enforceInterface("com.google.android.gms.common.internal.service.IClientTelemetryService"); data.readInt(); sent += listOf(code, data.readInt(), flags); return true
            }
        }
        val source = TaskCompletionSource<Any?>()
        MultiCallback(x_2(3), 0).accept(TelemetryClient(TelemetryService(binder)), source)
        // The expected values are code 1, the 3 given to x_2 as the recorded int, and FLAG_ONEWAY.
        // The source succeeding shows that the callback completes it without any reply being read.
        assertEquals(listOf(1, 3, Binder.FLAG_ONEWAY), sent)
        assertTrue(source.task.isSuccessful)
    }

    @Test
    fun videoStorageAndEncoderCallbacks() {
        val dir = File(app.filesDir, "videos").apply { mkdirs() }
        // Registers 100 total, 20 free and 10 available blocks; with the shadow's 4096-byte block
        // size, the available bytes come to 10 × 4096 = 40960.
        ShadowStatFs.registerStats(dir, 100, 20, 10)
        assertEquals(10L * 4096, MultiCallback(FileOutput(File(dir, "a.mp4"))).getAvailableBytes())
        // A bare relative name has no parent directory, and for it the result is Long.MAX_VALUE.
        assertEquals(Long.MAX_VALUE, MultiCallback(FileOutput(File("a.mp4"))).getAvailableBytes())
        assertThrows(AssertionError::class.java) { MultiCallback(null, 2).getAvailableBytes() }

        val session = EncoderSession()
        MultiCallback(session, 1).onFailure(IOException())
        assertTrue(session.terminated)
        val encoder = CodecEncoder(Runnable::run)
        val buffer = CodecInputBuffer()
        // Runnable::run makes the encoder's executor run work inline, so the buffer's
        // end-of-stream flag, termination flag and termination future can be checked as soon as
        // onSuccess returns.
        MultiCallback(encoder, 0).onSuccess(buffer)
        assertTrue(buffer.endOfStream && buffer.terminated.get() && buffer.terminationFuture.isDone)
        // The same buffer, already terminated, is rejected on a second onSuccess.
        assertThrows(IllegalStateException::class.java) { MultiCallback(encoder, 0).onSuccess(buffer) }
        MultiCallback(encoder, 0).onFailure(IOException("x"))
        // The IOException reaches the encoder's error as its cause, not as the error itself.
        assertTrue(encoder.error!!.cause is IOException)
    }

    @Test
    fun boundsCallbackMeasuresDecoratedChildren() {
        // Padding of 16 at the top and 24 at the bottom in an 800-high parent gives a parent start
        // of 16 and a parent end of 800 − 24 = 776.
        val parent = FrameLayout(app).apply { setPadding(0, 16, 0, 24) }
        val child = View(app)
        parent.addView(child)
        parent.layout(0, 0, 100, 800)
        // With margins 4/6 and decor insets 8/2 on top and bottom, start = 100 − 8 − 4 = 88 and
        // end = 200 + 2 + 6 = 208.
        child.layoutParams = ItemLayoutParams(10, 10).apply { topMargin = 4; bottomMargin = 6; decorInsets.set(0, 8, 0, 2) }
        // The child is laid out after the parent, because the parent's layout pass would otherwise
        // reposition it.
        child.layout(0, 100, 10, 200)
        val callback = MultiCallback(ItemLayoutManager(parent), 0)
        assertSame(child, callback.getChildAt(0))
        assertEquals(listOf(88, 208, 776, 16), listOf(callback.getChildStart(child), callback.getChildEnd(child), callback.getParentEnd(), callback.getParentStart()))
    }

    @Test
    fun emailVerificationUsesTheUsersAppAndLanguage() {
        val firebaseApp = FirebaseAppInstance("verify", null)
        // The value set on i here reappears as the second recorded argument of the verification
        // email.
        FirebaseAuth.getInstance(firebaseApp).i = "fr"
        val task = MultiCallback(AuthUserImpl("verify"), 0).then(Tasks.forResult(TokenResult("token")))
        assertNotNull(task)
        assertArrayEquals(arrayOf<Any?>("verify", "fr", "token"), FirebaseAuth.getInstance(firebaseApp).e.verificationEmails.single())
        // An empty token string is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { MultiCallback(AuthUserImpl("verify"), 0).then(Tasks.forResult(TokenResult(""))) }
    }

    @Test
    fun menuClicksReachToolbarAndWindow() {
        val seen = mutableListOf<Int>()
        // The proxy treats every call as having a feature id in args[0] and a MenuItem in args[1].
        // It records the item id and returns true only for item 7 on feature 0.
        val window = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Window.Callback::class.java)) { _, _, args ->
            (args[1] as MenuItem).itemId.let { seen += it; args[0] == 0 && it == 7 } } as Window.Callback
        val toolbar = Toolbar().apply { a0 = ToolbarMenuClicker(window) }
        // The menu view holds a MultiCallback over the toolbar, and the toolbar holds a clicker
        // over the window, so a selection can pass from menu view to toolbar to window.
        val menuView = ActionMenuView().apply { P = MultiCallback(toolbar, 0) }
        val callback = MultiCallback(menuView, 0)
        assertEquals(listOf(true, false), listOf(7, 8).map { callback.onMenuItemSelected(MenuModel(), RoboMenuItem(it)) })
        // A provider that claims item 7 now answers first, so 7 no longer reaches the window while
        // 8 still does; that is why seen ends as 7, 8, 8.
        toolbar.V.providers.add { it.itemId == 7 }
        assertEquals(listOf(true, false), listOf(7, 8).map { callback.onMenuItemSelected(MenuModel(), RoboMenuItem(it)) })
        assertEquals(listOf(7, 8, 8), seen)
        val changed = mutableListOf<MenuModel>()
        menuView.K = object : MenuCallback {
            override fun onMenuItemSelected(menu: MenuModel, item: MenuItem) = false
            override fun onMenuModeChange(menu: MenuModel) { changed += menu }
        }
        val menu = MenuModel()
        callback.onMenuModeChange(menu)
        assertEquals(listOf(menu), changed)
    }

    @Test
    fun engineCacheSchemaFactoryFlagsAndDialChars() {
        val engine = FlutterEngine(app)
        // A non-null value is stored under its key, and null removes the key, leaving the shared
        // map empty for later tests.
        MultiCallback.getInstance().putOrRemove("main", engine)
        assertSame(engine, (MultiCallback.getInstance().target as Map<*, *>)["main"])
        MultiCallback.getInstance().putOrRemove("main", null)
        assertTrue((MultiCallback.getInstance().target as Map<*, *>).isEmpty())

        val schema = MultiCallback(InstanceFactory(app), 0).get() as EventSchema
        assertEquals("com.google.android.datatransport.events", schema.databaseName)
        assertEquals(EventSchema.SCHEMA_VERSION, schema.writableDatabase.version)

        // The one-argument constructor targets a FlagSet, and applyState writes the given boolean
        // at the given index.
        val flags = MultiCallback(0).apply { applyState(3, true); applyState(4, false) }.target as FlagSet
        assertEquals(listOf(true, false), listOf(flags.flags.get(3), flags.flags.get(4)))
        assertEquals(listOf(true, true, false), listOf('7', '#', 'a').map { MultiCallback.isDialChar(it.code) })

        // encodeMessage leaves the buffer's position at its end, so flip is needed for the decoder
        // to read from the start.
        MultiCallback(MessageHost(), 0).onMessage(StandardMessageCodec.INSTANCE.encodeMessage("x").apply { flip() }, null)
        // A single byte that is not a valid encoded value makes onMessage throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { MultiCallback(MessageHost(), 0).onMessage(ByteBuffer.wrap(byteArrayOf(99)), null) }
    }

    @Test
    fun profileInstallerResultSetsReceiverCode() {
        val receiver = object : ProfileInstallReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // onResult runs inside onReceive because a result code can only be set while an
                // ordered broadcast is being delivered.
                MultiCallback(this, 0).onResult(7, IOException("disk"))
            }
        }
        app.registerReceiver(receiver, IntentFilter("install"), Context.RECEIVER_EXPORTED)
        var code = -1
        app.sendOrderedBroadcast(Intent("install"), null, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { code = resultCode }
        }, null, 0, null, null)
        // Ordered broadcasts are delivered on the main looper, so the looper is idled before the
        // final receiver's code is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(7, code)
        // Besides setting the code, the callback logs RESULT_IO_EXCEPTION with the exception under
        // the ProfileInstaller tag.
        assertTrue(ShadowLog.getLogsForTag("ProfileInstaller").any { it.msg == "RESULT_IO_EXCEPTION" && it.throwable is IOException })
    }
}
