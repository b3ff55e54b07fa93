/*
 * Exercises DispatchTask and related helpers across media, plugin and transport code: event sinks
 * being set, cleared and sent to, gRPC close forwarding, shared-resource release, database
 * deletion, browser subscriptions and item lookups, and submenu and controller messages.
 * DispatchTask picks its behavior from its arguments, including an integer selector. Each test
 * builds it with small collaborators and asserts the effects. The shared sink records the replies.
 */
package app.media

import android.database.sqlite.SQLiteDatabase
import android.media.MediaDescription
import android.media.browse.MediaBrowser
import android.os.Bundle
import android.os.Looper.getMainLooper
import android.os.Messenger
import android.support.v4.media.session.MediaSessionCompat
import app.dispatch.CallbackRunnable
import app.dispatch.Sink
import app.dispatch.idle
import app.dispatch3.BrowserConnection
import app.dispatch3.BrowserService
import app.dispatch3.MultiCallback
import config.SessionConfig
import io.grpc.Status
import java.io.File
import java.util.concurrent.Executors
import menu.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import playback.ControllerCallback
import receiver.ItemReceiver
import session.SinkHolder
import sqlite.Database
import transport.*

@RunWith(RobolectricTestRunner::class)
class MediaJobsTest {
    private val sink = Sink()

    @Test
    fun sinksAreSetClearedAndSentTo() {
        val host = StreamHost()
        val holder = SinkHolder()
        CallbackSetter(host, 0).set(null, sink)
        CallbackSetter(holder, 1).set(null, sink)
        // This message is handled only when the looper is idled, so its true arrives after the two
        // direct sends even though it was sent first.
        MediaMessageHandler(host.notifier, getMainLooper(), true).sendEmptyMessage(0)
        CallbackRunnable(sink, hashMapOf("a" to 1), 1).run()
        DispatchTask(0, plugin.EventSinkHolder(sink), "bad pick", null, "file_picker_error").run()
        idle()
        CallbackSetter(host, 0).clear()
        CallbackSetter(holder, 1).clear()
        assertEquals(listOf(mapOf("a" to 1), listOf("file_picker_error", "bad pick", null), true), sink.events)
        // After clear, neither holder keeps the sink.
        assertNull(host.notifier.eventSink ?: holder.eventSink)
    }

    @Test
    fun grpcClosesAndSharedResourceDestroy() {
        val closes = ArrayList<Any>()
        val listener = StreamListener { status, progress, _ -> closes.add(status.code to progress) }
        val forwarding = ForwardingListener(listener)
        // Each wrapper passes the status code and progress on to the same listener, in call order.
        DispatchTask(ClientStreamState(listener), Status.OK, RpcProgress.PROCESSED, null, 1).run()
        DispatchTask(ListenerWrapper(listener), Status.CANCELLED, RpcProgress.REFUSED, null, 2).run()
        DispatchTask(forwarding, Status.UNKNOWN, RpcProgress.DROPPED, null, 3).run()
        assertEquals(listOf(Status.Code.OK to RpcProgress.PROCESSED, Status.Code.CANCELLED to RpcProgress.REFUSED, Status.Code.UNKNOWN to RpcProgress.DROPPED), closes)
        assertTrue(forwarding.closeReported)
        val holder = SharedResources()
        holder.destroyer = Executors.newSingleThreadScheduledExecutor()
        val resource = SharedResource { closes.add(it) }
        // The pass with refcount 1 leaves the resource alone. Only the pass with refcount 0 closes
        // it and clears the destroyer.
        for (refcount in 1 downTo 0) {
            holder.instances[resource] = ResourceInstance().apply { this.refcount = refcount }
            DispatchTask(holder, holder.instances[resource], resource, "channel", 4).run()
        }
        assertEquals(listOf("channel"), closes.drop(3))
        assertNull(holder.destroyer)
    }

    @Test
    fun sqfliteDeletesAnOpenDatabase() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "notes.db")
        val database = Database()
        database.sqliteDatabase = SQLiteDatabase.openOrCreateDatabase(file, null)
        // Selector 5 closes the open database, deletes its file and replies null.
        DispatchTask(5, null, database, sink, file.path).run()
        assertFalse(file.exists() || database.sqliteDatabase.isOpen)
        assertEquals(listOf<Any?>(null), sink.events)
    }

    @Test
    fun browserSubscriptionsAndItems() {
        val service = BrowserService()
        val callbacks = SessionConfig(Messenger(android.os.Handler(getMainLooper())))
        val connection = BrowserConnection()
        service.connections[(callbacks.value as Messenger).binder] = connection
        val token = Messenger(android.os.Handler(getMainLooper())).binder
        connection.subscriptions["album"] = mutableListOf(util.Pair(token, null))
        connection.subscriptions["songs"] = mutableListOf(util.Pair(token, null))
        val browser = MultiCallback(service, 0)
        // Unsubscribing with a token removes that subscription. With a null token, every
        // subscription for songs is removed.
        DispatchTask(browser, "album", callbacks, token, 6).run()
        DispatchTask(browser, "songs", callbacks, null, 6).run()
        assertTrue(connection.subscriptions.isEmpty())
        val item = MediaBrowser.MediaItem(MediaDescription.Builder().setMediaId("song1").build(), 2)
        service.items["song1"] = item
        val received = mutableListOf<Any?>()
        val receiver = object : ItemReceiver() {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) { received.addAll(listOf(resultCode, resultData?.getParcelable<MediaBrowser.MediaItem>("media_item"))) }
        }
        // A found item comes back with result code 0 and the item under media_item. An unknown id
        // with no receiver throws.
        DispatchTask(browser, "song1", callbacks, receiver, 7).run()
        assertEquals(listOf(0, item), received)
        assertThrows(IllegalStateException::class.java) { DispatchTask(browser, "song2", callbacks, null, 7).run() }
    }

    @Test
    fun submenuHoverAndControllerMessages() {
        val popup = SubmenuPopup()
        val shown = SubmenuInfo(MenuModel())
        val item = MenuEntry()
        item.subMenu = MenuModel()
        val menu = MenuModel()
        // Selector 9 closes the menu shown before and clears shouldCloseImmediately. It then shows
        // the item's submenu on the parent menu, which stays open.
        DispatchTask(SessionConfig(popup), shown, item, menu, 9).run()
        assertTrue(shown.menu.closed && !popup.shouldCloseImmediately && !menu.closed && menu.shownSubMenu === item.subMenu)
        val handler = MediaMessageHandler(ControllerCallback(), getMainLooper())
        // While the handler is disabled, the mistyped message is ignored.
        handler.handleMessage(handler.obtainMessage(2, "not a state"))
        handler.enabled = true
        val extras = Bundle()
        handler.handleMessage(handler.obtainMessage(7, extras))
        // Message 7 gives the extras the class loader that loaded MediaSessionCompat.
        assertSame(MediaSessionCompat::class.java.classLoader, extras.classLoader)
        // Once the handler is enabled, message 2 casts its payload and fails on a string.
        assertThrows(ClassCastException::class.java) { handler.handleMessage(handler.obtainMessage(2, "not a state")) }
    }
}
