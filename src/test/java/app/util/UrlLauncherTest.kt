/*
 * Drives the url_launcher Pigeon API from the Dart side of MainActivity's engine. Arguments are
 * encoded with Cls.instance and the reply list is decoded. Tests then check which intent the
 * activity started, what the application broadcast, or the state of a WebViewActivity built
 * directly. A reply list holds the result first, or an error code such as NO_ACTIVITY.
 */
package app.util

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.*
import app.main.MainActivity
import app.plugin.bridge.PlatformBridge
import io.flutter.plugins.urllauncher.WebViewActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import urllauncher.Cls

@RunWith(RobolectricTestRunner::class)
class UrlLauncherTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * The reply callback must fire before sendFromDart returns; otherwise answer is still null and
     * the cast to List throws.
     */
    private fun call(method: String, vararg args: Any?): List<*> {
        var answer: Any? = null
        activity.flutterEngine.dartExecutor.sendFromDart(
            "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.$method", Cls.instance.encodeMessage(args.toList()),
        ) { answer = Cls.instance.decodeMessage(it) }
        return answer as List<*>
    }

    /**
     * Builds the web view options; DOM storage is always off in these tests.
     */
    private fun options(js: Boolean, headers: Map<String, String>) =
        WebViewSettings().apply { enableJavaScript = js; enableDomStorage = false; this.headers = headers }

    private fun showTitle(show: Boolean) = BooleanHolder().apply { value = show }

    @Test
    fun canLaunchUrl() {
        assertEquals(listOf(false), call("canLaunchUrl", "https://a.com"))
        // Registering a resolver for a VIEW intent on that exact URL is what turns canLaunchUrl
        // from false to true.
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "b"; name = "M" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent("android.intent.action.VIEW", android.net.Uri.parse("https://a.com")), info)
        assertEquals(listOf(true), call("canLaunchUrl", "https://a.com"))
        assertEquals(listOf(false), call("supportsCustomTabs"))
    }

    @Test
    fun launchUrlWithHeaders() {
        // The headers reach the started intent as a Bundle under the browser headers extra.
        assertEquals(listOf(true), call("launchUrl", "https://a.com", mapOf("X-Key" to "1")))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("1", started.getBundleExtra("com.android.browser.headers")!!.getString("X-Key"))
    }

    @Test
    fun openUrlInApp() {
        // The two openUrlInApp calls differ in header and title flag. The first starts an intent
        // carrying the custom tabs title-visibility extra set to 1. The second starts
        // WebViewActivity, with the URL and the Authorization header as extras.
        assertEquals(listOf(true), call("openUrlInApp", "https://a.com", true, options(true, mapOf("Accept" to "*/*")), showTitle(true)))
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(1, tab.getIntExtra("android.support.customtabs.extra.TITLE_VISIBILITY", -1))
        assertEquals(listOf(true), call("openUrlInApp", "https://b.com", true, options(true, mapOf("Authorization" to "x")), showTitle(false)))
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://b.com", web.getStringExtra("url"))
        assertEquals("x", web.getBundleExtra("com.android.browser.headers")!!.getString("Authorization"))
    }

    @Test
    fun optionsWithUnsetFieldsCompareWithoutThrowing() {
        // Comparing holders whose fields are unset must not throw, and setting any field makes
        // them unequal.
        assertEquals(BooleanHolder(), BooleanHolder())
        assertNotEquals(BooleanHolder(), showTitle(true))
        assertEquals(WebViewSettings(), WebViewSettings())
        assertNotEquals(WebViewSettings(), options(true, emptyMap()))
    }

    @Test
    fun noActivityAndCloseWebView() {
        // After this setUp, which uses the application and kind 8, both launch calls reply with
        // the NO_ACTIVITY code instead of starting anything.
        PlatformBridge.setUp(activity.flutterEngine.dartExecutor, PlatformBridge(activity.application, 8))
        assertEquals("NO_ACTIVITY", call("launchUrl", "https://a.com", emptyMap<String, String>())[0])
        assertEquals("NO_ACTIVITY", call("openUrlInApp", "https://a.com", false, options(false, emptyMap()), showTitle(false))[0])
        // closeWebView replies with a null result and broadcasts the close action, the same action
        // ReceiverHandler kind 0 reacts to.
        assertEquals(listOf(null), call("closeWebView"))
        assertEquals("close action", shadowOf(activity.application).broadcastIntents.last().action)
    }

    @Test
    fun webViewActivityAndPopups() {
        val intent = Intent(activity, WebViewActivity::class.java).putExtra("url", "https://a.com")
            .putExtra("enableJavaScript", true)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals("https://a.com", shadowOf(web.webview).lastLoadedUrl)
        assertTrue(web.webview.settings.javaScriptEnabled)
        val transport = web.webview.WebViewTransport()
        // A popup request hands a new WebView back through the transport message. A URL loaded in
        // that popup ends up loaded in the main webview.
        shadowOf(web.webview).webChromeClient.onCreateWindow(web.webview, false, true, Message.obtain(Handler(Looper.getMainLooper()), 0, transport))
        shadowOf(transport.webView).webViewClient.shouldOverrideUrlLoading(transport.webView, "https://popup.com")
        assertEquals("https://popup.com", shadowOf(web.webview).lastLoadedUrl)
    }
}
