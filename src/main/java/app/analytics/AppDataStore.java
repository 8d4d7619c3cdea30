/*
 * Holds one shared instance whose PublishSubject carries chat events, plus static accessors that
 * reach the XMPP services through XmppAdapterHolder.instance.adapter. The adapter is read on every
 * call and never cached, so each accessor sees whatever adapter is there at that moment. If that
 * adapter is null, an accessor that reads a field from it throws NullPointerException. Many
 * accessor names are aliases that all end in the same field read. Country-name and logging helpers
 * round the class out.
 */
package app.analytics;

import android.util.Log;

import app.settings.XmppAdapterHolder;

import app.chat2.MessageBuilder;

import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.User;
import co.weldania.core.types.AnchorVideoInfo;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.XMPPReconnectionManager;
import co.weldania.xmpp.XMPPUploadHandler;
import co.weldania.xmpp.XMPPUsersManager;
import co.weldania.xmpp.handlers.XMPPAuthenticationHandler;
import co.weldania.xmpp.handlers.XMPPBlockHandler;
import co.weldania.xmpp.handlers.XMPPNetworkAdapter;
import co.weldania.xmpp.handlers.XMPPThreadHandler;
import co.weldania.xmpp.handlers.XMPPWebIQHandler;

import com.obnotro.livchat.utility.LocaleManager;

import events.ChatEvent;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;

/**
 * The app's data store: the bus of chat events that the XMPP side posts and the screens and
 * trackers follow, and the way to the XMPP services (sign-in, users, custom IQs) that
 * XMPPModule.activate puts in XmppAdapterHolder.
 */
public final class AppDataStore {
    /**
     * Created when the class loads. getInstance, getEventBus, eventBus, events, getAuthState and
     * core all return this same object.
     */
    public static final AppDataStore instance = new AppDataStore();
    /** Region codes loaded from the bundled list; replaced as a whole. */
    public static List regionCodes = new ArrayList();
    /**
     * A PublishSubject replays nothing, so a subscriber only gets events posted after it
     * subscribes.
     */
    public final PublishSubject<ChatEvent> events = PublishSubject.create();

    public static AppDataStore getInstance() {
        return instance;
    }

    // ---- the event bus; the names are one bus ----

    public static AppDataStore getEventBus() {
        // getEventBus, eventBus and events are interchangeable; each hands back the instance,
        // whose events subject is the bus.
        return instance;
    }

    public static AppDataStore eventBus() {
        return instance;
    }

    public static AppDataStore events() {
        return instance;
    }

    /** Posting goes through onNext; events arrive on the poster's thread. */
    public PublishSubject<ChatEvent> source() {
        // The subject itself is returned, so the same reference serves for posting with onNext and
        // for subscribing.
        return events;
    }

    public Observable<ChatEvent> sourceOnMain() {
        // Each call builds a new Observable whose subscribers receive events on the Android main
        // thread, whatever thread posted them.
        return events.observeOn(AndroidSchedulers.mainThread());
    }

    // ---- XMPP services ----

    public static XMPPNetworkAdapter adapter() {
        // Every service accessor below passes through here, so none of them holds on to an
        // adapter.
        return XmppAdapterHolder.instance.adapter;
    }

    public static XMPPAuthenticationHandler getXmppService() {
        return adapter().xmpp;
    }

    public static XMPPUsersManager getUserService() {
        return adapter().users;
    }

    public static XMPPUsersManager getUserStore() {
        return getUserService();
    }

    public static XMPPUsersManager getUserManager() {
        return getUserService();
    }

    public static XMPPUsersManager users() {
        return getUserService();
    }

    public static XMPPUsersManager userManager() {
        return getUserService();
    }

    /**
     * getGiftApi, getReportApi, getPushApi, getApi and getXmppManager all return this same web
     * handler.
     */
    public static XMPPWebIQHandler getMainApi() {
        return adapter().web;
    }

    public static XMPPWebIQHandler getGiftApi() {
        return getMainApi();
    }

    public static XMPPWebIQHandler getReportApi() {
        return getMainApi();
    }

    public static XMPPWebIQHandler getPushApi() {
        return getMainApi();
    }

    public static XMPPWebIQHandler getApi() {
        return getMainApi();
    }

    public static XMPPWebIQHandler getXmppManager() {
        return getMainApi();
    }

    public static MessageBuilder getChatHandler() {
        return adapter().chat;
    }

    public static MessageBuilder chatManager() {
        return getChatHandler();
    }

    public static XMPPThreadHandler getThreadManager() {
        return adapter().threads;
    }

    public static XMPPThreadHandler threadManager() {
        return getThreadManager();
    }

    public static XMPPBlockHandler getBlockApi() {
        return adapter().block;
    }

    public static XMPPBlockHandler getUserApi() {
        return getBlockApi();
    }

    public static XMPPUploadHandler getFileUploader() {
        return adapter().upload;
    }

    public static XMPPUploadHandler getFileApi() {
        return getFileUploader();
    }

    public static XMPPTCPConnection getConnection() {
        // The connection comes from XMPPManager.shared(), not from the adapter, and may be null,
        // as isAuthenticated checks.
        return XMPPManager.shared().getConnection();
    }

    /** The store answers whether the XMPP connection is signed in. */
    public static AppDataStore getAuthState() {
        // Callers use the returned instance for isAuthenticated.
        return instance;
    }

    public static AppDataStore core() {
        return instance;
    }

    public void reconnect() {
        XMPPReconnectionManager.share().reconnect();
    }

    public Observable sendMessageWithSticker(String stickerUrl, String stickerId, String name, Thread thread, String messageId, int categoryId) {
        // Passed straight to the chat handler, so it needs the adapter to be set.
        return getChatHandler().sendMessageWithSticker(stickerUrl, stickerId, name, thread, messageId, categoryId);
    }

    public Completable deleteMessage(Thread thread, Message message) {
        return getThreadManager().deleteMessage(thread, message);
    }

    public Observable<List<AnchorVideoInfo>> getAnchorVideo(String anchorJid) {
        return getMainApi().getAnchorVideo(anchorJid);
    }

    public Observable getExtraAnchors(String ip, String packageName, int version) {
        return getMainApi().getExtraAnchors(ip, packageName, version);
    }

    public Observable getAnchorStatus(List<String> jids) {
        return getMainApi().getAnchorStatus(jids);
    }

    // ---- the signed-in user ----

    public static User getCurrentUser() {
        // currentUser, getUser, getCurrentUserId and currentUserModel all end here and return the
        // User object itself.
        return getUserService().currentUser();
    }

    public static User currentUser() {
        return getCurrentUser();
    }

    public static User getUser() {
        return getCurrentUser();
    }

    public static User getCurrentUserId() {
        return getCurrentUser();
    }

    public User currentUserModel() {
        return getCurrentUser();
    }

    public String getCurrentUserEntityID() {
        return getUserService().getCurrentUserEntityID();
    }

    public boolean isAuthenticated() {
        XMPPTCPConnection connection = XMPPManager.shared().getConnection();
        // A null connection gives false without any call on it. A connection that is up but not
        // yet signed in also gives false.
        return connection != null && connection.isConnected() && connection.isAuthenticated();
    }

    // ---- helpers ----

    /** The country's name in the app's language; the code itself when the locale has no name for it. */
    public static String getCountryName(String countryCode) {
        // A null or empty code gives an empty string, with no Locale built.
        if (countryCode == null || countryCode.isEmpty()) {
            return "";
        }
        // The code goes in as the country, with an empty language. For example, "FR" shown in an
        // English app locale gives "France".
        String name = new Locale("", countryCode).getDisplayCountry(LocaleManager.getInstance().getAppLocale());
        // When the locale has no name for the code, getDisplayCountry returns an empty string, and
        // the code comes back unchanged.
        return name.isEmpty() ? countryCode : name;
    }

    public static String getCountryDisplayName(String countryCode) {
        return getCountryName(countryCode);
    }

    public static void log(int priority, Object tag, Throwable error, String format, Object... args) {
        // With no args, the format is used as it is, so a stray % is never parsed. With args,
        // formatting uses Locale.US. For example, ("%d users", 3) gives "3 users".
        String message = args.length == 0 ? format : String.format(Locale.US, format, args);
        if (error != null) {
            // The stack trace is added after a newline, so it goes out in the same log entry.
            message += '\n' + Log.getStackTraceString(error);
        }
        // The tag is the simple class name of the tag object, not its value. A String tag
        // therefore logs as "String", and a null tag logs as "AppDataStore".
        Log.println(priority, tag == null ? "AppDataStore" : tag.getClass().getSimpleName(), message);
    }
}
