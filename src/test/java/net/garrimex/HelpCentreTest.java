/*
 * Runs the help-centre module against a local HelpCentreServer, through the module's own request
 * stack and its HostActivity. Each test starts a fresh server with app-1 registered and the
 * module's static identity set to user u1. Screens built during a test are kept so teardown can
 * destroy them before logging out and stopping the server. Most tests sign in, open the home and
 * wait for its module count, then move between screens by tapping views found by resource name. A
 * shared polling helper, await, runs the main looper between checks because server replies arrive
 * on other threads.
 */
package net.garrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.Screens;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.garrimex.common.ApiEndpoints;
import net.garrimex.common.AppIdentity;
import net.garrimex.common.AuthSession;
import net.garrimex.config.ApiConfig;
import net.garrimex.core.ui.dialog.AlertDialog;
import net.garrimex.config.GarriMexContext;
import net.garrimex.data.logic.auth.AuthTokenHelper;
import net.garrimex.event.EventType;
import net.garrimex.init.GarriMexSupport;
import net.garrimex.ui.HostActivity;
import net.garrimex.ui.task.helper.TaskEvaluateHelper;
import net.garrimex.ui.webkit.GarriMexWebView;
import net.garrimex.ui.widget.GarriMexEvaluateView;
import net.garrimex.ui.widget.GarriMexFaqCardLayout;
import net.garrimex.ui.widget.GarriMexRatingBar;
import net.garrimex.utils.ResResolver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.json.JSONArray;

import stubs.server.helpcentre.HelpCentreServer;

/**
 * The help centre over its stand-in server: token, bulletins and the ticket list, through the
 * module's own request stack (signed, encrypted requests) and its host screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HelpCentreTest {
    HelpCentreServer server;
    /**
     * Every controller built by open is collected here so close can destroy it after the test.
     */
    final List<ActivityController<HostActivity>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // A new server for each test, so tickets, FAQs and bulletins never carry over between
        // tests.
        server = startServer();
    }

    @After
    public void tearDown() {
        close(screens, server);
    }

    /** The stand-in server with app-1 registered, and the module pointed at it as app-1's user u1. */
    public static HelpCentreServer startServer() throws Exception {
        // app-1 is registered with key-1, the same key assigned to AppIdentity below, so signed
        // requests match.
        HelpCentreServer server = new HelpCentreServer();
        server.registerApp("app-1", "key-1");
        // The module's context is set before the endpoints are pointed at the server's start()
        // result.
        GarriMexContext.getInstance().setContext(RuntimeEnvironment.getApplication());
        ApiEndpoints.init(server.start());
        // These static fields persist between tests; each test's setUp assigns them again.
        AppIdentity.appId = "app-1";
        AppIdentity.appKey = "key-1";
        AuthSession.userId = "u1";
        AuthSession.accountId = "u1";
        return server;
    }

    /**
     * Screens are destroyed first, then the token is logged out so the next test starts signed
     * out, and last the server stops.
     */
    public static void close(List<ActivityController<HostActivity>> screens, HelpCentreServer server) {
        for (ActivityController<HostActivity> screen : screens) {
            screen.destroy();
        }
        AuthTokenHelper.getInstance().logout();
        server.stop();
    }

    HostActivity open(Intent intent) {
        // Builds and sets up the activity, keeps its controller for teardown, and returns the
        // activity just added.
        screens.add(Robolectric.buildActivity(HostActivity.class, intent).setup());
        return screens.get(screens.size() - 1).get();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for at most 20 s. Each pass idles the main looper so posted callbacks run, then
        // sleeps so background requests can progress. The final assert fails the test if the time
        // ran out.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void ticketListShowsTheUsersTickets() throws Exception {
        server.addTicket("u1", "T-1", "Refund for order 77", "I was charged twice", "processing");
        // u2's ticket must be filtered out. openTicketList waits for exactly one row, and the
        // title checked is u1's.
        server.addTicket("u2", "T-2", "Someone else's ticket", "Not mine", "processing");
        AuthTokenHelper.getInstance().login();
        await(() -> !AuthSession.token.isEmpty());

        RecyclerView list = openTicketList(openHome(3));
        Screens.shot(list, "helpcentre-ticket-list");
        // findViewById on the list returns the first matching descendant, which here is the single
        // row's title.
        TextView title = list.findViewById(ResResolver.getViewId("garrimex_tv_name"));
        assertEquals("Refund for order 77", title.getText().toString());
        // Showing the list is reported to the tracking sink.
        await(() -> server.trackedEvents().stream().anyMatch(e -> "taskCenterHistoryList".equals(e.optString("event"))));
    }

    @Test
    public void ticketListLoadsAgainAPageThatFailed() throws Exception {
        // 25 tickets fill a first page of 20 and leave 5 for page 2.
        for (int i = 1; i <= 25; i++) {
            server.addTicket("u1", "T-" + i, "Ticket " + i, "Content " + i, "processing");
        }
        HostActivity host = openHome(3);
        Screens.tap(shown(host, "garrimex_ll_history_task"));
        RecyclerView list = (RecyclerView) shown(host, "garrimex_rv_ticket");
        await(() -> list.getAdapter().getItemCount() == 20);
        // Page 2 fails once: its loading row goes away, and scrolling down again asks for it anew.
        String pages = ApiEndpoints.TASK_LIST;
        // Pointing the list endpoint at a path that does not exist makes the page-2 request fail.
        ApiEndpoints.TASK_LIST = pages + "-unreachable";
        // Scrolling far past the end triggers the next page load.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        // After the failure the count is back at 20 page items, with no extra loading row left
        // behind.
        await(() -> list.getAdapter().getItemCount() == 20);
        ApiEndpoints.TASK_LIST = pages;
        // Scrolling up and then down again is a fresh downward scroll to the end, which asks for
        // page 2 again, now at the restored endpoint.
        list.scrollBy(0, -300);
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == 25);
    }

    @Test
    public void ticketRatingOffersNoOpinionsLeftFromTheTicketBefore() throws Exception {
        // A ticket rated on three levels, then one rated on one: level 3 has no opinions now.
        TaskEvaluateHelper.INSTANCE.prepareDataSource(new JSONArray(
                "[{satisfyList:[{msg:'Slow'}]},{satisfyList:[]},{satisfyList:[{msg:'Fast'}]}]"), 0);
        // The second source has a single level, so the opinion array must be rebuilt from it, not
        // topped up from the first.
        TaskEvaluateHelper.INSTANCE.prepareDataSource(new JSONArray("[{satisfyList:[{msg:'Rude'}]}]"), 0);
        assertEquals(1, TaskEvaluateHelper.INSTANCE.getOpinionArray().size());
    }

    /** Signs in and opens the help centre on its home, once it shows that many modules. */
    HostActivity openHome(int modules) throws Exception {
        // Waits for a non-empty token before showing, so the home's requests go out already signed
        // in.
        AuthTokenHelper.getInstance().login();
        await(() -> !AuthSession.token.isEmpty());
        GarriMexSupport.show(new ApiConfig.Builder().build());
        // show starts HostActivity from the application, so the intent is taken from the
        // application's shadow.
        HostActivity host = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RecyclerView home = host.findViewById(ResResolver.getViewId("garrimex_rv_faq_home"));
        // The caller passes the module count its server data produces; a stale or partial home
        // does not satisfy the wait.
        await(() -> home.getAdapter() != null && home.getAdapter().getItemCount() == modules);
        return host;
    }

    /** The view with that id, once it is laid out and shows in the host's window. */
    public static View shown(HostActivity host, String id) throws InterruptedException {
        int viewId = ResResolver.getViewId(id);
        // A width above 0 means the view has been laid out, not just inflated and shown.
        await(() -> host.findViewById(viewId) != null && host.findViewById(viewId).isShown() && host.findViewById(viewId).getWidth() > 0);
        return host.findViewById(viewId);
    }

    /** The view is drawn whole inside the window, none of it cut by its parents or the window's edge. */
    static void assertWhole(View view) {
        android.graphics.Rect drawn = new android.graphics.Rect();
        // getGlobalVisibleRect returns false when nothing shows. Otherwise the visible rect equals
        // the full size only if nothing is cut: a 200 by 40 view missing 10 px at its bottom gives
        // 200 by 30 and fails.
        assertTrue(view.getGlobalVisibleRect(drawn) && drawn.width() == view.getWidth() && drawn.height() == view.getHeight());
    }

    /** From the home's profile module, "Past tasks" (or "Past tickets", the chats): the list, once it shows one. */
    static RecyclerView openTicketList(HostActivity host) throws Exception {
        return openList(host, "garrimex_ll_history_task");
    }

    static RecyclerView openList(HostActivity host, String entry) throws Exception {
        Screens.tap(shown(host, entry));
        RecyclerView list = (RecyclerView) shown(host, "garrimex_rv_ticket");
        // Waits for exactly one row, so callers must put exactly one item for u1 on the server.
        await(() -> list.getChildCount() == 1);
        return list;
    }

    /** Opens the ticket list and taps the one ticket: its detail opens, loaded from the stand-in. */
    HostActivity openTicketDetail(int homeModules) throws Exception {
        HostActivity host = openHome(homeModules);
        // Taps the list's only row.
        Screens.tap(openTicketList(host).getChildAt(0));
        TextView time = (TextView) shown(host, "garrimex_tv_task_time");
        // A non-empty time text shows that the detail has been loaded from the server.
        await(() -> time.length() > 0);
        return host;
    }

    @Test
    public void ticketDetailShowsItsStatusAndRepliesAndTakesAReplyButNotAnEmptyOne() throws Exception {
        server.addTicket("u1", "T-1", "Refund for order 77", "I was charged twice", "processing");
        server.addAgentReply("u1", "T-1", "We are checking your order");
        HostActivity host = openTicketDetail(3);
        RecyclerView replies = (RecyclerView) shown(host, "garrimex_rv_reply");
        // A single row: the agent reply added on the server.
        await(() -> replies.getChildCount() == 1);
        Screens.shot(replies, "helpcentre-ticket-detail");
        TextView reply = replies.getChildAt(0).findViewById(ResResolver.getViewId("garrimex_tv_reply"));
        assertEquals("We are checking your order", reply.getText().toString());
        // The replies list under their title, each reply's date and text whole inside the card.
        assertTrue(replies.getTop() >= host.findViewById(ResResolver.getViewId("garrimex_tv_reply_title")).getBottom());
        assertWhole(reply);
        assertWhole(replies.getChildAt(0).findViewById(ResResolver.getViewId("garrimex_tv_time")));
        // The status card shows the ticket's status.
        ViewGroup steps = (ViewGroup) shown(host, "garrimex_step_view");
        // The step view's second child holds the text carrying the ticket's status.
        assertTrue(((TextView) steps.getChildAt(1)).getText().toString().contains("processing"));

        Screens.tap(shown(host, "garrimex_btn_reply"));
        AlertDialog composer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(composer.isShowing());
        EditText input = composer.getView(ResResolver.getViewId("garrimex_et_input"));
        View send = composer.getView(ResResolver.getViewId("garrimex_btn_send"));
        // Whitespace only: after send the composer must still be showing, meaning nothing was
        // sent.
        input.setText("   ");
        Screens.shot(input, "helpcentre-ticket-reply-composer");
        Screens.tap(send);
        assertTrue(composer.isShowing());
        input.setText("Order 77, paid on Monday");
        Screens.tap(send);
        assertFalse(composer.isShowing());
        // Two messages on the server now: the agent reply and the new one.
        await(() -> server.ticket("u1", "T-1").optJSONArray("messageList").length() == 2);
        JSONArray stored = server.ticket("u1", "T-1").optJSONArray("messageList");
        // The new message is at index 0, so the newest comes first, both in the stored list and in
        // the list on screen.
        assertEquals("Order 77, paid on Monday", stored.optJSONObject(0).optString("content"));
        await(() -> replies.getChildCount() == 2);
        Screens.shot(replies, "helpcentre-ticket-replied");
        assertEquals("Order 77, paid on Monday",
                ((TextView) replies.getChildAt(0).findViewById(ResResolver.getViewId("garrimex_tv_reply"))).getText().toString());

        // The title bar names the page; its Back returns to the list, which names itself.
        TextView title = (TextView) shown(host, "garrimex_tv_title_bar_title");
        // The same title TextView is reused: it reads "My tickets" on the detail and changes to
        // "Past tasks" back on the list.
        assertEquals("My tickets", title.getText().toString());
        Screens.tap(shown(host, "garrimex_tv_title_bar_back"));
        RecyclerView list = (RecyclerView) shown(host, "garrimex_rv_ticket");
        await(() -> list.getChildCount() == 1);
        assertEquals("Past tasks", title.getText().toString());
        Screens.shot(list, "helpcentre-ticket-list-back");
    }

    @Test
    public void finishedTicketIsResolvedAndRated() throws Exception {
        server.addTicket("u1", "T-1", "Refund for order 77", "I was charged twice", "processing");
        server.addAgentReply("u1", "T-1", "We refunded order 77");
        server.finishTicket("u1", "T-1");
        HostActivity host = openTicketDetail(2);
        RecyclerView replies = (RecyclerView) shown(host, "garrimex_rv_reply");
        assertTrue(replies.getTop() >= host.findViewById(ResResolver.getViewId("garrimex_tv_reply_title")).getBottom());
        ViewGroup bottom = (ViewGroup) shown(host, "garrimex_bottom_container");
        // The ticket is finished: "was it solved?" first, then the rating.
        assertTrue(host.findViewById(ResResolver.getViewId("garrimex_rating_bar")) == null);
        Screens.shot(bottom, "helpcentre-ticket-solved");
        // Taps, by position, the first child of the second child of the bottom container's first
        // child.
        Screens.tap(((ViewGroup) ((ViewGroup) bottom.getChildAt(0)).getChildAt(1)).getChildAt(0));
        await(() -> server.ticket("u1", "T-1").optBoolean("isResolve"));
        GarriMexRatingBar stars = (GarriMexRatingBar) shown(host, "garrimex_rating_bar");
        // Child index 3 is the fourth star, which the server stores as star 4.
        Screens.tap(stars.getChildAt(3));
        Screens.shot(stars, "helpcentre-ticket-rating");
        Screens.tap(shown(host, "garrimex_btn_submit"));
        await(() -> server.ticket("u1", "T-1").optBoolean("isEvaluate"));
        assertEquals(4, server.ticket("u1", "T-1").optInt("star"));
        Screens.shot(replies, "helpcentre-ticket-rated");
    }

    @Test
    public void faqHomeShowsTheOngoingTicketAndOpensAnArticleThatIsRated() throws Exception {
        server.addFaq("f1", "s1", "How do I top up?", "<body><p>Open Coins and pick a pack.</p></body>");
        server.addTicket("u1", "T-1", "Refund for order 77", "I was charged twice", "processing");
        HostActivity host = openHome(4);
        TextView ongoing = (TextView) shown(host, "garrimex_tv_in_task_center_title");
        assertEquals("Refund for order 77", ongoing.getText().toString());
        Screens.shot(ongoing, "helpcentre-home");

        GarriMexFaqCardLayout topics = (GarriMexFaqCardLayout) shown(host, "garrimex_faq_module_content");
        // The card layout's second child is the topic list.
        RecyclerView topicList = (RecyclerView) topics.getChildAt(1);
        await(() -> topicList.getChildCount() == 1);
        assertEquals("How do I top up?", ((TextView) topicList.getChildAt(0)).getText().toString());
        Screens.tap(topicList.getChildAt(0));
        await(() -> host.findViewById(ResResolver.getViewId("garrimex_web_view")) != null);
        GarriMexWebView page = host.findViewById(ResResolver.getViewId("garrimex_web_view"));
        // The shadow records the last loadDataWithBaseURL call; the article's HTML is checked in
        // the data loaded that way.
        await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Open Coins and pick a pack."));

        GarriMexEvaluateView rating = (GarriMexEvaluateView) shown(host, "garrimex_evaluate_faq");
        await(() -> rating.getChildAt(1).isShown());
        Screens.shot(rating, "helpcentre-faq-article");
        // After the tap the server counts one useful vote, and the tapped view is hidden.
        Screens.tap(rating.getChildAt(1));
        await(() -> server.faq("f1").optInt("useful") == 1);
        assertEquals(View.GONE, rating.getChildAt(1).getVisibility());
    }

    @Test
    public void pastChatShowsItsMessagesAndItsRatingIsStored() throws Exception {
        server.addConversation("u1", "C-1", "Top-up failed");
        server.addChatMessage("u1", "C-1", true, "My top-up failed");
        server.addChatMessage("u1", "C-1", false, "We refunded it");
        server.askChatRating("u1", "C-1", "Fast", "Friendly");
        HostActivity host = openHome(2);
        Screens.tap(openList(host, "garrimex_ll_history_ticket").getChildAt(0));
        RecyclerView chat = (RecyclerView) shown(host, "garrimex_rv_msg_list");
        // Three rows; the agent's reply, added second on the server, is at index 1.
        await(() -> chat.getChildCount() == 3);
        assertEquals("We refunded it", ((TextView) chat.getChildAt(1).findViewById(ResResolver.getViewId("garrimex_tv_msg"))).getText().toString());

        GarriMexRatingBar stars = (GarriMexRatingBar) shown(host, "garrimex_rating_bar");
        // Child index 4 is the fifth star, stored as starIndex 5.
        Screens.tap(stars.getChildAt(4));
        Screens.shot(chat, "helpcentre-past-chat-rating");
        Screens.tap(shown(host, "garrimex_btn_submit_rate"));
        await(() -> server.conversation("u1", "C-1").optInt("starIndex") == 5);
    }

    @Test
    public void openingTheHelpCentreShowsUnreadBulletinsOnce() throws Exception {
        server.addBulletin("b7", "Service notice", "Top-ups are back", 0, 0);
        // The bulletin added with 1 and 2 as its last arguments must not appear: only b7 reaches
        // the pop-up and the flipper.
        server.addBulletin("old", "Expired", "Gone", 1, 2);
        GarriMexSupport.show(new ApiConfig.Builder().build());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HostActivity host = open(opened);
        // The pop-up comes from a request, so the test waits until the latest dialog is showing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog pager = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView content = pager.getView(ResResolver.getViewId("garrimex_tv_announcement_content"));
        assertEquals("Top-ups are back", content.getText().toString());
        Screens.shot(content, "helpcentre-bulletin");
        Screens.tap(pager.getView(ResResolver.getViewId("garrimex_tv_announcement_close")));
        assertFalse(pager.isShowing());
        // The home lists it too, among its modules.
        RecyclerView home = host.findViewById(ResResolver.getViewId("garrimex_rv_faq_home"));
        await(() -> home.getAdapter() != null && home.getAdapter().getItemCount() == 3);
        ViewFlipper titles = (ViewFlipper) shown(host, "garrimex_vf_announcement");
        // A single flipper child, so only one bulletin is listed on the home.
        assertEquals(1, titles.getChildCount());
        assertEquals("Service notice", ((TextView) titles.getCurrentView()).getText().toString());

        // Shown bulletins are remembered, so opening again pops nothing up (the pop-up's answer
        // is posted before the home's, which lists the bulletin again).
        HostActivity again = open(opened);
        RecyclerView againHome = again.findViewById(ResResolver.getViewId("garrimex_rv_faq_home"));
        await(() -> againHome.getAdapter() != null && againHome.getAdapter().getItemCount() == 3);
        // Had a new pop-up been shown, it would be the latest dialog and showing; the latest one
        // is still the dialog closed above.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A reply cut off mid-body is a failure that the caller hears of, for a request and an upload. */
    @Test
    public void replyCutOffMidBodyIsReportedAsAFailure() throws Exception {
        // Port 0 picks a free port, 5 is the backlog, and the socket listens on loopback only.
        java.net.ServerSocket cut = new java.net.ServerSocket(0, 5, java.net.InetAddress.getLoopbackAddress());
        new Thread(() -> {
            while (true) {
                try (java.net.Socket socket = cut.accept()) {
                    // The header promises 99 bytes, but only the 9 characters {"code":1 follow.
                    // shutdownOutput then ends the stream early, and the client's input is drained
                    // until it closes.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 99\r\n\r\n{\"code\":1".getBytes());
                    socket.shutdownOutput();
                    socket.getInputStream().transferTo(java.io.OutputStream.nullOutputStream());
                } catch (java.io.IOException e) {
                    // Closing cut at the end of the test makes accept throw, which ends this
                    // thread.
                    return;
                }
            }
        }).start();
        // All requests after this, the JSON post and the upload, go to the truncating server.
        ApiEndpoints.init("http://127.0.0.1:" + cut.getLocalPort());
        // Slot 0 takes the request's failure message and slot 1 takes the URL reported by the
        // upload listener.
        String[] heard = new String[2];
        net.garrimex.core.net.http.GarriMexRequest.getInstance().requestPostByJson(ApiEndpoints.TASK_LIST, null,
                new net.garrimex.core.net.http.callback.ReqCallback<String>() {
                    @Override
                    public void onFailure(String reqTag, int errorCode, String msg) {
                        heard[0] = msg;
                    }
                });
        java.io.File file = java.io.File.createTempFile("note", ".txt");
        net.garrimex.utils.UploadFileHelper.getInstance().setOnUploadFileListener(url -> heard[1] = url).performUpload(file);
        await(() -> heard[0] != null && "".equals(heard[1]));
        // Closes the server socket, which stops its accept loop.
        cut.close();
    }

    @Test
    public void requestSignedWithAnotherKeyGetsNoToken() throws Exception {
        // Registering app-1 again with another key means requests signed with key-1 no longer
        // verify.
        server.registerApp("app-1", "another-key");
        // The host app's sign-in listener hears the outcome once the module's retries are spent.
        String[] outcome = new String[1];
        GarriMexSupport.registerAsyncEventListener(EventType.USER_LOGIN, (data, ack) -> outcome[0] = data);
        // Set before login, so the login path is told a callback is required.
        AuthTokenHelper.getInstance().setRequireCallback(true);
        AuthTokenHelper.getInstance().login();
        for (long end = System.currentTimeMillis() + 60000; outcome[0] == null && System.currentTimeMillis() < end; ) {
            // Each pass advances the looper by 500 ms so delayed retries come due, for at most 60
            // s of real time.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            Thread.sleep(20);
        }
        assertEquals(-2, new org.json.JSONObject(outcome[0]).optInt("code"));
        // After the failed sign-in, no token is available and the session token stays empty.
        assertFalse(AuthTokenHelper.isTokenAvailable());
        assertTrue(AuthSession.token.isEmpty());
    }
}
