/*
 * Taps the match page's overlay twice against the API server from ApiStandIn.start(), using
 * MatchGreetTest.matchPage to open the match call each time. The reply counter in
 * ConfigurationPreferences is set to 6 before the first tap. So the greet is stored locally, but
 * the server's autoReplied map gets no anchor for the current user. Between the taps a second
 * message is added to the greet's thread, and after the second tap exactly one greet must still be
 * stored.
 */
package com.obnotro.livchat.module.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountManager;
import app.config.ConfigurationPreferences;
import app.databinding.MatchPageBinding;
import app.jalrito.JalriToCache;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/**
 * The auto-greet's limits: once six auto-replies were counted the greet is still stored but no reply is asked for;
 * a user who has already exchanged messages with the anchor is not greeted again.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchGreetRulesTest {
    private static final String GREET = "Hello from the match!";

    /**
     * Finds greets by exact text against GREET across every stored message. Other messages, such
     * as the "Hi!" answer added later, are not counted, so their text must differ from GREET.
     */
    private static List<Message> greets() {
        return DaoCore.daoSession.getMessageDao().loadAll().stream().filter(m -> GREET.equals(m.getTextString())).collect(Collectors.toList());
    }

    @Test
    public void noReplyAskedPastTheCapAndNoGreetAfterAnExchange() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Anchor mia = server.store.addAnchor("Mia", "");
        server.store.addGreet("en", "hello_1", GREET);
        HomeActivity home = HomeScreen.open();
        String me = AccountManager.getInstance().getCurrentJid();
        // Setting the counter to six puts the user at the cap before the first greet, so no
        // auto-reply request should follow it.
        ConfigurationPreferences.getInstance().setInt(6, JalriToCache.getReplyCountKey());

        HomeScreen.tap(((MatchPageBinding) MatchGreetTest.matchPage(home, mia).binding).overlayContainer);
        assertTrue(HomeScreen.waitUntil(() -> greets().size() == 1, 15000));
        // The result is not asserted. The wait only gives a reply request up to 1.5 s to arrive,
        // and the next line accepts either no entry or an empty set.
        HomeScreen.waitUntil(() -> server.store.autoReplied.containsKey(me), 1500);
        assertEquals(Collections.emptySet(), server.store.autoReplied.getOrDefault(me, Collections.emptySet()));
        // The counter still reads 6, so a greet past the cap is not counted.
        assertEquals(6, ConfigurationPreferences.getInstance().preferences.getInt(JalriToCache.getReplyCountKey(), 0));

        // Mia answered: the thread now holds two messages, so the next match with her greets no more.
        co.weldania.core.dao.Thread thread = greets().get(0).getThread();
        Message answer = new Message();
        DaoCore.createEntity(answer);
        answer.setTextString("Hi!");
        answer.setType(0);
        thread.addMessage(answer);
        HomeScreen.tap(((MatchPageBinding) MatchGreetTest.matchPage(home, mia).binding).overlayContainer);
        // The result is not asserted. The wait only lets a second greet, if one were sent, be
        // stored before the count below is checked.
        HomeScreen.waitUntil(() -> greets().size() > 1, 1500);
        assertEquals(1, greets().size());
    }
}
