package com.obnotro.livchat.module.chat;

import static org.junit.Assert.assertEquals;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * What a sent text tells the server besides the message: each text of a user who has not paid
 * rewards the peer (reward_sms_user), and the chat screen's first sent text asks the server to sync
 * the chat's messages (sync_sms), once per opened chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRewardSmsTest {
    @Test
    public void sentTextsRewardThePeerAndTheFirstSyncsTheChat() throws Exception {
        ChatScreen screen = ChatScreen.signIn("rew", 10);
        screen.open();
        send(screen, "hi there");
        ChatScreen.await(() -> rewards(screen).size() == 1 && screen.server.store.chat.smsSyncs.containsKey(screen.me.jid));
        assertEquals(List.of(screen.me.jid), rewards(screen));
        assertEquals(List.of(screen.peerJid), screen.server.store.chat.smsSyncs.get(screen.me.jid));

        send(screen, "are you there?");
        ChatScreen.await(() -> rewards(screen).size() == 2);
        // The second text of the same screen syncs nothing more.
        assertEquals(List.of(screen.peerJid), screen.server.store.chat.smsSyncs.get(screen.me.jid));
        screen.peer.disconnect();
    }

    private static List<String> rewards(ChatScreen screen) {
        return screen.server.store.chat.rewardSms.getOrDefault(screen.peerJid, List.of());
    }

    private static void send(ChatScreen screen, String text) throws InterruptedException {
        screen.send(text);
        ChatScreen.await(() -> screen.texts().contains(text));
    }
}
