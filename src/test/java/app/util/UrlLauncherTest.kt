package app.util

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.webkit.WebView
import app.main.MainActivity
import app.plugin.bridge.PlatformBridge
import io.flutter.plugins.urllauncher.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import urllauncher.Cls

@RunWith(RobolectricTestRunner::class)
class UrlLauncherTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun call(method: String, vararg args: Any?): List<*> {
        var answer: Any? = null
        activity.flutterEngine.dartExecutor.sendFromDart(
            "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.$method", Cls.instance.encodeMessage(args.toList()),
        ) { answer = Cls.instance.decodeMessage(it) }
        return answer as List<*>
    }

    private fun options(js: Boolean, headers: Map<String, String>) =
        WebViewSettings().apply { enableJavaScript = js; enableDomStorage = false; this.headers = headers }

    private fun showTitle(show: Boolean) = BooleanHolder().apply { value = show }

    @Test
    fun canLaunchUrlOnlyWhenARealActivityResolves() {
        assertEquals(listOf(false), call("canLaunchUrl", "https://example.com"))
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.browser"; name = "Main" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW).setData(android.net.Uri.parse("https://example.com")), info)
        assertEquals(listOf(true), call("canLaunchUrl", "https://example.com"))
        assertEquals(listOf(false), call("supportsCustomTabs"))
    }

    @Test
    fun launchUrlStartsAViewIntentWithTheHeaders() {
        assertEquals(listOf(true), call("launchUrl", "https://example.com", mapOf("X-Key" to "1")))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("https://example.com", started.dataString)
        assertEquals("1", started.getBundleExtra("com.android.browser.headers")!!.getString("X-Key"))
    }

    @Test
    fun openUrlInAppUsesACustomTabOnlyForSafelistedHeaders() {
        assertEquals(listOf(true), call("openUrlInApp", "https://a.com", true, options(true, mapOf("Accept" to "*/*")), showTitle(true)))
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals(1, tab.getIntExtra("android.support.customtabs.extra.TITLE_VISIBILITY", -1))
        assertEquals(listOf(true), call("openUrlInApp", "https://b.com", true, options(true, mapOf("Authorization" to "x")), showTitle(false)))
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://b.com", web.getStringExtra("url"))
        assertTrue(web.getBooleanExtra("enableJavaScript", false))
        assertEquals("x", web.getBundleExtra("com.android.browser.headers")!!.getString("Authorization"))
    }

    @Test
    fun withoutAnActivityLaunchingAnswersNoActivity() {
        PlatformBridge.setUp(activity.flutterEngine.dartExecutor, PlatformBridge(RuntimeEnvironment.getApplication(), 8))
        assertEquals("NO_ACTIVITY", call("launchUrl", "https://a.com", emptyMap<String, String>())[0])
        assertEquals("NO_ACTIVITY", call("openUrlInApp", "https://a.com", false, options(false, emptyMap()), showTitle(false))[0])
        assertEquals(listOf(null), call("closeWebView"))
        assertEquals("close action", shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last().action)
    }

    @Test
    fun webViewActivityLoadsTheUrlAndSendsPopupsToItsWebView() {
        val intent = Intent(activity, WebViewActivity::class.java).putExtra("url", "https://a.com")
            .putExtra("enableJavaScript", true).putExtra("com.android.browser.headers", PlatformBridge.toBundle(mapOf("H" to "v")))
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals("https://a.com", shadowOf(web.c).lastLoadedUrl)
        assertEquals(mapOf("H" to "v"), shadowOf(web.c).lastAdditionalHttpHeaders)
        assertTrue(web.c.settings.javaScriptEnabled)
        assertFalse(web.c.settings.domStorageEnabled)
        val transport = web.c.WebViewTransport()
        shadowOf(web.c).webChromeClient.onCreateWindow(web.c, false, true, Message.obtain(Handler(Looper.getMainLooper()), 0, transport))
        shadowOf(transport.webView).webViewClient.shouldOverrideUrlLoading(transport.webView, "https://popup.com")
        assertEquals("https://popup.com", shadowOf(web.c).lastLoadedUrl)
    }
}
