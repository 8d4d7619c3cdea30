/*
 * Drives the help centre's live chat through its real screens under Robolectric, checking each
 * screen against the HelpCentreServer, which records what the app sends and plays the agents'
 * answers. A fresh server is started for every test, and every HostActivity a test builds is kept
 * in screens, so tearDown can close them together with the server and then clear the tracked
 * ticket status. openHome signs in and waits for the home to be loaded, and contactUs builds on it
 * to walk from an FAQ article to the chat. Every test begins with contactUs, and because the chat
 * polls, its rows are read through awaitShown and texts, which first run the main looper.
 */
package net.garrimex.ui.cs;

import static net.garrimex.HelpCentreTest.await;
import static net.garrimex.HelpCentreTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.obnotro.livchat.Screens;

import net.garrimex.HelpCentreTest;
import net.garrimex.common.AuthSession;
import net.garrimex.config.ApiConfig;
import net.garrimex.data.logic.auth.AuthTokenHelper;
import net.garrimex.data.logic.cs.TicketStatusTracker;
import net.garrimex.init.GarriMexSupport;
import net.garrimex.ui.HostActivity;
import net.garrimex.ui.task.widget.ReplyInputView;
import net.garrimex.utils.ResResolver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.server.helpcentre.HelpCentreServer;

/**
 * Live chat with the help centre's bot and agents, opened as an FAQ article's "Contact us" opens it,
 * against the stand-in server, which plays the agents.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConversationFragmentTest {
    /**
     * Replaced in setUp for every test, so FAQs, topics and chats added by one test never reach
     * another.
     */
    HelpCentreServer server;
    /**
     * Holds one controller per openHome call; a test may call it twice (homeShows... opens a
     * second home), and tearDown closes all of them.
     */
    final List<ActivityController<HostActivity>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HelpCentreTest.startServer();
    }

    @After
    public void tearDown() {
        HelpCentreTest.close(screens, server);
        // Clears the status held by TicketStatusTracker through a static call, so it does not
        // outlast the test.
        TicketStatusTracker.updateTicketStatus("");
    }

    /** Signs in and opens the help centre on its home, once it shows that many modules. */
    HostActivity openHome(int modules) throws Exception {
        AuthTokenHelper.getInstance().login();
        // The token may arrive after login returns, so the help centre is opened only once
        // AuthSession.token is non-empty.
        await(() -> !AuthSession.token.isEmpty());
        GarriMexSupport.show(new ApiConfig.Builder().build());
        // GarriMexSupport.show only starts an activity; the test takes that started intent and
        // builds HostActivity with it through setup(), which runs the activity up to resumed.
        screens.add(Robolectric.buildActivity(HostActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup());
        // The controller just added is the last in the list.
        HostActivity host = screens.get(screens.size() - 1).get();
        RecyclerView home = host.findViewById(ResResolver.getViewId("garrimex_rv_faq_home"));
        // The home counts as loaded only when its item count matches: 3 modules normally, 4 once
        // an open chat adds its own entry, as in homeShows....
        await(() -> home.getAdapter() != null && home.getAdapter().getItemCount() == modules);
        return host;
    }

    /**
     * Opens the help centre's home (that many modules, an FAQ article's topic among them) and starts the live chat as
     * a user does: the article, found not useful, offers "Contact us", whose tap opens the chat.
     */
    HostActivity contactUs(int modules) throws Exception {
        // Added before the home opens, so the home's topic list holds this article's topic.
        server.addFaq("f1", "s1", "How do I top up?", "<body><p>Open Coins and pick a pack.</p></body>");
        HostActivity host = openHome(modules);
        // Child 1 of the module content is the topics list, and its first row opens the article
        // added above.
        RecyclerView topics = (RecyclerView) ((ViewGroup) shown(host, "garrimex_faq_module_content")).getChildAt(1);
        await(() -> topics.getChildCount() > 0);
        Screens.tap(topics.getChildAt(0));
        ViewGroup rating = (ViewGroup) shown(host, "garrimex_evaluate_faq");
        // Child 2 of the rating view is the choice tapped next, after which the contact entrance
        // shows.
        await(() -> rating.getChildAt(2).isShown());
        Screens.shot(rating, "helpcentre-faq-page");
        Screens.tap(rating.getChildAt(2));
        ViewGroup contactUs = (ViewGroup) shown(host, "garrimex_cs_entrance");
        Screens.shot(contactUs, "helpcentre-faq-not-useful");
        // The entrance's first child opens the live chat.
        Screens.tap(contactUs.getChildAt(0));
        return host;
    }

    @Test
    public void liveChatStartedFromAnFaqOffersTheBotsChoicesAndShowsTheAgentsAnswer() throws Exception {
        // Topics are listed in the order they are added, so "Account" is row 1 of the bot's
        // choices, as asserted below.
        server.addChatTopic("pay", "Payment problem");
        server.addChatTopic("acc", "Account");
        HostActivity host = contactUs(3);
        RecyclerView choices = (RecyclerView) ((ViewGroup) shown(host, "garrimex_select_view")).getChildAt(0);
        await(() -> choices.getChildCount() == 2);
        assertEquals("Account", ((TextView) choices.getChildAt(1)).getText().toString());
        Screens.shot(choices, "helpcentre-live-chat-choices");
        // Row 0 is "Payment problem"; after confirming it, the server puts user u1 in the queue
        // for an agent.
        Screens.tap(choices.getChildAt(0));
        Screens.tap(shown(host, "garrimex_btn_confirm"));
        await(() -> server.waitingForAgent().contains("u1"));

        // Handed to an agent: the bar turns to typing, and the user's place in line shows.
        Screens.tap(shown(host, "garrimex_et_input"));
        ((EditText) host.findViewById(ResResolver.getViewId("garrimex_et_input"))).setText("I was charged twice");
        Screens.tap(shown(host, "garrimex_btn_send"));
        // Three messages are recorded by now; message 1 is the chosen topic (checked at the end),
        // and the typed text comes after it.
        await(() -> server.liveChat("u1").optJSONArray("messages").length() == 3);
        RecyclerView chat = host.findViewById(ResResolver.getViewId("garrimex_rv_msg_list"));
        // The queue notice arrives only through the chat's polling, so it is waited for with
        // awaitShown instead of being read at once.
        awaitShown(chat, "You are next in line for an agent");

        server.agentAnswer("u1", "Mia", "Sorry about that, we are refunding it");
        awaitShown(chat, "Sorry about that, we are refunding it");
        assertTrue(texts(chat).contains("I was charged twice"));
        assertTrue(texts(chat).contains("Mia is now helping you"));
        // Once an agent joins, the queue notice is gone from the rows and a join notice with the
        // agent's name replaces it.
        assertFalse(texts(chat).contains("You are next in line for an agent"));
        Screens.shot(chat, "helpcentre-live-chat-agent-answer");
        assertEquals("Payment problem", server.liveChat("u1").optJSONArray("messages").optJSONObject(1).optString("content"));
    }

    @Test
    public void intentCardOpensATopicsSubTopicsAndSendsTheOneChosen() throws Exception {
        // "pay" gets two sub-topics, so its intent card lists two entries once opened.
        server.addChatTopic("pay", "Payment problem", "Charged twice", "Coins missing");
        server.addChatTopic("acc", "Account");
        HostActivity host = contactUs(3);
        RecyclerView chat = (RecyclerView) shown(host, "garrimex_rv_msg_list");
        // Two items: row 0 and the intent card at row 1, which intents() reads.
        await(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() == 2);
        // Tapping entry 0 ("Payment problem") opens it in place, and the card's title and entries
        // change to that topic's sub-topics.
        tapIntent(chat, 0);
        ViewGroup subTopics = chat.getChildAt(1).findViewById(ResResolver.getViewId("garrimex_ll_intent_list"));
        assertEquals("Payment problem", ((TextView) chat.getChildAt(1).findViewById(ResResolver.getViewId("garrimex_tv_title"))).getText().toString());
        assertEquals(2, subTopics.getChildCount());
        Screens.shot(subTopics, "helpcentre-live-chat-intent-card");
        // Entry 1 is now "Coins missing"; it is sent with intentId "pay/1", the topic's id
        // followed by the sub-topic's index, and that puts the user in the agent queue.
        tapIntent(chat, 1);
        await(() -> server.waitingForAgent().contains("u1"));
        // Message 2 is the chosen sub-topic.
        JSONObject chosen = server.liveChat("u1").optJSONArray("messages").optJSONObject(2);
        assertEquals("Coins missing", chosen.optString("content"));
        assertEquals("pay/1", chosen.optString("intentId"));
    }

    /**
     * Taps an entry of the chat's intent card once it shows (a double tap within half a second counts once, so time
     * passes first).
     */
    static void tapIntent(RecyclerView chat, int index) throws InterruptedException {
        // Advancing the main looper by one second puts more than the half-second window between
        // this tap and any earlier one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waits until the card has that entry and the entry has a width above zero, so it has been
        // laid out before it is tapped.
        await(() -> chat.getChildCount() > 1 && intents(chat).getChildCount() > index && intents(chat).getChildAt(index).getWidth() > 0);
        Screens.tap(intents(chat).getChildAt(index));
    }

    static ViewGroup intents(RecyclerView chat) {
        // In these tests the intent card is always row 1 of the chat.
        return chat.getChildAt(1).findViewById(ResResolver.getViewId("garrimex_ll_intent_list"));
    }

    @Test
    public void homeShowsTheOpenChatWithAnUnreadAnswerAndGoesOnWithIt() throws Exception {
        HostActivity host = contactUs(3);
        RecyclerView chat = (RecyclerView) shown(host, "garrimex_rv_msg_list");
        awaitShown(chat, "Hi, how can we help you?");
        // Back on the home (Back twice: the chat, then the article), the open chat is listed, with nothing unread.
        Screens.tap(shown(host, "garrimex_tv_title_bar_back"));
        // Waits until the article page shows again before the second Back.
        shown(host, "garrimex_evaluate_faq");
        Screens.tap(shown(host, "garrimex_tv_title_bar_back"));
        RecyclerView home = (RecyclerView) shown(host, "garrimex_rv_faq_home");
        // Four items, since the open chat now adds its entry to the 3 modules.
        await(() -> home.getAdapter() != null && home.getAdapter().getItemCount() == 4);
        shown(host, "garrimex_tv_in_ticket_continue");
        // No agent has answered yet, so the unread mark stays hidden.
        assertEquals(View.GONE, host.findViewById(ResResolver.getViewId("garrimex_v_in_ticket_unread")).getVisibility());

        // The answer comes while the chat is not open; a second home is then opened, which is
        // added to screens and closed in tearDown.
        server.agentAnswer("u1", "Mia", "We found your payment");
        HostActivity again = openHome(4);
        View goOn = shown(again, "garrimex_tv_in_ticket_continue");
        Screens.shot(goOn, "helpcentre-home-open-chat");
        TextView summary = again.findViewById(ResResolver.getViewId("garrimex_tv_in_ticket_summary"));
        // The summary shows the latest answer, and the unread mark is now visible.
        assertEquals("We found your payment", summary.getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(ResResolver.getViewId("garrimex_v_in_ticket_unread")).getVisibility());
        Screens.tap(goOn);
        // Tapping the open-chat entry opens the same chat, showing the answer that came in while
        // it was closed.
        awaitShown((RecyclerView) shown(again, "garrimex_rv_msg_list"), "We found your payment");
    }

    @Test
    public void fileSentInTheLiveChatIsStoredAndShowsAsAFileRow() throws Exception {
        HostActivity host = contactUs(3);
        shown(host, "garrimex_et_input");
        File receipt = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.pdf");
        // The text is 16 bytes ("%PDF-1.4" is 8, the space 1, "receipt" 7), which is the "16 B"
        // asserted for the file row.
        Files.write(receipt.toPath(), "%PDF-1.4 receipt".getBytes());
        // The system picker's answer: the file is uploaded to the help centre, then sent.
        ((ReplyInputView) ((ViewGroup) host.findViewById(ResResolver.getViewId("garrimex_fl_bottom")))
                .getChildAt(0)).onPickSuccess(receipt);
        View send = shown(host, "garrimex_btn_send");
        // Send becomes enabled only after the upload, so tapping it earlier would not send the
        // file.
        await(send::isEnabled);
        Screens.tap(send);
        // Two messages: the first, then the file message at index 1, which carries the attachment.
        await(() -> server.liveChat("u1").optJSONArray("messages").length() == 2);
        JSONArray files = server.liveChat("u1").optJSONArray("messages").optJSONObject(1).optJSONArray("attachments");
        assertEquals("receipt.pdf", files.optJSONObject(0).optString("filename"));
        RecyclerView chat = host.findViewById(ResResolver.getViewId("garrimex_rv_msg_list"));
        // Two rows; row 1 is the file row, read by its own name and size fields and not by
        // garrimex_tv_msg.
        await(() -> chat.getChildCount() == 2);
        View row = chat.getChildAt(1);
        Screens.shot(row, "helpcentre-live-chat-file");
        assertEquals("receipt.pdf", ((TextView) row.findViewById(ResResolver.getViewId("garrimex_tv_file_name"))).getText().toString());
        assertEquals("16 B", ((TextView) row.findViewById(ResResolver.getViewId("garrimex_tv_file_size"))).getText().toString());
    }

    /** Lets the chat's fetches run (the page asks every two seconds) until the text shows. */
    static void awaitShown(RecyclerView chat, String text) throws InterruptedException {
        // Polls for up to 20 seconds of wall time. Each pass advances the main looper 500 ms, so
        // the page's two-second fetch comes due every fourth pass, and the 20 ms sleep gives other
        // threads time, such as the server's replies.
        for (long end = System.currentTimeMillis() + 20000; !texts(chat).contains(text) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        // Checked again after the loop, so a timeout fails here with the text missing.
        assertTrue(texts(chat).contains(text));
    }

    /** The texts of the chat's rows, as its window lays them out. */
    static List<String> texts(RecyclerView chat) {
        // Runs the main looper's pending work first, so rows added by a fetch that just finished
        // are laid out before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < chat.getChildCount(); i++) {
            View row = chat.getChildAt(i);
            // A row may itself be a TextView or hold garrimex_tv_msg; rows with neither, such as
            // the intent card or a file row, add nothing.
            TextView text = row instanceof TextView ? (TextView) row : row.findViewById(ResResolver.getViewId("garrimex_tv_msg"));
            if (text != null) {
                shown.add(text.getText().toString());
            }
        }
        return shown;
    }
}
