/*
 * Checks the ML Kit method-call glue. SuccessListener and FailureListener turn task outcomes into
 * MethodResult replies according to their kind. CallableTask waits on a task, runs a runnable or a
 * background loader, or opens a storage download, depending on its selector. result records each
 * reply as a list: one element for success, and code, message and details for an error. Task
 * listeners run on the main looper, so each check idles it first.
 */
package app.mlkit

import android.net.Uri
import android.os.Looper
import async.CanceledException
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.y_2
import com.google.mlkit.nl.languageid.IdentifiedLanguage
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlin.concurrent.thread
import loader.BackgroundTask
import loader.Loader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.MethodResult

@RunWith(RobolectricTestRunner::class)
class MlKitListenersTest {
    private val replies = mutableListOf<List<Any?>>()
    private val result = object : MethodResult {
        override fun success(value: Any?) { replies.add(listOf(value)) }
        override fun error(code: String?, message: String?, details: Any?) { replies.add(listOf(code, message, details)) }
        override fun notImplemented() {}
    }

    @Test
    fun listenersReplyByKind() {
        // Kinds 0 and 1 answer a null result with success.
        for (kind in 0..1) Tasks.forResult<Void>(null).addOnSuccessListener(SuccessListener(result, kind))
        Tasks.forResult("Bonjour").addOnSuccessListener(SuccessListener(result, 2))
        // Kind 3 turns each identified language into a map of language and confidence.
        Tasks.forResult(listOf(IdentifiedLanguage("fr", 0.75f))).addOnSuccessListener(SuccessListener(result, 3))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(listOf("success"), listOf("success"), listOf("Bonjour"), listOf(listOf(mapOf("language" to "fr", "confidence" to 0.75f)))), replies)
        replies.clear()
        val failed = Tasks.forException<Any>(IllegalStateException("no model"))
        for (kind in 0..6) failed.addOnFailureListener(FailureListener(result, kind))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("error", "error", "Language Identification Error", "Error identifying possible languages", "TextRecognizerError",
            "Error building translator", "error translating"), replies.map { it[0] })
        // Each message is either the exception's toString or a fixed text about missing models.
        assertEquals(listOf("java.lang.IllegalStateException: no model", "Either source or target models not downloaded"), replies.map { it[1] }.distinct())
    }

    @Test
    fun callableTaskRunsEachKind() {
        var downloaded: Any? = null
        // Waiting on a task succeeds off the main thread. The same call on the test thread throws.
        thread { downloaded = CallableTask(Tasks.forResult(true), 0).call() }.join()
        assertEquals(true, downloaded)
        assertThrows(IllegalStateException::class.java) { CallableTask(Tasks.forResult(true), 0).call() }
        var ran = 0
        CallableTask(Runnable { ran++ }, 1).call()
        assertEquals(1, ran)

        val loader = Loader { ran++ }
        val task = BackgroundTask(loader)
        CallableTask(task, 2).call()
        // A cancelled task swallows CanceledException and reports the cancellation. An uncancelled
        // one rethrows it and is marked cancelled.
        val canceled = BackgroundTask(Loader { throw CanceledException() }).apply { cancelled.set(true) }
        CallableTask(canceled, 2).call()
        val failing = BackgroundTask(Loader { throw CanceledException() })
        assertThrows(CanceledException::class.java) { CallableTask(failing, 2).call() }
        // Completion callbacks run on the main looper, so they are counted only after idling.
        shadowOf(Looper.getMainLooper()).idle()
        // ran is 2: once from the runnable and once from the loader.
        assertEquals(listOf(2, true, 1, false), listOf(ran, task.started.get(), loader.completions, loader.canceled))
        assertEquals(listOf(1, true, 1, true), listOf(canceled.worker.completions, canceled.worker.canceled, failing.worker.completions, failing.cancelled.get()))
    }

    @Test
    fun callableTaskOpensDownloadStreamAndChecksETag() {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.filesDir, "bucket/notes.txt").apply { parentFile!!.mkdirs(); writeText("hello") }
        val download = y_2(StorageReference(Uri.parse("gs://bucket/notes.txt"), FirebaseStorage(FirebaseApp(app)))).apply { h = 4 }
        assertEquals("hello", (CallableTask(download, 3).call() as InputStream).reader().readText())
        // Rewriting the file changes its ETag, so opening the same download again fails.
        file.writeText("changed")
        val e = assertThrows(IOException::class.java) { CallableTask(download, 3).call() }
        assertEquals(listOf("The ETag on the server changed.", 409), listOf(e.message, download.o))
        download.h = 2
        assertThrows(IOException::class.java) { CallableTask(download, 3).call() }
    }
}
