/*
 * Turns chat events into system notifications. getInstance makes one shared instance, and its
 * constructor subscribes to the app event stream. Added messages pass a flag filter and a mapping
 * step off the main thread. Anchor-status and ranking events are filtered by type. Both streams
 * reach a TrumpetEventConsumer. handleEvent locks the manager and sends each event to
 * handleChatMessage, handleRemoteMessage or handleAnchorStatus, which build a string map of title,
 * action, text and caller with buildParams. showWithCallerAvatar, showNotification and
 * showCustomNotification then post on the match_u_chat channel under the id from notificationId,
 * so a repeated id replaces the earlier notification.
 */
package com.obnotro.livchat.module.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import co.weldania.core.dao.Message;
import co.weldania.core.dao.User;
import co.weldania.xmpp.XMPPManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.module.billing.repository.RequestHandler;
import com.obnotro.livchat.module.billing.util.BillingManager2;
import com.obnotro.livchat.module.fcm.NotifyActionReceiver;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.live.ImageLoadCallback;
import com.obnotro.livchat.module.live.fragment.ResultDispatcher;
import com.obnotro.livchat.utility.AppUtils;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.MultiTypeHandler;
import com.obnotro.livchat.utility.UIHelper;

import account.login.AccountLoginHelper;
import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.chat.ConnectionFinder;
import app.chat.MessageMapper;
import app.chat.TextPayload;
import app.config.ConfigurationPreferences;
import app.analytics.AppDataStore;
import model.AnchorStatus;
import model.AnchorInfo;
import events.ChatEvent;
import events.ChatEventType;
import filter.MessageFlagFilter;
import flags.MessageFlags;
import handlers.ErrorHandler;
import app.chat.message.ChatMessage;
import app.chat.message2.GiftMessage;
import app.chat.message2.MatchURelationMessage;
import app.chat.message2.PayInfoMessage;
import app.settings.ServiceConfig;
import session.ChatSession;

import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jivesoftware.smack.AbstractXMPPConnection;

/**
 * Holds no per-notification state; everything a notification needs travels in the params map,
 * which toBundle copies into the click intent's extras.
 */
public final class NotifyManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    public static volatile NotifyManager sInstance;

    /**
     * Set by the first handleFcmNotify call that finds no XMPP connection; nothing in this class
     * clears it, so later calls in the same state skip the login.
     */
    public final AtomicBoolean fcmReconnectFlag = new AtomicBoolean(false);

    /**
     * Each construction adds two subscriptions to the shared event stream and discards the
     * returned disposables, so they stay active as long as the stream does; getInstance keeps this
     * to one instance.
     */
    public NotifyManager() {
        // event: MessageAdded
        Observable<ChatEvent> source = AppDataStore.events().source();
        Observable typeFiltered = source.filter(event -> event != null && event.type == ChatEventType.MessageAdded);
        // The mask is MessageFlags.DEFAULT with 8 OR-ed in. Events switch to the io scheduler
        // here, so the RequestHandler mapping runs off the main thread, and the results return to
        // the main thread before the consumer receives them.
        Observable flagFiltered = typeFiltered.filter(new MessageFlagFilter(MessageFlags.DEFAULT | 8)).observeOn(io.reactivex.schedulers.Schedulers.io());
        Observable messageEvents = Observable.wrap(flagFiltered).map(new RequestHandler(20)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        TrumpetEventConsumer messageConsumer = new TrumpetEventConsumer(this, 0);
        ErrorNotifier errorNotifier = new ErrorNotifier(18);
        Action onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        messageEvents.subscribe(messageConsumer, errorNotifier, onComplete);

        // event: AnchorStatusNotify, RankingNotify
        Observable mainEvents = AppDataStore.events().sourceOnMain();
        // Only AnchorStatusNotify and RankingNotify pass this filter; these events go to a
        // consumer built with 1, while added messages use one built with 0.
        MultiTypeHandler typeFilter = new MultiTypeHandler(new ChatEventType[]{
                ChatEventType.AnchorStatusNotify,
                ChatEventType.RankingNotify}, 21);
        Observable.wrap(mainEvents).filter(typeFilter)
                .subscribe(new TrumpetEventConsumer(this, 1), new ErrorNotifier(18), onComplete);
        // Notification channels exist only from Android 8. Earlier versions ignore the channel id
        // given to NotificationCompat.Builder and use the priority set in buildNotification.
        // match_u_chat is the only high-importance channel, and every notification posted here
        // uses it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(NotificationManager.IMPORTANCE_DEFAULT, "com.obnotro.livchat", "com.obnotro.livchat");
            createChannel(NotificationManager.IMPORTANCE_HIGH, "match_u_chat", "match_u_chat");
            createChannel(NotificationManager.IMPORTANCE_DEFAULT, "match_u_notification", "match_u_notification");
        }
    }

    /**
     * Static, but it locks the given manager, so events handled through one manager run one at a
     * time. A null event does nothing. A message of type 18 goes straight to handleChatMessage and
     * skips every check below. Type 46 is dropped. All other events are dispatched by event type,
     * and RankingNotify produces no notification.
     */
    public static void handleEvent(NotifyManager manager, ChatEvent event) {
        synchronized (manager) {
            if (event != null) {
                Message message = event.message;
                if (message == null || message.getType().intValue() != 18) {
                    if (message != null && message.getType().intValue() == 46) {
                        return;
                    }
                    // while a session is active only type 12 messages get through
                    if ((ChatSession) ConnectionFinder.getInstance().routeSelector != null) {
                        // An event that carries no message, such as an anchor-status update, also
                        // stops here while a session is active.
                        Message sessionMessage = event.message;
                        if (sessionMessage == null || sessionMessage.getType().intValue() != 12) {
                            return;
                        }
                    }
                    ChatEventType type = event.type;
                    if (type == ChatEventType.MessageAdded) {
                        manager.handleRemoteMessage(event);
                    } else if (type == ChatEventType.AnchorStatusNotify) {
                        manager.handleAnchorStatus(event.anchorStatus);
                    } else if (type == ChatEventType.RankingNotify) {
                        App app = App.instance;
                    }
                    return;
                }
                manager.handleChatMessage(event);
            }
        }
    }

    /**
     * Removes every notification this app has posted; any failure is printed and swallowed, so
     * callers need no try block.
     */
    public static void cancelAll() {
        try {
            NotificationManager notificationManager = getNotificationManager();
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The constructor calls this only on Android 8 and later, because NotificationChannel does not
     * exist before that. A missing notification service makes the call a silent no-op.
     */
    public static void createChannel(int importance, String channelId, String name) {
        NotificationChannel notificationChannel = ApiCompat.createNotificationChannel(importance, channelId, name);
        NotificationManager notificationManager = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * Every notification path starts from this map. All values must be Strings because toBundle
     * casts each one. Callers add notify_caller afterwards, and notificationId prefers it over
     * notify_action.
     */
    public static HashMap buildParams(String title, String action, String context) {
        HashMap map = new HashMap();
        map.put("notify_action", action);
        map.put("notify_title", title);
        map.put("notify_context", context);
        return map;
    }

    /**
     * The first call runs the constructor, which subscribes to events and creates the channels;
     * later calls return the same object.
     */
    public static NotifyManager getInstance() {
        if (sInstance == null) {
            synchronized (NotifyManager.class) {
                if (sInstance == null) {
                    sInstance = new NotifyManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Assigning flags replaces whatever the builder set, so auto-cancel is the only flag left and
     * a tap removes the notification. Vibrate and sound are OR-ed into the defaults. Maximum
     * priority only matters before Android 8, where no channel sets the importance.
     */
    public static Notification buildNotification(NotificationCompat.Builder mBuilder) {
        Notification build = mBuilder.build();
        build.flags = Notification.FLAG_AUTO_CANCEL;
        build.tickerText = App.instance.getString(R.string.app_name);
        build.defaults |= Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND;
        build.priority = Notification.PRIORITY_MAX;
        return build;
    }

    /**
     * May return null; each caller in this class checks for that before use.
     */
    public static NotificationManager getNotificationManager() {
        return (NotificationManager) App.instance.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Chooses the id a notification is posted under, so a reused id replaces the earlier
     * notification. A non-empty caller gives abs(caller.hashCode()), which keeps one notification
     * per sender. Without a notify_caller key, the action's hash is used. A notify_caller key
     * holding an empty string leaves 1002, even when an action is present. Example: two messages
     * from the same jid share an id, so the second replaces the first.
     */
    public static int notificationId(Map params) {
        int id = 1002;
        if (params.containsKey("notify_caller")) {
            String caller = (String) params.get("notify_caller");
            if (!TextUtils.isEmpty(caller)) {
                // Math.abs of Integer.MIN_VALUE stays negative, so the id can still be negative in
                // that one case.
                id = Math.abs(caller.hashCode());
            }
        } else if (params.containsKey("notify_action")) {
            // The action's hashCode is used as it is and may be negative.
            id = ((String) params.get("notify_action")).hashCode();
        }
        // VIDEO_CHAT_CONTINUE overrides any caller-based id, so all of those notifications share
        // one slot.
        if (params.containsKey("notify_action")) {
            CharSequence notifyAction = (CharSequence) params.get("notify_action");
            if (TextUtils.equals(notifyAction, NotifyAction.VIDEO_CHAT_CONTINUE.toString())) {
                id = NotifyAction.VIDEO_CHAT_CONTINUE.toString().hashCode();
            }
        }
        return id;
    }

    /**
     * Each entry becomes a String extra. A value of another type throws ClassCastException, and a
     * null value is stored as null.
     */
    public static Bundle toBundle(Map params) {
        Bundle bundle = new Bundle();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            bundle.putString(key, (String) params.get(key));
        }
        return bundle;
    }

    /**
     * Posts a notification whose body is the given RemoteViews, with no title or text set. The
     * caller builds both PendingIntents, and params are used only to derive the id.
     */
    public static void showCustomNotification(NotifyManager instance, PendingIntent onClickIntent, PendingIntent onDeleteIntent, RemoteViews contentView, HashMap params) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(App.instance.getApplicationContext(), "match_u_chat");
        mBuilder.setContentIntent(onClickIntent);
        mBuilder.setDeleteIntent(onDeleteIntent);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setOnlyAlertOnce(true);
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        mBuilder.setSmallIcon(2131232163);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(App.instance.getResources(), R.mipmap.ic_launcher));
        mBuilder.setContent(contentView);
        Notification notification = buildNotification(mBuilder);
        NotificationManager notificationManager = getNotificationManager();
        if (notificationManager != null) {
            try {
                // A RuntimeException from the system service is printed and swallowed, so the
                // caller never sees a failed post.
                notificationManager.notify(notificationId(params), notification);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds click and delete PendingIntents and posts a standard notification titled from
     * notify_title, with notify_context as its text. Returns true whenever a NotificationManager
     * exists, even if posting threw, and false only when the service is missing.
     */
    public static boolean showNotification(Map params, Bitmap largeIcon) {
        PendingIntent mPendingIntentOnClick;
        PendingIntent mPendingIntentOnDelete;
        // Uptime in milliseconds, cut to an int, gives a request code that changes between calls.
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same code. The delete
        // intent uses code + 1 so it differs from the click intent of the same notification.
        int requestCode = (int) SystemClock.uptimeMillis();
        // Below Android 12 both intents are broadcasts to NotifyActionReceiver. From Android 12
        // they open NotifyTransActivity and carry FLAG_IMMUTABLE, because that version requires a
        // mutability flag on every PendingIntent and does not let a receiver started from a
        // notification open an activity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            Intent mIntentOnClick = new Intent(App.instance.getApplicationContext(), NotifyActionReceiver.class);
            mIntentOnClick.setAction("com.obnotro.livchat.action.notify_click");
            mIntentOnClick.putExtras(toBundle(params));
            mPendingIntentOnClick = PendingIntent.getBroadcast(App.instance.getApplicationContext(),
                    requestCode, mIntentOnClick, PendingIntent.FLAG_CANCEL_CURRENT);

            Intent mIntentOnDelete = new Intent(App.instance.getApplicationContext(), NotifyActionReceiver.class);
            // The delete intent carries only its action and no extras.
            mIntentOnDelete.setAction("com.obnotro.livchat.action.notify_delete");
            mPendingIntentOnDelete = PendingIntent.getBroadcast(App.instance.getApplicationContext(),
                    requestCode + 1, mIntentOnDelete, PendingIntent.FLAG_CANCEL_CURRENT);
        } else {
            Intent mIntentOnClick = new Intent(App.instance.getApplicationContext(), NotifyTransActivity.class);
            mIntentOnClick.setAction("com.obnotro.livchat.action.notify_click");
            mIntentOnClick.putExtras(toBundle(params));
            mPendingIntentOnClick = PendingIntent.getActivity(App.instance.getApplicationContext(),
                    requestCode, mIntentOnClick, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Intent mIntentOnDelete = new Intent(App.instance.getApplicationContext(), NotifyTransActivity.class);
            mIntentOnDelete.setAction("com.obnotro.livchat.action.notify_delete");
            mPendingIntentOnDelete = PendingIntent.getActivity(App.instance.getApplicationContext(),
                    requestCode + 1, mIntentOnDelete, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(App.instance.getApplicationContext(), "match_u_chat");
        mBuilder.setContentTitle((CharSequence) params.get("notify_title"));
        mBuilder.setContentText((CharSequence) params.get("notify_context"));
        mBuilder.setContentIntent(mPendingIntentOnClick);
        mBuilder.setDeleteIntent(mPendingIntentOnDelete);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setOnlyAlertOnce(true);
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        mBuilder.setSmallIcon(2131232163);
        // Without an avatar bitmap the launcher icon is used instead.
        if (largeIcon != null) {
            mBuilder.setLargeIcon(largeIcon);
        } else {
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(App.instance.getResources(), R.mipmap.ic_launcher));
        }
        Notification notification = buildNotification(mBuilder);
        NotificationManager notificationManager = getNotificationManager();
        if (notificationManager != null) {
            try {
                notificationManager.notify(notificationId(params), notification);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * Sends the incoming params and the XMPP connection state to analytics, then either reconnects
     * the existing connection or logs the stored user in again. Every exception is printed and
     * swallowed.
     */
    public final void handleFcmNotify(Map params) {
        try {
            App.sProcessName = (String) params.get("notify_sid");
            AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
            // The states are checked from most to least advanced. An authenticated connection
            // reports connection_authenticated even though it is also connected. A connection that
            // is neither authenticated nor connected reports connection_connecting.
            String connectStatus = connection == null
                    ? "connection_is_null"
                    : connection.isAuthenticated()
                    ? "connection_authenticated"
                    : connection.isConnected()
                    ? "connection_connected"
                    : "connection_connecting";
            androidx.collection.ArrayMap eventParams = AnalyticsEvents.newParams();
            // Every incoming param is copied into the event, so its keys appear next to
            // connect_status.
            if (!params.isEmpty()) eventParams.putAll(params);
            eventParams.put("connect_status", connectStatus);
            int statusSetting = ConfigurationPreferences.getInstance().readInt("anchor_status");
            // A stored anchor_status of 0 reports offline; any other value reports idle.
            AnchorStatus status = statusSetting == 0 ? AnchorStatus.offline : AnchorStatus.idle;
            eventParams.put("anchor_settings_status", AnalyticsEvents.anchorStatusText(status));
            AnalyticsEvents.sendEvent("event_auto_handle_fcm_notify_call", eventParams);

            // A connection object in any state takes the reconnect path. Only a null connection
            // leads to the login below, which receives the same params.
            if (connection != null) {
                AppDataStore.core().reconnect();
            } else {
                // log in again at most once
                if (!fcmReconnectFlag.getAndSet(true)) {
                    AccountLoginHelper.reloginStoredUser(new SwitchingApiCallback(0, this, params));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false only for empty params. For the help-service and manager senders it overwrites
     * notify_title in the caller's map and shows the launcher icon. Any other caller, including a
     * missing one read as the empty string, gets its avatar loaded at 48dp, and the params go to a
     * ResultDispatcher. A true result does not mean a notification was posted, because
     * showNotification's result is ignored.
     */
    public final boolean showWithCallerAvatar(final Map params) {
        if (params.isEmpty()) return false;
        String callerId = "";
        if (params.containsKey("notify_caller")) {
            callerId = (String) params.get("notify_caller");
        }
        if (TextUtils.equals(callerId, ServiceConfig.instance.getXmppHelpService())) {
            params.put("notify_title", App.instance.getString(R.string.official));
            NotifyManager.showNotification(params, null);
        } else if (TextUtils.equals(callerId, AccountManager.getInstance().getManagerJid())) {
            params.put("notify_title", App.instance.getString(R.string.mine_my_manager));
            showNotification(params, null);
        } else {
            int width = DeviceUtils.dipToPixels(App.instance, 48);
            UIHelper.loadCircleAvatarFromJid(callerId, width, R.mipmap.ic_launcher, new ResultDispatcher(1, this, params));
        }
        return true;
    }

    /**
     * Only an online anchor with a non-empty jid goes further. A Single built from TextPayload
     * runs on the io scheduler and emits a User, which is handled on the main thread. A failure
     * goes to ErrorHandler and shows nothing.
     */
    public final void handleAnchorStatus(AnchorInfo event) {
        if (event == null || event.status != AnchorStatus.online) return;
        if (TextUtils.isEmpty(event.jid)) return;

        String jid = event.jid;
        Single single = Single.create(new TextPayload(jid, 3))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // The anchor who came online becomes an "online" notification that opens their profile.
        single.subscribe(user -> {
            UserProfile profile = UserProfile.convert((User) user);
            HashMap params = buildParams(profile.getName(), NotifyAction.XMPP_ACTION_ANCHOR_ONLINE.toString(), App.instance.getString(R.string.status_online));
            params.put("notify_caller", profile.getJId());
            showWithCallerAvatar(params);
        }, new ErrorHandler(25));
    }

    /**
     * handleEvent calls this for type 18 messages. It skips missing data and the user's own
     * messages, and shows nothing while a session is active. It expects MessageMapper to return a
     * GiftMessage, and the cast throws for any other result.
     */
    public final void handleChatMessage(ChatEvent event) {
        if (event.thread == null || event.message == null || event.message.getSender() == null || event.message.getSender().isMe())
            return;
        co.weldania.core.dao.Thread thread = event.thread;
        GiftMessage payload = (GiftMessage) MessageMapper.convert(event.message);
        ChatSession session = (ChatSession) ConnectionFinder.getInstance().routeSelector;
        if (session != null) return;
        // Pop messages with textAction a5 open the dialog whenever HomeActivity is in front; other
        // pop messages also need canReuse. A message that is not popped falls through to a normal
        // notification.
        if (TextUtils.equals(payload.textAction, "a5")) {
            if (payload.isPop && TextUtils.equals(UIHelper.getForegroundActivity(), HomeActivity.class.getName())) {
                Message localMessage = payload.getMessage();
                ChatEvent localEvent = new ChatEvent(ChatEventType.PopManagerMessageDialog);
                localEvent.message = localMessage;
                localEvent.thread = thread;
                // The dialog event goes back onto the shared source. The constructor's first
                // subscription passes only MessageAdded, so the event does not come back through
                // this path.
                AppDataStore.events().source().onNext(localEvent);
                return;
            }
        } else {
            if (payload.isPop && TextUtils.equals(UIHelper.getForegroundActivity(), HomeActivity.class.getName())
                    && ConnectionFinder.getInstance().canReuse) {
                Message localMessage = payload.getMessage();
                ChatEvent localEvent = new ChatEvent(ChatEventType.PopManagerMessageDialog);
                localEvent.message = localMessage;
                localEvent.thread = thread;
                AppDataStore.events().source().onNext(localEvent);
                return;
            }
        }
        // An empty preview means there is nothing to show, so no notification is posted.
        String text = MessageMapper.getPreviewText(payload);
        if (TextUtils.isEmpty(text)) return;
        // The title and caller come from the thread's other party, not from the message sender.
        UserProfile user = getUserProfile(thread);
        if (user == null) return;

        String senderJid = user.getJId();
        String senderName = user.getName();
        String context = text;

        HashMap params = buildParams(senderName, NotifyAction.XMPP_ACTION_MESSAGE_ADD.toString(), context);
        params.put("notify_caller", senderJid);
        showWithCallerAvatar(params);
    }

    /**
     * The profile of the thread's other party (its first user who is not the current user), or
     * null.
     */
    static UserProfile getUserProfile(co.weldania.core.dao.Thread thread) {
        for (User user : thread.getUsers()) {
            if (!user.isMe()) return UserProfile.convert(user);
        }
        return null;
    }

    /**
     * Creates a PendingIntent the same way showNotification does. The intent must target
     * NotifyActionReceiver below Android 12 and NotifyTransActivity from 12 on, to match
     * getBroadcast or getActivity.
     */
    private static PendingIntent notifyPendingIntent(int requestCode, Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return PendingIntent.getBroadcast(App.instance.getApplicationContext(),
                    requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        return PendingIntent.getActivity(App.instance.getApplicationContext(),
                requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Handles MessageAdded events. Without canReuse, only messages in the thread with the
     * account's manager go on, and if no manager jid is set, nothing does.
     */
    public final void handleRemoteMessage(ChatEvent event) {
        if (!ConnectionFinder.getInstance().canReuse) {
            if (TextUtils.isEmpty(AccountManager.getInstance().getManagerJid())) return;
            if (event.thread == null) return;
            UserProfile user = getUserProfile(event.thread);
            if (user == null) return;
            if (!TextUtils.equals(user.getJId(), AccountManager.getInstance().getManagerJid())) return;
        }

        // Types 10, 11 and 12, and messages sent by this user, never produce a notification.
        if (event.thread == null || event.message == null
                || event.message.getType().intValue() == 10
                || event.message.getType().intValue() == 11
                || event.message.getType().intValue() == 12
                || event.message.getSender() == null || event.message.getSender().isMe())
            return;

        // The event's own profile is used first; the thread's other party is the fallback.
        UserProfile user = event.userProfile;
        co.weldania.core.dao.Thread thread = event.thread;
        ChatMessage message = MessageMapper.convert(event.message);
        // A payment-info message is reported to billing and then still goes through the
        // notification steps below.
        if (message instanceof PayInfoMessage) {
            BillingManager2.getInstance().reportPaymentConfirm(message);
        }
        if (message instanceof GiftMessage) {
            GiftMessage giftMessage = (GiftMessage) message;
            if (giftMessage.isPop && TextUtils.equals(UIHelper.getForegroundActivity(), HomeActivity.class.getName())) {
                ChatEvent localEvent = new ChatEvent(ChatEventType.PopManagerMessageDialog);
                localEvent.message = message.getMessage();
                localEvent.thread = thread;
                AppDataStore.events().source().onNext(localEvent);
                return;
            }
        }
        // An empty preview stops every kind of message, relation messages included.
        String context = MessageMapper.getPreviewText(message);
        if (TextUtils.isEmpty(context)) return;

        if (user == null) user = getUserProfile(thread);
        if (user == null) return;

        // Relation messages use a custom layout. Relation 0 shows both avatars and keeps the
        // missed-call action. Relation 2 shows the anchor and switches the action to like-me. Any
        // other value builds the intents but posts nothing here.
        if (message != null && message instanceof MatchURelationMessage) {
            MatchURelationMessage relationMessage = (MatchURelationMessage) message;
            String content = MessageMapper.getPreviewText(message);

            // The name comes from the thread party, while the caller jid comes from the message's
            // anchorJid, so notificationId keys on the anchor. Example: relation 2 sets
            // notify_action to like-me, but because notify_caller is present the id is still
            // abs(anchorJid.hashCode()).
            int requestCode = (int) SystemClock.uptimeMillis();
            String anchorJid = relationMessage.anchorJid;
            String anchorName = user.getName();

            HashMap params = buildParams(anchorName, NotifyAction.XMPP_ACTION_ANCHOR_MISSED_CALL.toString(), content);
            params.put("notify_caller", anchorJid);
            Intent mIntentOnClick = new Intent(App.instance.getApplicationContext(), Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? NotifyActionReceiver.class : NotifyTransActivity.class);
            mIntentOnClick.setAction("com.obnotro.livchat.action.notify_click");
            mIntentOnClick.putExtras(toBundle(params));

            Intent mIntentOnDelete = new Intent(App.instance.getApplicationContext(), Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? NotifyActionReceiver.class : NotifyTransActivity.class);
            mIntentOnDelete.setAction("com.obnotro.livchat.action.notify_delete");
            // The delete request code is one above the click code, as in showNotification.
            PendingIntent mPendingIntentOnDelete = notifyPendingIntent(requestCode + 1, mIntentOnDelete);
            PendingIntent mPendingIntentOnClick;

            if (TextUtils.equals(relationMessage.relation, "0")) {
                RemoteViews contentView = new RemoteViews(
                        App.instance.getPackageName(),
                        R.layout.notify_match_success);
                contentView.setTextViewText(R.id.tv_content, content);
                mPendingIntentOnClick = notifyPendingIntent(requestCode, mIntentOnClick);
                Context context1 = App.instance;
                User target = AppDataStore.core().currentUserModel();
                String leftAvatar = target == null ? "" : target.getAvatarURL();
                int imageSize = DeviceUtils.dipToPixels(App.instance, 38);

                ImageLoadCallback leftTarget = new ImageLoadCallback(contentView, 2);
                // The left image is the current user's avatar, or an empty URL when no user model
                // exists, loaded as a 38dp bitmap into the layout through ImageLoadCallback. The
                // right image is the anchor's, and AvatarLoadCallback receives the layout, both
                // PendingIntents and the params.
                RequestBuilder leftRequest = (RequestBuilder) Glide.with(context1).asBitmap().load(leftAvatar)
                        .apply(AppUtils.getDefaultOptions()).override(imageSize, imageSize);
                leftRequest.into(leftTarget);
                UIHelper.loadCircleAvatarFromJid(relationMessage.anchorJid, DeviceUtils.dipToPixels(App.instance, 38), R.mipmap.ic_launcher, new AvatarLoadCallback(this, contentView, mPendingIntentOnClick, mPendingIntentOnDelete, params, 0));
            } else if (TextUtils.equals(relationMessage.relation, "2")) {
                RemoteViews contentView = new RemoteViews(
                        App.instance.getPackageName(),
                        R.layout.notify_match_like_me);
                contentView.setTextViewText(R.id.tv_content, content);
                // The params change before the extras are copied again and before the
                // PendingIntent is created, because a PendingIntent keeps the intent as it was
                // when it was created. putExtras replaces the earlier notify_action value.
                params.put("notify_action", NotifyAction.XMPP_ACTION_ANCHOR_LIKE_ME.toString());
                mIntentOnClick.putExtras(toBundle(params));
                mPendingIntentOnClick = notifyPendingIntent(requestCode, mIntentOnClick);
                UIHelper.loadCircleAvatarFromJid(relationMessage.anchorJid, DeviceUtils.dipToPixels(App.instance, 38), R.mipmap.ic_launcher, new AvatarLoadCallback(this, contentView, mPendingIntentOnClick, mPendingIntentOnDelete, params, 1));
            }
        } else {
            // Every other message becomes a plain message notification with the sender's avatar.
            String senderJid = user.getJId();
            String senderName = user.getName();

            HashMap params = buildParams(senderName, NotifyAction.XMPP_ACTION_MESSAGE_ADD.toString(), context);
            params.put("notify_caller", senderJid);
            showWithCallerAvatar(params);
        }
    }
}
