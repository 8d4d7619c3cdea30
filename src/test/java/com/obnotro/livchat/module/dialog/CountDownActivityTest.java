package com.obnotro.livchat.module.dialog;

import com.obnotro.livchat.Screens;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import account.login.MigrateSuccessDialog;
import app.databinding.HomeBinding;
import app.databinding.VideoPlayerBinding2;
import stubs.server.api.ApiServer;

/**
 * The limited-time offer: the migration reward's countdown shows home's countdown badge, whose tap opens the
 * offer screen; the screen counts down and closes when the time is up.
 */
@RunWith(RobolectricTestRunner.class)
public class CountDownActivityTest {
    @Test
    public void rewardCountdownShowsTheOfferUntilTimeIsUp() throws Exception {
        ApiServer server = ApiStandIn.start();
        // Six seconds leaves room for the badge and the offer screen to each show a running count
        // inside the 15-second wait.
        server.store.offerSeconds = 6;
        ApiStandIn.signIn(server, server.store.createAccount(4));
        // The userName and channel extras are what lead home to show the MigrateSuccessDialog that
        // is looked up below.
        Intent migrated = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("userName", "old").putExtra("channel", "Google");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, migrated).setup().visible().get();
        HomeBinding homeViews = home.binding;
        MigrateSuccessDialog done = (MigrateSuccessDialog) home.getSupportFragmentManager()
                .findFragmentByTag(MigrateSuccessDialog.class.getSimpleName());
        // The badge stays hidden until the reward is taken.
        assertEquals(View.GONE, homeViews.countDownView.getVisibility());

        Screens.shot(done.binding.labelThree, "migrated-reward");
        Screens.tap(done.binding.labelThree);
        TextView badgeTime = homeViews.countDownView.findViewById(R.id.tv_count_down);
        // The pattern accepts 00:01 to 00:05, so the badge must both be showing and already
        // counting down from 6.
        await(() -> homeViews.countDownView.getVisibility() == View.VISIBLE
                && badgeTime.getText().toString().matches("00:0[1-5]"));

        Screens.shot(homeViews.countDownView, "home-countdown");
        Screens.tap(homeViews.countDownView);
        Intent open = shadowOf(home).getNextStartedActivity();
        // Home may start other activities before the offer; each getNextStartedActivity call
        // consumes one intent until the CountDownActivity intent is found.
        while (open != null && !CountDownActivity.class.getName().equals(open.getComponent().getClassName())) {
            open = shadowOf(home).getNextStartedActivity();
        }
        CountDownActivity offer = Robolectric.buildActivity(CountDownActivity.class, open).setup().visible().get();
        VideoPlayerBinding2 views = offer.binding;
        // By the time the offer screen is built, at least a second has passed, so its title is
        // expected between 00:01 and 00:04.
        await(() -> views.titleView.getText().toString().matches("00:0[1-4]"));
        Screens.shot(views.titleView, "countdown-offer");
        await(offer::isFinishing);
        // When the offer ends, home's badge is hidden again.
        assertEquals(View.GONE, homeViews.countDownView.getVisibility());
    }

    /**
     * Polls the condition against a 15-second wall-clock deadline.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // Past the deadline the test fails instead of spinning forever.
                throw new AssertionError("timed out");
            }
            // The reward's countdown starts 3 s after the reply (a delayed post); its ticks come in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep lets ticks that arrive in real time land between the looper steps.
            Thread.sleep(20);
        }
    }
}
