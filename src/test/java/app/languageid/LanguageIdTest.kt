/*
 * Checks the thick language identifier and the thin component that LanguageIdFactory builds, then
 * the load, identify and unload cycle, IdentifyTask's logging, and how LanguageIdentifierImpl
 * closes. Each test instance builds identifier and component once, with the component wrapping the
 * identifier. Identifier calls go through onQueue, because loading outside the task queue fails.
 */
package app.languageid

import com.google.android.gms.internal.mlkit_language_id_common.zzhx
import com.google.android.gms.internal.mlkit_language_id_common.zzhy
import com.google.android.gms.internal.mlkit_language_id_common.zziw
import com.google.android.gms.internal.mlkit_language_id_common.zzla
import common.SharedComponent
import components.ScopedContainer
import delegates.DelegateCreator
import java.util.concurrent.Executor
import langid.IdentifierOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LanguageIdTest {
    /**
     * Runs each task inline, so queued work finishes before submit returns.
     */
    private val direct = Executor { it.run() }
    private val app = RuntimeEnvironment.getApplication()
    private val identifier = LanguageIdFactory.THICK_FACTORY.create(ScopedContainer(app, DelegateCreator())) as ThickIdentifier
    private val component = LanguageIdFactory.THIN_FACTORY.create(ScopedContainer(identifier, SharedComponent())) as LanguageIdComponent
    private val english = "The children are playing in the garden while their parents read the newspaper. ".repeat(3)
    private val french = "Les enfants jouent dans le jardin pendant que leurs parents lisent le journal. "

    /**
     * Runs block on the identifier's task queue and rethrows any failure to the caller. result is
     * set after submit only because the executor is direct.
     */
    private fun <T> onQueue(block: () -> T): T {
        var result: Result<T>? = null
        identifier.taskQueue.submit(direct) { result = runCatching(block) }
        return result!!.getOrThrow()
    }

    private fun impl(threshold: Float?) = LanguageIdentifierImpl(IdentifierOptions(threshold), component.identifier, component.logger, direct)

    @Test
    fun factoryBuildsIdentifierAndComponent() {
        assertEquals(app, identifier.context)
        assertEquals(identifier, component.identifier)
        assertEquals("language-id", component.logger.name)
        // A container without a DelegateCreator cannot build the thick identifier.
        val e = assertThrows(IllegalStateException::class.java) { LanguageIdFactory.THICK_FACTORY.create(ScopedContainer(app)) }
        assertEquals("No delegate creator registered.", e.message)
    }

    @Test
    fun identifierLoadsOnItsQueueAndIdentifies() {
        // Calling load outside the task queue is refused.
        assertThrows(IllegalStateException::class.java) { identifier.load() }
        onQueue { identifier.load() }
        val single = listOf(english, french, "Die Kinder spielen im Garten, während ihre Eltern die Zeitung lesen.",
            "הילדים משחקים בגינה בזמן שההורים קוראים את העיתון.", "", "12345 67890").map { onQueue { identifier.identifyLanguage(it, 0.5f) } }
        // Empty text and text made only of digits both give und.
        assertEquals(listOf("en", "fr", "de", "he", "und", "und"), single)
        val possible = onQueue { identifier.identifyPossibleLanguages(french, 0.01f) }
        assertEquals("fr", possible[0].a)
        val none = onQueue { identifier.identifyPossibleLanguages("", 0.01f) }.single()
        // Empty text yields one und candidate with confidence 1.0.
        assertEquals(listOf("und", 1.0f), listOf(none.a, none.b))
        onQueue { identifier.unload() }
        assertNull(identifier.identifier)
    }

    @Test
    fun identifyTaskReadsFirst200CharactersAndLogs() {
        val owner = impl(0.5f)
        val text = english + french.repeat(6)
        // english is 79 characters repeated three times, 237 in all. The first 200 characters are
        // therefore all English, and the French tail is never read.
        assertEquals("en", onQueue { IdentifyTask(owner, identifier, text, false, 1).call() })
        val record = component.logger.events.last() as DetectionRecord
        assertEquals(listOf(zzhx.NO_ERROR, "en"), listOf(record.errorCode, record.sourceInfo.language.language))
        val possible = onQueue { IdentifyTask(owner, identifier, text, true, 0).call() } as List<*>
        val logged = (component.logger.events.last() as DetectionRecord).requestOptions.languages
        // Only en is logged as a candidate, and only one result comes back.
        assertEquals(listOf("en"), logged.map { (it as zziw).language })
        assertEquals(1, possible.size)
        assertEquals(listOf(24603L, 1L), owner.metricsLogger.events.last().take(2))
        // A null threshold makes the task throw, and the failure is still logged, with
        // UNKNOWN_ERROR.
        assertThrows(NullPointerException::class.java) { onQueue { IdentifyTask(impl(null), identifier, text, false, 0).call() } }
        assertEquals(zzhx.UNKNOWN_ERROR, (component.logger.events.last() as DetectionRecord).errorCode)
    }

    @Test
    fun identifierImplReportsFeaturesAndClosesOnce() {
        val owner = impl(0.5f)
        assertEquals(0, owner.optionalFeatures.size)
        onQueue { identifier.load() }
        // close unloads the identifier and logs one close event that carries the 0.5 threshold. A
        // second close logs nothing more.
        owner.close()
        assertNull(identifier.identifier)
        val event = component.logger.events.single() as zzla
        assertEquals(listOf<Any>(zzhy.ON_DEVICE_LANGUAGE_IDENTIFICATION_CLOSE, 0.5f), listOf(component.logger.eventNames.single(), event.options.threshold.confidence))
        owner.close()
        assertEquals(1, component.logger.events.size)
    }
}
