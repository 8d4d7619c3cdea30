/*
 * Each test opens ActivityPageActivity through its own start method. A bare host activity calls
 * it, the intent it starts is captured, and the page is built from that intent, so the page gets
 * exactly the extras that start puts in. The first test takes the object registered as
 * "jsInteractive" and calls it as the page script would, idling the main looper after each call so
 * the posted action runs. The second test covers an empty address, the bridge's loadError, and a
 * main-frame connection error reported to the WebViewClient.
 */
package com.obnotro.livchat.module.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.obnotro.livchat.R;

import com.obnotro.livchat.module.activities.pages.ActivityPageActivity;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.mine.UserDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

import activity.page.PagerJsBridge;
import app.databinding.AbstractChatWebBinding;

/** The H5 activity page: it loads its URL in the app's language and its script acts through the jsInteractive bridge. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPageTest {
    /**
     * Robolectric's WebView shadow only records the URLs it is asked to load, so nothing has to
     * listen at this address.
     */
    private static final String URL = "http://127.0.0.1:8080/activity/spring";

    /**
     * The returned page has gone through setup, so it has already read its intent and made its
     * first load.
     */
    private static ActivityPageActivity open(String url, String title) {
        Activity host = Robolectric.setupActivity(Activity.class);
        ActivityPageActivity.start(host, url, title);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityPageActivity.class, intent).setup().get();
    }

    @Test
    public void pageScriptOpensProfilesDetailsAndHome() {
        ActivityPageActivity page = open(URL, "Spring festival");
        WebView webView = ((AbstractChatWebBinding) page.binding).webView;
        ShadowWebView web = shadowOf(webView);
        // The address has no query, so the language goes on as "?lang=en", which is the app's
        // language under the default test config.
        assertEquals(URL + "?lang=en", web.getLastLoadedUrl());
        PagerJsBridge bridge = (PagerJsBridge) web.getJavascriptInterface("jsInteractive");

        // The page's script calls the bridge; the page acts on the main thread.
        bridge.jumpPersonDetail("anchor1@localhost");
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so the later check finds only the
        // intent that jumpMain starts.
        Intent profile = shadowOf(page).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("anchor1@localhost", profile.getStringExtra("jid"));
        assertEquals("activity_page", profile.getStringExtra("source"));

        bridge.enterEventDetails(URL + "/rules");
        shadowOf(Looper.getMainLooper()).idle();
        // The details address loads in the same WebView and gets the same language suffix, here
        // "/rules?lang=en".
        assertEquals(URL + "/rules?lang=en", web.getLastLoadedUrl());

        bridge.jumpMain();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), main.getComponent().getClassName());
        // The default of -1 keeps a missing extra from passing as tab 0.
        assertEquals(0, main.getIntExtra("first_tab_index", -1));

        // Checked before closePager, so the later true can only come from the bridge call.
        assertFalse(page.isFinishing());
        bridge.closePager();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPageWithoutAddressClosesAndAFailedLoadShowsTheErrorView() {
        // With an empty address the page finishes during setup instead of loading.
        assertTrue(open("", "Spring festival").isFinishing());

        // A null title is also accepted; this page goes on to the error cases.
        ActivityPageActivity page = open(URL, null);
        ((PagerJsBridge) shadowOf(((AbstractChatWebBinding) page.binding).webView).getJavascriptInterface("jsInteractive")).loadError();
        shadowOf(Looper.getMainLooper()).idle();
        // isShown also needs every ancestor to be visible, so the error view is really on screen.
        assertTrue(((AbstractChatWebBinding) page.binding).emptyView.isShown());

        // The WebView reports that the page itself failed while the device is online: "load failed", not "no connection".
        failMainFrame(((AbstractChatWebBinding) page.binding).webView);
        // The error view's description is where the page puts its message, and this check tells
        // "load failed" apart from any other text.
        TextView text = ((AbstractChatWebBinding) page.binding).emptyView.findViewById(R.id.result_desc);
        assertEquals(page.getString(R.string.load_failed), text.getText().toString());
    }

    /** What the WebView hands its client when the page's own address fails to load. */
    private static void failMainFrame(WebView webView) {
        // The request implements only what WebResourceRequest declares; isForMainFrame returns
        // true so that the error concerns the page itself rather than one of its resources.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(URL); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        WebResourceError error = new WebResourceError() {
            // A connect error code is paired with a refused-connection description, matching what
            // a failed page address reports.
            public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        };
        // The client that the activity installed is called directly; the shadow WebView never
        // raises this callback itself.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, request, error);
    }
}
