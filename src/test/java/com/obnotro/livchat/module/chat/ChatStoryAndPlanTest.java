package com.obnotro.livchat.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obnotro.livchat.module.activities.pages.ActivityPageActivity;
import com.obnotro.livchat.protocol.nano.VCProto;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import co.weldania.core.dao.DaoCore;
import stubs.server.api.ChatDesk;

/**
 * The server's plan message and a story question in a chat: the plan message the server serves
 * shows in the chat and its link opens the web page; a story question from the peer shows its two
 * answers; the chosen one shows as the user's own message, is kept with the question (which is not
 * asked again) and reaches the server with the question's id and step.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatStoryAndPlanTest {
    @Test
    public void planMessageShowsAndAStoryQuestionIsAnswered() throws Exception {
        ChatScreen screen = ChatScreen.signIn("sto", 10);
        VCProto.PlanMsgConfig plan = new VCProto.PlanMsgConfig();
        plan.msgContent = "New here? Say hello.";
        plan.jumpMsg = "Read the guide";
        plan.jumpType = "web_view";
        plan.jumpUrl = screen.server.baseUrl() + "/guide";
        screen.server.store.chat.planMessages.add(plan);
        screen.open();

        ChatScreen.await(() -> screen.shown("New here? Say hello. Read the guide") != null);
        com.obnotro.livchat.Screens.shot(screen.chat.getWindow().getDecorView(), "chat-plan");
        ChatScreen.tap(screen.shown("New here? Say hello. Read the guide"));
        Intent page = shadowOf(screen.chat).getNextStartedActivity();
        assertEquals(ActivityPageActivity.class.getName(), page.getComponent().getClassName());

        JSONObject question = new JSONObject().put("text", "Do you like music?").put("step", "2").put("msg-id", "q7")
                .put("identify_name", "music").put("answer1", "Yes, a lot").put("answer2", "Not really");
        screen.peerSends(36, 1, question);
        ChatScreen.await(() -> screen.shown("Yes, a lot") != null && screen.shown("Not really") != null);
        assertNotNull("the question's row", screen.shown("Do you like music?"));
        com.obnotro.livchat.Screens.shot(screen.chat.getWindow().getDecorView(), "chat-story");
        ChatScreen.tap(screen.shown("Yes, a lot"));

        // The answer shows as the user's own message and the question's card is gone.
        ChatScreen.await(() -> screen.shown("Not really") == null && screen.texts().contains("Yes, a lot"));
        ChatScreen.await(() -> screen.server.store.chat.storyAnswers.containsKey(screen.me.jid));
        List<ChatDesk.StoryAnswer> answers = screen.server.store.chat.storyAnswers.get(screen.me.jid);
        assertEquals(1, answers.size());
        assertEquals(screen.peerJid, answers.get(0).targetJid);
        assertEquals("q7", answers.get(0).msgId);
        assertEquals("2", answers.get(0).step);
        assertEquals("Yes, a lot", answers.get(0).answer);
        ChatScreen.await(() -> DaoCore.daoSession.getMessageDao().loadAll().stream()
                .anyMatch(m -> "Yes, a lot".equals(m.valueForKey("use_choice"))));

        // Opened again, the answered question asks nothing.
        screen.chat.finish();
        screen.open();
        ChatScreen.await(() -> screen.texts().contains("Do you like music?"));
        assertNull(screen.shown("Not really"));
        screen.peer.disconnect();
    }
}
