package com.obnotro.livchat.module.messages.videohistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.VideoCallManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.VideoHistoryInfo;
import stubs.server.api.ApiServer;
import stubs.server.xmpp.Accounts;

/**
 * Video-call history: a call that rang out unanswered is reported as the ring screen reports it
 * (VideoCallManager.reportVideoCall, reason 5), stored, and the history screen lists it as missed.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoHistoryTest {
    @Test
    public void aMissedCallIsListedInTheHistoryScreen() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.signInConnected(server, server.store.createAccount(4));
        String caller = "cal" + System.nanoTime();
        Accounts.put("localhost", caller, "token-c");

        VideoCallManager.reportVideoCall(5, 0, caller + "@localhost", "");
        await(() -> DaoCore.daoSession.getVideoHistoryInfoDao().loadAll().size() == 1);
        VideoHistoryInfo stored = DaoCore.daoSession.getVideoHistoryInfoDao().loadAll().get(0);
        assertEquals(caller + "@localhost", stored.getJId());

        VideoHistoryActivity history = Robolectric.buildActivity(VideoHistoryActivity.class).setup().get();
        View list = history.findViewById(com.obnotro.livchat.R.id.fragment_container);
        await(() -> texts(list).contains("Missed calls"));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The texts the view shows once laid out. */
    private static List<String> texts(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
