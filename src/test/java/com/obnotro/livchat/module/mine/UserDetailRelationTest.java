package com.obnotro.livchat.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.chat.MessageChatActivity;
import com.obnotro.livchat.module.display.DisplayPictureActivity;
import com.obnotro.livchat.module.like.LikeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ConcurrentHashMap;

import app.databinding.UserDetailBinding;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class UserDetailRelationTest {
    /** The like button shows the relation the server keeps: liked for an anchor liked before, not for one passed on. */
    @Test
    public void theLikeButtonShowsTheStoredRelation() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Anchor liked = server.store.addAnchor("Mia", "");
        ApiStore.Anchor passed = server.store.addAnchor("Noa", "");
        ApiStore.Account user = ApiStandIn.signIn(server, server.store.createAccount(4));
        server.store.liked.computeIfAbsent(user.jid, k -> ConcurrentHashMap.newKeySet()).add(liked.info.jid);
        server.store.disliked.computeIfAbsent(user.jid, k -> ConcurrentHashMap.newKeySet()).add(passed.info.jid);

        likeButtonOnProfile(passed.info.jid, false);
        likeButtonOnProfile(liked.info.jid, true);
    }

    /** Opens the anchor's profile and waits until its like button shows the stored relation ("liked" or not). */
    private static void likeButtonOnProfile(String jid, boolean liked) throws InterruptedException {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class)
                .putExtra("jid", jid).putExtra("source", "test");
        UserDetailActivity page = Robolectric.buildActivity(UserDetailActivity.class, open).setup().get();
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                && !(LikeManager.getInstance().relations.containsKey(jid) && page.fragment.binding.mediaSection.isSelected() == liked); ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(page.isFinishing());
        assertTrue("relation not loaded", LikeManager.getInstance().relations.containsKey(jid));
        assertEquals(liked, page.fragment.binding.mediaSection.isSelected());
    }
}
