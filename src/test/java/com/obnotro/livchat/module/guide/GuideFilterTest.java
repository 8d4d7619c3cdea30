package com.obnotro.livchat.module.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import app.config.ConfigurationPreferences;
import guide.GuideJsBridge;
import stubs.server.api.ApiServer;

/** The guide page a sign-in names: it shows once before home, and its answer (or its time-out) opens home. */
@RunWith(RobolectricTestRunner.class)
public class GuideFilterTest {
    /**
     * Returns the next intent the activity started, or null; each call consumes one intent.
     */
    private static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void signInShowsTheGuidePageWhoseAnswerOpensHome() throws Exception {
        ApiServer server = ApiStandIn.start();
        server.store.guideEnabled = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Splash's sign-in is given up to 20 s to start the guide.
        Intent toGuide = ApiStandIn.awaitStartedActivity(splash, 20000);
        assertNotNull(toGuide);
        assertEquals(GuideFilterActivity.class.getName(), toGuide.getComponent().getClassName());
        // The guideUrl extra is the server's base address followed by /guide.
        assertEquals(server.baseUrl() + "/guide", toGuide.getStringExtra("guideUrl"));

        ActivityController<GuideFilterActivity> controller = Robolectric.buildActivity(GuideFilterActivity.class, toGuide).setup();
        GuideFilterActivity guide = controller.get();
        ShadowWebView web = shadowOf(guide.binding.webView);
        // The web view loads that URL with a lang=en_US query added.
        assertEquals(server.baseUrl() + "/guide?lang=en_US", web.getLastLoadedUrl());
        // The page's script answers through the ClientJs bridge.
        ((GuideJsBridge) web.getJavascriptInterface("ClientJs")).guideResult("video");
        // Idling runs the work the bridge posts, so home's start can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), next(guide).getComponent().getClassName());
        assertEquals("video", ConfigurationPreferences.getInstance().readString("guide_page_result"));
        // Shown once: the stored page address is used up.
        assertEquals("", ConfigurationPreferences.getInstance().readString("guide_load_url"));
        // Home clears the task, which closes the guide page: its 20-second time-out opens home no second time.
        controller.pause().stop().destroy();
        // Twenty-one seconds is one more than the time-out, so a pending time-out would have fired
        // by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertNull(next(guide));
    }

    @Test
    public void aGuidePageThatDoesNotAnswerGivesWayToHomeAfterTwentySeconds() {
        // The guide URL points at an address where nothing answers, so the page never replies.
        Intent toGuide = new Intent(RuntimeEnvironment.getApplication(), GuideFilterActivity.class).putExtra("guideUrl", "http://127.0.0.1:9/guide");
        GuideFilterActivity guide = Robolectric.buildActivity(GuideFilterActivity.class, toGuide).setup().get();
        // At 19 s the time-out has not yet fired, so nothing has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertNull(next(guide));
        // One more second reaches 20 s, and home is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(HomeActivity.class.getName(), next(guide).getComponent().getClassName());
    }
}
