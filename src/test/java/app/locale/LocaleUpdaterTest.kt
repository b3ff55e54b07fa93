/*
 * Drives the Flutter engine's localization channel from a launched MainActivity. It checks that
 * the configuration's locales are pushed to Dart and that Dart's getStringResource requests get
 * answers. The first test swaps in a Dart-side receiver that records each outgoing channel name
 * and decoded message.
 */
package app.locale

import android.content.res.Configuration
import android.os.LocaleList
import app.main.MainActivity
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.StandardMessageCodec
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocaleUpdaterTest {
    private val codec = StandardMessageCodec.INSTANCE
    private val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine

    @Test
    fun pushLocalesSendsFourStringsALocale() {
        val sent = mutableListOf<Any?>()
        engine.dartExecutor.setDartSide(DartExecutor.DartReceiver { channel, message, _ -> sent.add(channel); sent.add(codec.decodeMessage(message)) })
        val config = Configuration()
        config.setLocales(LocaleList(Locale.CANADA_FRENCH, Locale.forLanguageTag("zh-Hant-TW")))
        engine.localizationPlugin.pushLocales(config)
        // Each locale becomes language, country, script and variant. fr-CA has an empty script,
        // and zh-Hant-TW puts Hant third.
        assertEquals(listOf("flutter/localization", listOf("setLocale", listOf("fr", "CA", "", "", "zh", "TW", "Hant", ""))), sent.takeLast(2))
    }

    @Test
    fun getStringResourceAnswersInTheGivenLocale() {
        val replies = listOf(mapOf("key" to "app_name"), mapOf("key" to "app_name", "locale" to "fr_FR"), mapOf("key" to "none")).map {
            var reply: Any? = null
            engine.dartExecutor.sendFromDart("flutter/localization", codec.encodeMessage(listOf("Localization.getStringResource", it))) { r -> reply = codec.decodeMessage(r) }
            reply
        }
        // app_name resolves per locale: app by default and appli for fr_FR. An unknown key replies
        // null.
        assertEquals(listOf(listOf("app"), listOf("appli"), listOf(null)), replies)
    }
}
