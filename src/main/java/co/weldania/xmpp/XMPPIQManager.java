/*
 * Wraps the app's request/reply exchanges with several server components (anchor list, anchor
 * video, report, gift, follow, user list, help, push and video) in RxJava emitters. A successful
 * reply usually emits one value taken from the typed reply IQ and then completes the emitter. Any
 * failure goes through one of the two onError overloads, which fail the emitter and also force a
 * reconnect. Call-signalling IQs follow a separate path: replies and failures are routed to
 * XMPPCallManager, which starts or ends calls. The only state shared between methods is the
 * singleton and the cached sender JID in fullFromJid.
 */
package co.weldania.xmpp;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.ThreadDao;
import co.weldania.core.dao.User;
import co.weldania.core.types.AnchorVideoInfo;
import co.weldania.xmpp.iq.AnchorIQ;
import co.weldania.xmpp.iq.AnchorVideoIQ;
import co.weldania.xmpp.iq.CallbackReplyIQ;
import co.weldania.xmpp.iq.FollowCountIQ;
import co.weldania.xmpp.iq.FollowIQ;
import co.weldania.xmpp.iq.FollowQueryIQ;
import co.weldania.xmpp.iq.FollowStatusIQ;
import co.weldania.xmpp.iq.GiftIQ;
import co.weldania.xmpp.iq.QueryReportMonitorIQ;
import co.weldania.xmpp.iq.ReportIQ;
import co.weldania.xmpp.iq.ReportMonitorIQ;
import co.weldania.xmpp.iq.UnFollowIQ;
import co.weldania.xmpp.iq.UserIQ;
import co.weldania.xmpp.iq.WorkReportIQ;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;
import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import app.analytics.AppDataStore;

import org.jxmpp.stringprep.XmppStringprepException;

import stats.FollowCount;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import events.ChatEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import io.reactivex.functions.Consumer;

import model.AnchorHideType;
import model.AnchorQuery;
import model.AnchorStatus;
import model.FollowPage;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ExceptionCallback;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.EmptyResultIQ;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.push_notifications.element.DisablePushNotificationsIQ;
import org.jivesoftware.smackx.push_notifications.element.EnablePushNotificationsIQ;
import org.jivesoftware.smackx.rsm.packet.RSMSet;

import io.reactivex.CompletableEmitter;



import org.joda.time.DateTime;

import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;


import prefs.PrefsHolder;

import app.settings.ServiceConfig;

import com.obnotro.livchat.module.dialog.DialogHelper;

/**
 * Sends the app's custom IQs over the shared Smack connection and reports each reply to an
 * Rx-style emitter. Most request methods follow one pattern. Check the connection, build the IQ
 * with fullFromJid as sender and a service name from XMPPManager as target, then send it with
 * sendIqWithResponseCallback. Methods taking an Emitter cast it to ObservableEmitter, and methods
 * taking a CompletableEmitter cast it to CompletableEmitter. Callers must pass those types or a
 * ClassCastException follows.
 */
public class XMPPIQManager {

    /**
     * Created eagerly when the class loads. share() only builds a new one if this public field has
     * been set to null from outside.
     */
    public static XMPPIQManager instance = new XMPPIQManager();

    /**
     * Sender JID stamped on outgoing IQs, in the form entity-ID/resource. It is assigned only by
     * initFullJId, and only while it is null. Once set, it keeps its value even if the current
     * user or the XMPPManager resource later changes, unless someone outside clears it.
     */
    public Jid fullFromJid;

    /**
     * Private, so instances come only from the static field or share().
     */
    private XMPPIQManager() {

    }

    /**
     * Stricter than the check in sendIqWithResponseCallback because it also requires an
     * authenticated session. Request methods test this first, so an unauthenticated socket fails
     * the emitter without sending anything.
     */
    private boolean isConnected() {
        AbstractXMPPConnection conn = XMPPManager.shared().getConnection();
        return conn != null && conn.isConnected() && conn.isAuthenticated();
    }

    /**
     * Sends the IQ; the reply goes to callback, and an error reply, a timeout or a failure in
     * callback to exceptionCallback.
     */
    private static void sendIqWithResponseCallback(IQ iq, final StanzaListener callback, final ExceptionCallback exceptionCallback)
            throws SmackException.NotConnectedException, InterruptedException {
        // The connection is fetched again rather than passed in, because XMPPManager may have
        // swapped or dropped it since the caller checked.
        AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
        if (connection == null || !connection.isConnected()) {
            // Callers catch this and pass it to onError, so a lost connection fails the emitter
            // and also triggers a forced reconnect.
            throw new SmackException.NotConnectedException();
        }
        // Smack's async request matches the reply by stanza id and fires onSuccess only for a
        // result reply. The try block exists because a StanzaListener may throw. Without it, a
        // failure inside the success handler would be lost instead of reaching exceptionCallback
        // and the emitter.
        connection.sendIqRequestAsync(iq).onSuccess(reply -> {
            try {
                callback.processStanza(reply);
            } catch (Exception e) {
                exceptionCallback.processException(e);
            }
        }).onError(exceptionCallback::processException);
    }

    /**
     * Null-checks and recreates the instance. Otherwise it returns the same object held in the
     * public static field.
     */
    public static XMPPIQManager share() {
        if (instance == null) {
            instance = new XMPPIQManager();
        }
        return instance;
    }

    /**
     * Builds an outgoing chat message for the current user. The entity is registered with DaoCore
     * before its fields are filled, then stamped with the current time, a random UUID entity id
     * and the given type. The user argument does not affect the result; the thread link comes
     * later from thread.addMessage.
     */
    private Message newFriendsMessage(User user, int type) {
        Message message = new Message();

        DaoCore.createEntity(message);

        message.setSender(AppDataStore.getCurrentUserId());
        message.setStatus(2);
        message.setDelivered(0);
        message.setDate(new DateTime(System.currentTimeMillis()));
        message.setEntityID(UUID.randomUUID().toString());

        message.setType(type);

        return message;
    }

    /**
     * Adds a message of the given type to the conversation whose thread entity id equals aUid,
     * creating that thread first if none exists. Nothing happens when no User with that entity id
     * is stored. Listeners learn the outcome from the event bus: messageAdded first, then
     * threadCreated for a new thread or threadUpdated for an existing one.
     */
    private void requestFriends(String aUid, final int type) {
        Thread thread = DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID, aUid);
        final User user = DaoCore.fetchEntityWithEntityID(User.class, aUid);
        if (user != null) {
            List<User> userList = new ArrayList<>();
            userList.add(user);
            // No stored thread yet, so one is created with this single user as its member list.
            // The message and events are only produced once the creation observable emits a
            // non-null thread.
            if (thread == null) {
                Observable<Thread> createThread = AppDataStore.getThreadManager().createThread(user.getEntityID(), userList);
                // the first consumer runs on the created thread, the second on an error
                Observable<Thread> withSuccess = createThread.doOnNext(new Consumer<Thread>() {
                            @Override
                            public void accept(Thread thread) throws Exception {
                                if (thread != null) {
                                    Message message = newFriendsMessage(user, type);
                                    thread.addMessage(message);

                                    ChatEvent eventMessageAdded = ChatEvent.messageAdded(message.getThread(), message);
                                    AppDataStore.getEventBus().source().onNext(eventMessageAdded);

                                    AppDataStore.getEventBus().source().onNext(ChatEvent.threadCreated(thread));
                                }
                            }
                        });
                // The real error handling is in the second consumer passed to subscribe below.
                // Having an error consumer there keeps RxJava from treating a failed thread
                // creation as an unhandled error.
                Observable<Thread> withError = withSuccess.doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
                // Subscribing is what runs the creation, and with it the doOnNext block above for
                // each emitted thread. The success consumer itself has nothing more to do.
                withError.subscribe(new Consumer<Thread>() {
                            @Override
                            public void accept(Thread thread) throws Exception {

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (null != throwable) {
                                    throwable.getLocalizedMessage();
                                }
                            }
                        });
            } else {
                // The thread already exists, so the message is added directly and synchronously.
                Message message = newFriendsMessage(user, type);
                thread.addMessage(message);

                ChatEvent eventMessageAdded = ChatEvent.messageAdded(message.getThread(), message);
                AppDataStore.getEventBus().source().onNext(eventMessageAdded);

                // threadUpdated rather than threadCreated, because this thread was found rather
                // than made.
                AppDataStore.getEventBus().source().onNext(ChatEvent.threadUpdated(thread));
            }
        }
    }


    /******************** user interface ********************/

    public void getAnchorList(AnchorQuery aQuery, String aIp, ObservableEmitter aCallback) {
        getAnchorList(aQuery, aIp, "", "", -1, aCallback);
    }

    /**
     * Fetches the anchor list matching aQuery and emits the reply's result-info list, then
     * completes. If the reply is not an AnchorIQ, the emitter completes with no items, which
     * subscribers must handle.
     */
    public void getAnchorList(AnchorQuery aQuery,
                              String aIp,
                              String aAnchorLanguage,
                              String aPackageName,
                              int aVersion,
                              ObservableEmitter aCallback) {
        // Both a missing connection and a connected but unauthenticated one end up here, so the
        // emitter fails and a reconnect is forced before any IQ is built.
        if (!isConnected()) {
            onError(new Throwable("connection is null"), aCallback);
            return;
        }

        // ListFetch carries the query and leaves the status argument null. The action type decides
        // which of the later setters the server cares about.
        AnchorIQ anchorIq = new AnchorIQ(AnchorIQ.ActionType.ListFetch, null, aQuery);
        // Must run before setFrom. On the first request after startup, fullFromJid is still null
        // until this builds it.
        initFullJId();
        anchorIq.setFrom(fullFromJid);
        anchorIq.setTo(XMPPManager.shared().getAnchorListServiceName());
        anchorIq.setType(IQ.Type.get);
        anchorIq.setIp(aIp);
        anchorIq.setAnchorLanguage(aAnchorLanguage);
        // The OS field is fixed to "android" for every anchor request, whatever the caller passes
        // elsewhere.
        anchorIq.setOs("android");
        anchorIq.setPackageName(aPackageName);
        anchorIq.setVersion(aVersion);

        String smd5 = anchorIq.toXML().toString();

        try {
            sendIqWithResponseCallback(
                    anchorIq,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                            String sst = stanza.toXML().toString();
                            // The instanceof test protects the cast. A reply of another IQ type
                            // skips onNext but still reaches onComplete below.
                            if (stanza instanceof AnchorIQ) {
                                aCallback.onNext(((AnchorIQ) stanza).getAnchorResultInfoList());
                            }
                            // Completion always follows the optional onNext, so an Observable
                            // built on this emitter yields at most one list.
                            aCallback.onComplete();
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception exception) {
                            // Smack reports error replies, timeouts and exceptions thrown by the
                            // listener above through this callback.
                            onError(exception, aCallback);
                        }
                    });
        } catch (SmackException.NotConnectedException ex) {
            onError(ex, aCallback);
        } catch (InterruptedException ex) {
            onError(ex, aCallback);
        }
    }

    /**
     * Overload that passes an empty anchor language to the full version, keeping the caller's
     * package name and version.
     */
    public void setAnchorStatus(AnchorStatus aStatus,
                                String aIp,
                                String aSync,
                                String aPackageName,
                                int aVersion,
                                CompletableEmitter aCallback) {
        setAnchorStatus(aStatus, aIp, aSync, "", aPackageName, aVersion, aCallback);
    }

    /**
     * Tells the anchor service about a status change. Only after the server acknowledges it does
     * this switch the online heartbeat on or off, then complete. If the request fails, the
     * heartbeat state is left untouched.
     */
    public void setAnchorStatus(final AnchorStatus aStatus,
                                String aIp,
                                String aSync,
                                String aAnchorLanguage,
                                String aPackageName,
                                int aVersion,
                                final CompletableEmitter aCallback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), aCallback);
            return;
        }

        // StatusChange carries the new status and leaves the query argument null, the reverse of
        // ListFetch.
        AnchorIQ anchorIq = new AnchorIQ(AnchorIQ.ActionType.StatusChange, aStatus, null);
        initFullJId();
        anchorIq.setFrom(fullFromJid);
        anchorIq.setTo(XMPPManager.shared().getAnchorListServiceName());
        anchorIq.setType(IQ.Type.set);
        // The sync value is forwarded unchanged. Its meaning is defined by AnchorIQ and the
        // server.
        anchorIq.setSync(aSync);
        anchorIq.setIp(aIp);
        anchorIq.setAnchorLanguage(aAnchorLanguage);
        anchorIq.setOs("android");
        anchorIq.setPackageName(aPackageName);
        anchorIq.setVersion(aVersion);
        String smd5 = anchorIq.toXML().toString();

        try {
            sendIqWithResponseCallback(
                    anchorIq,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                            String sst = stanza.toXML().toString();

                            // Idle and busy both count as online and enable the heartbeat. Offline
                            // disables it. Any other status leaves the heartbeat as it was.
                            switch (aStatus) {
                                case idle:
                                case busy:
                                    AnchorOnlineHeartBeat.share().enableBeat(true);
                                    break;
                                case offline:
                                    AnchorOnlineHeartBeat.share().enableBeat(false);
                                    break;
                                default:
                                    break;
                            }

                            // Runs whether or not the reply is an AnchorIQ. The reply content is
                            // not inspected here.
                            aCallback.onComplete();
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception exception) {
                            onError(exception, aCallback);
                        }
                    });
        } catch (SmackException.NotConnectedException ex) {
            onError(ex, aCallback);
        } catch (InterruptedException ex) {
            onError(ex, aCallback);
        }
    }

    /**
     * Short overload: empty language and package name, version -1.
     */
    public void setAnchorStatusWithSync(AnchorStatus aStatus,
                                        String aIp,
                                        String aSync,
                                        ObservableEmitter aCallback) {
        setAnchorStatusWithSync(aStatus, aIp, aSync, "", "", -1, aCallback);
    }

    /**
     * Same status change and heartbeat switching as setAnchorStatus, but it also emits the
     * featured and newest anchor lists from the reply wrapped in one DialogHelper. Callers
     * therefore need an Observable, not a Completable.
     */
    public void setAnchorStatusWithSync(final AnchorStatus aStatus,
                                        String aIp,
                                        String aSync,
                                        String aAnchorLanguage,
                                        String aPackageName,
                                        int aVersion,
                                        final ObservableEmitter aCallback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), aCallback);
            return;
        }

        AnchorIQ anchorIq = new AnchorIQ(AnchorIQ.ActionType.StatusChange, aStatus, null);
        initFullJId();
        anchorIq.setFrom(fullFromJid);
        anchorIq.setTo(XMPPManager.shared().getAnchorListServiceName());
        anchorIq.setType(IQ.Type.set);
        anchorIq.setSync(aSync);
        anchorIq.setIp(aIp);
        anchorIq.setAnchorLanguage(aAnchorLanguage);
        anchorIq.setOs("android");
        anchorIq.setPackageName(aPackageName);
        anchorIq.setVersion(aVersion);
        String smd5 = anchorIq.toXML().toString();

        try {
            sendIqWithResponseCallback(
                    anchorIq,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                            String sst = stanza.toXML().toString();

                            // The heartbeat is adjusted before the lists are emitted, so
                            // subscribers see the new online state already in place when onNext
                            // arrives.
                            switch (aStatus) {
                                case idle:
                                case busy:
                                    AnchorOnlineHeartBeat.share().enableBeat(true);
                                    break;
                                case offline:
                                    AnchorOnlineHeartBeat.share().enableBeat(false);
                                    break;
                                default:
                                    break;
                            }

                            if (stanza instanceof AnchorIQ) {
                                // The constructor arguments are passed through unchanged. The two
                                // empty lists assigned next are immediately replaced by the
                                // reply's lists, so the emitted object holds exactly what the two
                                // getters return.
                                DialogHelper monitor = new DialogHelper(20, false);
                                monitor.primary = new ArrayList<>();
                                monitor.secondary = new ArrayList<>();
                                monitor.primary = ((AnchorIQ) stanza).getFeaturedAnchorList();
                                monitor.secondary = ((AnchorIQ) stanza).getNewestAnchorList();
                                aCallback.onNext(monitor);
                            }

                            // Completes even when the reply is not an AnchorIQ and no DialogHelper
                            // was emitted.
                            aCallback.onComplete();
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception exception) {
                            onError(exception, aCallback);
                        }
                    });
        } catch (SmackException.NotConnectedException ex) {
            onError(ex, aCallback);
        } catch (InterruptedException ex) {
            onError(ex, aCallback);
        }
    }

    /**
     * Requests the extra anchor list. It carries IP, OS, package and version but no query and no
     * anchor language. Replies are handled the same way as getAnchorList.
     */
    public void getExtraAnchors(String aIp,
                                String aPackageName,
                                int aVersion,
                                ObservableEmitter aCallback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), aCallback);
            return;
        }

        // Both the status and query arguments are null for this action, so the request is defined
        // only by its action type and the fields set below.
        AnchorIQ anchorIq = new AnchorIQ(AnchorIQ.ActionType.ExtraAnchorFetch, null, null);
        initFullJId();
        anchorIq.setFrom(fullFromJid);
        anchorIq.setTo(XMPPManager.shared().getAnchorListServiceName());
        anchorIq.setType(IQ.Type.get);
        anchorIq.setIp(aIp);
        anchorIq.setOs("android");
        anchorIq.setPackageName(aPackageName);
        anchorIq.setVersion(aVersion);

        String smd5 = anchorIq.toXML().toString();

        try {
            sendIqWithResponseCallback(
                    anchorIq,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                            String sst = stanza.toXML().toString();
                            if (stanza instanceof AnchorIQ) {
                                aCallback.onNext(((AnchorIQ) stanza).getAnchorResultInfoList());
                            }
                            aCallback.onComplete();
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception exception) {
                            onError(exception, aCallback);
                        }
                    });
        } catch (SmackException.NotConnectedException ex) {
            onError(ex, aCallback);
        } catch (InterruptedException ex) {
            onError(ex, aCallback);
        }
    }

    /**
     * Asks the anchor service for the current status of each JID in aJids and emits the reply's
     * result-info list. The JID list is passed through as given, so an empty list is sent
     * unchanged.
     */
    public void getAnchorStatus(List<String> aJids, ObservableEmitter aCallback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), aCallback);
            return;
        }

        AnchorIQ anchorIq = new AnchorIQ(AnchorIQ.ActionType.StatusFetch, null, null);
        initFullJId();
        anchorIq.setFrom(fullFromJid);
        anchorIq.setTo(XMPPManager.shared().getAnchorListServiceName());
        anchorIq.setType(IQ.Type.get);
        // No IP or client fields are set for a status fetch, unlike the list and status-change
        // requests.
        anchorIq.setJids(aJids);

        String smd5 = anchorIq.toXML().toString();

        try {
            sendIqWithResponseCallback(
                    anchorIq,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                            String sst = stanza.toXML().toString();
                            if (stanza instanceof AnchorIQ) {
                                aCallback.onNext(((AnchorIQ) stanza).getAnchorResultInfoList());
                            }
                            aCallback.onComplete();
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception exception) {
                            onError(exception, aCallback);
                        }
                    });
        } catch (SmackException.NotConnectedException ex) {
            onError(ex, aCallback);
        } catch (InterruptedException ex) {
            onError(ex, aCallback);
        }
    }

    /**
     * Stores the anchor's hide settings on the server. The Completable finishes on any successful
     * reply, without reading its content.
     */
    public void setAnchorHideType(String aIp, final List<AnchorHideType> aHideTypes, CompletableEmitter aCallback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), aCallback);
            return;
        }

        // HideSet is a set request. Its read counterpart, HideGet, is used by getAnchorHideType.
        AnchorIQ anchorIq = new AnchorIQ(AnchorIQ.ActionType.HideSet, null, null);
        initFullJId();
        anchorIq.setFrom(fullFromJid);
        anchorIq.setTo(XMPPManager.shared().getAnchorListServiceName());
        anchorIq.setType(IQ.Type.set);
        anchorIq.setHideTypes(aHideTypes);
        anchorIq.setIp(aIp);

        String smd5 = anchorIq.toXML().toString();

        try {
            sendIqWithResponseCallback(
                    anchorIq,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                            String sst = stanza.toXML().toString();
                            aCallback.onComplete();
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception exception) {
                            onError(exception, aCallback);
                        }
                    });
        } catch (SmackException.NotConnectedException ex) {
            onError(ex, aCallback);
        } catch (InterruptedException ex) {
            onError(ex, aCallback);
        }
    }

    /**
     * Reads back the hide settings stored by setAnchorHideType and emits the reply's hide-type
     * list.
     */
    public void getAnchorHideType(String aIp, ObservableEmitter aCallback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), aCallback);
            return;
        }

        AnchorIQ anchorIq = new AnchorIQ(AnchorIQ.ActionType.HideGet, null, null);
        initFullJId();
        anchorIq.setFrom(fullFromJid);
        anchorIq.setTo(XMPPManager.shared().getAnchorListServiceName());
        anchorIq.setType(IQ.Type.get);
        anchorIq.setIp(aIp);

        String smd5 = anchorIq.toXML().toString();

        try {
            sendIqWithResponseCallback(
                    anchorIq,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                            String sst = stanza.toXML().toString();
                            if (stanza instanceof AnchorIQ) {
                                aCallback.onNext(((AnchorIQ) stanza).getHideTypes());
                            }
                            aCallback.onComplete();
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception exception) {
                            onError(exception, aCallback);
                        }
                    });
        } catch (SmackException.NotConnectedException ex) {
            onError(ex, aCallback);
        } catch (InterruptedException ex) {
            onError(ex, aCallback);
        }
    }

    /**
     * Uploads the given video descriptions to the anchor video service as a set request. It
     * completes on any successful reply.
     */
    public void updateAnchorVideo(List<AnchorVideoInfo> aAnchorVideoInfos, CompletableEmitter aCallback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), aCallback);
            return;
        }

        // The string given to the constructor selects the operation. VideoUrlUpload,
        // VideoUrlDownload and VideoOrder all share this IQ class.
        AnchorVideoIQ anchorVideoIq = new AnchorVideoIQ("VideoUrlUpload");
        initFullJId();
        anchorVideoIq.setFrom(fullFromJid);
        anchorVideoIq.setTo(XMPPManager.shared().getAnchorVideoServiceName());
        anchorVideoIq.setType(IQ.Type.set);
        anchorVideoIq.setVideoInfos(aAnchorVideoInfos);

        String smd5 = anchorVideoIq.toXML().toString();

        try {
            sendIqWithResponseCallback(
                    anchorVideoIq,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                            String sst = stanza.toXML().toString();
                            aCallback.onComplete();
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception exception) {
                            onError(exception, aCallback);
                        }
                    });
        } catch (SmackException.NotConnectedException ex) {
            onError(ex, aCallback);
        } catch (InterruptedException ex) {
            onError(ex, aCallback);
        }
    }

    /**
     * Fetches the video list for one anchor JID and emits the reply's video-info list.
     */
    public void getAnchorVideo(String aAnchorJid, ObservableEmitter aCallback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), aCallback);
            return;
        }

        AnchorVideoIQ anchorVideoIq = new AnchorVideoIQ("VideoUrlDownload");
        initFullJId();
        anchorVideoIq.setFrom(fullFromJid);
        anchorVideoIq.setTo(XMPPManager.shared().getAnchorVideoServiceName());
        anchorVideoIq.setType(IQ.Type.get);
        anchorVideoIq.setAnchor(aAnchorJid);

        String smd5 = anchorVideoIq.toXML().toString();

        try {
            sendIqWithResponseCallback(
                    anchorVideoIq,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                            String sst = stanza.toXML().toString();
                            if (stanza instanceof AnchorVideoIQ) {
                                aCallback.onNext(((AnchorVideoIQ) stanza).getVideoInfos());
                            }
                            aCallback.onComplete();
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception exception) {
                            onError(exception, aCallback);
                        }
                    });
        } catch (SmackException.NotConnectedException ex) {
            onError(ex, aCallback);
        } catch (InterruptedException ex) {
            onError(ex, aCallback);
        }
    }

    /**
     * Orders a video for aJid with the given checksum and emits the single video object from the
     * reply. If the reply is not an AnchorVideoIQ, it completes without emitting anything.
     */
    public void purchaseVideo(String aJid, String aCheckSum, ObservableEmitter aCallback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), aCallback);
            return;
        }

        AnchorVideoIQ anchorVideoIq = new AnchorVideoIQ("VideoOrder");
        initFullJId();
        anchorVideoIq.setFrom(fullFromJid);
        anchorVideoIq.setTo(XMPPManager.shared().getAnchorVideoServiceName());
        anchorVideoIq.setType(IQ.Type.set);
        anchorVideoIq.setJid(aJid);
        anchorVideoIq.setCheckSum(aCheckSum);

        String smd5 = anchorVideoIq.toXML().toString();

        try {
            sendIqWithResponseCallback(
                    anchorVideoIq,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                            String sst = stanza.toXML().toString();
                            if (stanza instanceof AnchorVideoIQ) {
                                aCallback.onNext(((AnchorVideoIQ) stanza).getVideo());
                            }
                            aCallback.onComplete();
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception exception) {
                            onError(exception, aCallback);
                        }
                    });
        } catch (SmackException.NotConnectedException ex) {
            onError(ex, aCallback);
        } catch (InterruptedException ex) {
            onError(ex, aCallback);
        }
    }

    /**
     * Sends one monitoring record about a peer, including the reporting IP and a stats text, to
     * the report service.
     */
    public void reportMonitor(String aPeer, String aReportIp, String aStatInfo, CompletableEmitter aCallback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), aCallback);
            return;
        }

        // Shares the element namespace with queryReportMonitor, whose reply supplies the settings
        // this reporting relies on.
        ReportMonitorIQ reportMonitorIq = new ReportMonitorIQ("report", "vshow:report:monitor");
        initFullJId();
        reportMonitorIq.setFrom(fullFromJid);
        reportMonitorIq.setTo(XMPPManager.shared().getReportServiceName());
        reportMonitorIq.setType(IQ.Type.set);
        reportMonitorIq.setPeer(aPeer);
        reportMonitorIq.setIp(aReportIp);
        reportMonitorIq.setText(aStatInfo);

        String smd5 = reportMonitorIq.toXML().toString();

        try {
            sendIqWithResponseCallback(
                    reportMonitorIq,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                            String sst = stanza.toXML().toString();
                            aCallback.onComplete();
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception exception) {
                            onError(exception, aCallback);
                        }
                    });
        } catch (SmackException.NotConnectedException ex) {
            onError(ex, aCallback);
        } catch (InterruptedException ex) {
            onError(ex, aCallback);
        }
    }

    /**
     * Fetches the monitor settings and stores them in the app's shared preferences. The
     * Completable only signals that the fetch finished, so the values must be read from
     * preferences afterwards.
     */
    public void queryReportMonitor(CompletableEmitter aCallback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), aCallback);
            return;
        }

        QueryReportMonitorIQ queryReportMonitorIq = new QueryReportMonitorIQ("query", "vshow:report:monitor");
        initFullJId();
        queryReportMonitorIq.setFrom(fullFromJid);
        queryReportMonitorIq.setTo(XMPPManager.shared().getReportServiceName());
        queryReportMonitorIq.setType(IQ.Type.get);

        String smd5 = queryReportMonitorIq.toXML().toString();

        try {
            sendIqWithResponseCallback(
                    queryReportMonitorIq,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                            String sst = stanza.toXML().toString();
                            if (stanza instanceof QueryReportMonitorIQ) {
                                QueryReportMonitorIQ queryIq = (QueryReportMonitorIQ) stanza;
                                // A failure while writing preferences is caught and printed.
                                // onComplete below still runs, so the emitter does not report a
                                // storage problem.
                                try {
                                    SharedPreferences.Editor editor = PrefsHolder.instance.getPreferences().edit();
                                    // The four values are stored as strings under fixed keys.
                                    // Readers of these preferences must use the same key names.
                                    editor.putString("report_monitor_status", queryIq.getStatus());
                                    editor.putString("report_monitor_interval", queryIq.getInterval());
                                    editor.putString("report_monitor_quality", queryIq.getQuality());
                                    editor.putString("report_monitor_firstframe", queryIq.getFirstFrame());

                                    // apply writes to disk in the background. The in-memory
                                    // preferences show the new values as soon as this returns.
                                    editor.apply();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            aCallback.onComplete();
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception exception) {
                            onError(exception, aCallback);
                        }
                    });
        } catch (SmackException.NotConnectedException ex) {
            onError(ex, aCallback);
        } catch (InterruptedException ex) {
            onError(ex, aCallback);
        }
    }

    /**
     * Files a report about aJid with an id, a text and content through the report service. It
     * completes on any successful reply.
     */
    public void reportYou(String aJid, String aId, String aText, String aContent, CompletableEmitter aCallback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), aCallback);
            return;
        }

        ReportIQ reportIq = new ReportIQ("report", "vshow:report");
        initFullJId();
        reportIq.setFrom(fullFromJid);
        reportIq.setTo(XMPPManager.shared().getReportServiceName());
        reportIq.setType(IQ.Type.set);
        reportIq.setJid(aJid);
        reportIq.setId(aId);
        reportIq.setText(aText);
        reportIq.setContent(aContent);

        String smd5 = reportIq.toXML().toString();

        try {
            sendIqWithResponseCallback(
                    reportIq,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                            String sst = stanza.toXML().toString();
                            aCallback.onComplete();
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception exception) {
                            onError(exception, aCallback);
                        }
                    });
        } catch (SmackException.NotConnectedException ex) {
            onError(ex, aCallback);
        } catch (InterruptedException ex) {
            onError(ex, aCallback);
        }
    }

    /**
     * Buys a gift from the gift service. The request carries the target, gift id, price, source,
     * session id and this app's package name and version code. Unlike most requests here, the
     * reply is checked: anything but a non-error GiftIQ fails the Completable.
     */
    public void sendAnchorGift(String aGiftTo, String aGiftId, String aGiftPrice, String aGiftSource, String aSid, CompletableEmitter aCallback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), aCallback);
            return;
        }

        GiftIQ giftIQ = new GiftIQ(GiftIQ.ActionType.GiftBuy);
        initFullJId();
        giftIQ.setFrom(fullFromJid);
        giftIQ.setTo(XMPPManager.shared().getGiftServiceName());
        giftIQ.setGiftTo(aGiftTo);
        giftIQ.setGiftId(aGiftId);
        giftIQ.setGiftPrice(aGiftPrice);
        giftIQ.setType(IQ.Type.set);
        ServiceConfig config = ServiceConfig.instance;
        // The package name comes from the Context held by ServiceConfig, and the version code from
        // the same config object, rather than from caller arguments.
        giftIQ.setPackageName(((android.content.Context) config.contextRef.get()).getPackageName());
        giftIQ.setVersionCode(config.appVersionCode);
        giftIQ.setGiftSource(aGiftSource);
        giftIQ.setSid(aSid);

        String smd5 = giftIQ.toXML().toString();

        try {
            sendIqWithResponseCallback(
                    giftIQ,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                            String giftStr = stanza.toXML().toString();
                            if (stanza instanceof GiftIQ) {
                                GiftIQ giftIq = (GiftIQ) stanza;

                                // An error-typed GiftIQ or a reply of another class fails with a
                                // fixed message. The return prevents a later onComplete from
                                // following the error.
                                if (giftIq.getType() == IQ.Type.error) {
                                    onError(new Throwable("Can not send gift"), aCallback);
                                    return;
                                }
                            } else {
                                onError(new Throwable("Can not send gift"), aCallback);
                                return;
                            }

                            aCallback.onComplete();
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception exception) {
                            onError(exception, aCallback);
                        }
                    });
        } catch (SmackException.NotConnectedException ex) {
            onError(ex, aCallback);
        } catch (InterruptedException ex) {
            onError(ex, aCallback);
        }
    }

    /**
     * Emits a FollowCount built from the reply's following and follower counts, in that
     * constructor order.
     */
    public void getFollowCount(ObservableEmitter aCallback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), aCallback);
            return;
        }

        FollowCountIQ followCountIq = new FollowCountIQ();
        initFullJId();
        followCountIq.setFrom(fullFromJid);
        followCountIq.setTo(XMPPManager.shared().getFollowServiceName());
        followCountIq.setType(IQ.Type.get);

        String smd5 = followCountIq.toXML().toString();

        try {
            sendIqWithResponseCallback(
                    followCountIq,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                            String sst = stanza.toXML().toString();
                            if (stanza instanceof FollowCountIQ) {
                                FollowCountIQ resultIq = (FollowCountIQ) stanza;
                                aCallback.onNext(new FollowCount(resultIq.getFollowings(), resultIq.getFollowers()));
                            }
                            aCallback.onComplete();
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception exception) {
                            onError(exception, aCallback);
                        }
                    });
        } catch (SmackException.NotConnectedException ex) {
            onError(ex, aCallback);
        } catch (InterruptedException ex) {
            onError(ex, aCallback);
        }
    }

    /**
     * Emits exactly one Boolean on success: the server's isFollowing value, or FALSE when the
     * reply is not a FollowStatusIQ. Subscribers always receive a value before completion.
     */
    public void getFollowStatus(String aJid, ObservableEmitter aCallback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), aCallback);
            return;
        }

        FollowStatusIQ followStatusIq = new FollowStatusIQ(aJid);
        initFullJId();
        followStatusIq.setFrom(fullFromJid);
        followStatusIq.setTo(XMPPManager.shared().getFollowServiceName());
        followStatusIq.setType(IQ.Type.get);

        String smd5 = followStatusIq.toXML().toString();

        try {
            sendIqWithResponseCallback(
                    followStatusIq,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                            String sst = stanza.toXML().toString();
                            if (stanza instanceof FollowStatusIQ) {
                                aCallback.onNext(((FollowStatusIQ) stanza).isFollowing());
                            } else {
                                aCallback.onNext(Boolean.FALSE);
                            }

                            aCallback.onComplete();
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception exception) {
                            onError(exception, aCallback);
                        }
                    });
        } catch (SmackException.NotConnectedException ex) {
            onError(ex, aCallback);
        } catch (InterruptedException ex) {
            onError(ex, aCallback);
        }
    }

    /**
     * Follows aJid. On success it emits the node from the reply when it is non-null, then
     * completes. A reply without a node completes with no item.
     */
    public void follow(String aJid, ObservableEmitter aCallback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), aCallback);
            return;
        }

        // The first constructor argument is null. The target JID goes in the second position.
        FollowIQ followIq = new FollowIQ(null, aJid);
        initFullJId();
        followIq.setFrom(fullFromJid);
        followIq.setTo(XMPPManager.shared().getFollowServiceName());
        followIq.setType(IQ.Type.set);

        String smd5 = followIq.toXML().toString();

        try {
            sendIqWithResponseCallback(
                    followIq,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                            String sst = stanza.toXML().toString();
                            if (stanza instanceof FollowIQ) {
                                String jid = ((FollowIQ) stanza).getNode();
                                if (jid != null) {
                                    aCallback.onNext(jid);
                                }
                            }
                            aCallback.onComplete();
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception exception) {
                            onError(exception, aCallback);
                        }
                    });
        } catch (SmackException.NotConnectedException ex) {
            onError(ex, aCallback);
        } catch (InterruptedException ex) {
            onError(ex, aCallback);
        }
    }

    /**
     * Mirror of follow: emits the node from an UnFollowIQ reply when it is present, then
     * completes.
     */
    public void unFollow(String aJid, ObservableEmitter aCallback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), aCallback);
            return;
        }

        UnFollowIQ unFollowIq = new UnFollowIQ(null, aJid);
        initFullJId();
        unFollowIq.setFrom(fullFromJid);
        unFollowIq.setTo(XMPPManager.shared().getFollowServiceName());
        unFollowIq.setType(IQ.Type.set);

        String smd5 = unFollowIq.toXML().toString();

        try {
            sendIqWithResponseCallback(
                    unFollowIq,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                            String sst = stanza.toXML().toString();
                            if (stanza instanceof UnFollowIQ) {
                                String jid = ((UnFollowIQ) stanza).getNode();
                                if (jid != null) {
                                    aCallback.onNext(jid);
                                }
                            }
                            aCallback.onComplete();
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception exception) {
                            onError(exception, aCallback);
                        }
                    });
        } catch (SmackException.NotConnectedException ex) {
            onError(ex, aCallback);
        } catch (InterruptedException ex) {
            onError(ex, aCallback);
        }
    }

    /**
     * Requests one page of the JIDs this user follows, using Result Set Management paging, and
     * emits a FollowPage.
     */
    public void getFollowingList(int aIndex, int aCount, ObservableEmitter aCallback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), aCallback);
            return;
        }

        FollowQueryIQ followQueryIq = new FollowQueryIQ("following");
        initFullJId();
        followQueryIq.setFrom(fullFromJid);
        followQueryIq.setTo(XMPPManager.shared().getFollowServiceName());
        followQueryIq.setType(IQ.Type.get);
        // aCount and aIndex fill the third and fourth RSMSet arguments. The string arguments stay
        // null, and the remaining int arguments are -1 and 0.
        followQueryIq.setRsmSet(new RSMSet(null, null, aCount, aIndex, null, -1, null, 0));

        String smd5 = followQueryIq.toXML().toString();

        try {
            sendIqWithResponseCallback(
                    followQueryIq,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                            String sst = stanza.toXML().toString();
                            if (stanza instanceof FollowQueryIQ) {
                                FollowPage followPage = new FollowPage();
                                // Without an RSM set in the reply, the emitted FollowPage keeps
                                // its default field values and no JIDs are read.
                                if (((FollowQueryIQ) stanza).getRsmSet() != null) {
                                    followPage.jids = ((FollowQueryIQ) stanza).getJids();
                                    // last is parsed as an integer. Example: "40" becomes 40,
                                    // while a null or non-numeric value throws
                                    // NumberFormatException. That exception is thrown inside the
                                    // listener, so sendIqWithResponseCallback passes it to the
                                    // exception callback and the emitter fails.
                                    followPage.last = Integer.valueOf(((FollowQueryIQ) stanza).getRsmSet().getLast());
                                    int cnt = ((FollowQueryIQ) stanza).getRsmSet().getCount();
                                    followPage.hasMore = ((FollowQueryIQ) stanza).isHasMore();
                                }
                                aCallback.onNext(followPage);
                            }
                            aCallback.onComplete();
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception exception) {
                            onError(exception, aCallback);
                        }
                    });
        } catch (SmackException.NotConnectedException ex) {
            onError(ex, aCallback);
        } catch (InterruptedException ex) {
            onError(ex, aCallback);
        }
    }

    /**
     * Same paging and reply handling as getFollowingList, but the query name asks for the users
     * following this one.
     */
    public void getFollowerList(int aIndex, int aCount, ObservableEmitter aCallback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), aCallback);
            return;
        }

        FollowQueryIQ followQueryIq = new FollowQueryIQ("follower");
        initFullJId();
        followQueryIq.setFrom(fullFromJid);
        followQueryIq.setTo(XMPPManager.shared().getFollowServiceName());
        followQueryIq.setType(IQ.Type.get);
        followQueryIq.setRsmSet(new RSMSet(null, null, aCount, aIndex, null, -1, null, 0));

        String smd5 = followQueryIq.toXML().toString();

        try {
            sendIqWithResponseCallback(
                    followQueryIq,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                            String sst = stanza.toXML().toString();
                            if (stanza instanceof FollowQueryIQ) {
                                FollowPage followPage = new FollowPage();
                                if (((FollowQueryIQ) stanza).getRsmSet() != null) {
                                    followPage.jids = ((FollowQueryIQ) stanza).getJids();
                                    followPage.last = Integer.valueOf(((FollowQueryIQ) stanza).getRsmSet().getLast());
                                    int cnt = ((FollowQueryIQ) stanza).getRsmSet().getCount();
                                    followPage.hasMore = ((FollowQueryIQ) stanza).isHasMore();
                                }
                                aCallback.onNext(followPage);
                            }
                            aCallback.onComplete();
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception exception) {
                            onError(exception, aCallback);
                        }
                    });
        } catch (SmackException.NotConnectedException ex) {
            onError(ex, aCallback);
        } catch (InterruptedException ex) {
            onError(ex, aCallback);
        }
    }

    /**
     * Asks the user-list service for the status of the given JIDs, with a type string passed
     * through, and emits the reply's result-info list.
     */
    public void getUserStatus(List<String> jids, String type, ObservableEmitter aCallback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), aCallback);
            return;
        }

        UserIQ userIQ = new UserIQ(UserIQ.UserActionType.UserStatus, jids, type);
        initFullJId();
        userIQ.setFrom(fullFromJid);
        userIQ.setTo(XMPPManager.shared().getUserListServiceName());
        userIQ.setType(IQ.Type.get);

        String smd5 = userIQ.toXML().toString();

        try {
            sendIqWithResponseCallback(
                    userIQ,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                            String sst = stanza.toXML().toString();
                            if (stanza instanceof UserIQ) {
                                aCallback.onNext(((UserIQ) stanza).getUserResultInfos());
                            }
                            aCallback.onComplete();
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception exception) {
                            onError(exception, aCallback);
                        }
                    });
        } catch (SmackException.NotConnectedException ex) {
            onError(ex, aCallback);
        } catch (InterruptedException ex) {
            onError(ex, aCallback);
        }
    }

    /**
     * Fetches one page of paid users, with the page given as a string, and emits the reply's
     * result-info list.
     */
    public void getPaidUsers(String aPage, ObservableEmitter aCallback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), aCallback);
            return;
        }

        UserIQ userIQ = new UserIQ(UserIQ.UserActionType.PaidUsersFetch, aPage);
        initFullJId();
        userIQ.setFrom(fullFromJid);
        userIQ.setTo(XMPPManager.shared().getUserListServiceName());
        userIQ.setType(IQ.Type.get);

        String smd5 = userIQ.toXML().toString();

        try {
            sendIqWithResponseCallback(
                    userIQ,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                            String sst = stanza.toXML().toString();
                            if (stanza instanceof UserIQ) {
                                aCallback.onNext(((UserIQ) stanza).getUserResultInfos());
                            }
                            aCallback.onComplete();
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception exception) {
                            onError(exception, aCallback);
                        }
                    });
        } catch (SmackException.NotConnectedException ex) {
            onError(ex, aCallback);
        } catch (InterruptedException ex) {
            onError(ex, aCallback);
        }
    }

    /**
     * Sends a call-signalling IQ without going through isConnected or any emitter. The reply's
     * action decides which XMPPCallManager handler runs. A send failure ends the call unless
     * shouldCallEnd exempts the action. Errors are reported only as call-end reasons:
     * call_type_err for error replies and call_exception for failures.
     */
    public void sendCallIqEx(final BaseRtcInfo aIq) {
        String sqq = "";
        if (aIq != null) {
            sqq = aIq.toXML().toString();
        }

        boolean bConnected = isConnected();
        try {
            sendIqWithResponseCallback(
                    aIq,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                            String result = "";
                            String sist = "";
                            Call chatCall;
                            if (stanza != null) {
                                result = result + stanza.toXML().toString() + "\t" + (stanza instanceof BaseRtcInfo);
                            }
                            // A null stanza does nothing at all, and neither does a non-error
                            // reply with an action not listed below.
                            if (stanza != null) {
                                if (stanza instanceof BaseRtcInfo) {
                                    BaseRtcInfo iq = (BaseRtcInfo) stanza;
                                    result = stanza.toXML().toString();

                                    // For error replies the id used to end the call depends on the
                                    // action. SessionRequest uses the stanza id because the server
                                    // has not assigned a sid yet. Chat uses a call looked up by
                                    // mid. Every other action uses the sid.
                                    if (iq.getType() == IQ.Type.error) {
                                        if (iq.getAction().equals("SessionRequest")) {
                                            sist = iq.getStanzaId();
                                            XMPPCallManager.shared().handleCallEnd(iq.getStanzaId(), "call_type_err", null);
                                        } else if (!iq.getAction().equals("Chat")) {
                                            sist = iq.getSid();
                                            XMPPCallManager.shared().handleCallEnd(iq.getSid(), "call_type_err", null);
                                        } else {
                                            chatCall = XMPPCallManager.shared().getChatCallByMid(iq.getMid());
                                            if (chatCall != null) {
                                                // The call gets a synthetic sid so handleCallEnd has
                                                // a key. Example: a chat call with mid "42" becomes
                                                // sid "tmp-sid-42", and the call is ended under that
                                                // id. If no chat call matches the mid, nothing is
                                                // ended.
                                                String id = "tmp-sid-" + chatCall.getMid();
                                                chatCall.setSid(id);
                                                sist = id;
                                                XMPPCallManager.shared().handleCallEnd(chatCall.getSid(), "call_type_err", null);
                                            }
                                        }
                                    } else if (iq.getAction().equals("SessionRequest")) {
                                        Call call = XMPPCallManager.shared().getCallById(iq.getStanzaId());
                                        // A reply for a call no longer held locally is dropped.
                                        if (call != null) {
                                            // Here the local call, keyed until now by the
                                            // request's stanza id, takes on the server-assigned
                                            // sid before handleCallResponse is told about it.
                                            call.setSid(iq.getSid());
                                            sist = iq.getSid();
                                            XMPPCallManager.shared().handleCallResponse(iq.getSid());
                                        }
                                    } else if (iq.getAction().equals("CallAccept")) {
                                        sist = iq.getSid();
                                        XMPPCallManager.shared().handleIceServer(iq.getSid());
                                    } else if (iq.getAction().equals("Chat")) {
                                        Call call = XMPPCallManager.shared().getChatCallByMid(iq.getMid());
                                        // A chat reply that arrives after the call has ended is
                                        // ignored, so ICE servers are not requested for a finished
                                        // call.
                                        if (call != null && !call.isCallEnded()) {
                                            sist = iq.getSid();
                                            XMPPCallManager.shared().handleIceServer(iq.getSid());
                                        }
                                    } else if (iq.getAction().equals("CallCheck") && iq.getType() == IQ.Type.result) {
                                        sist = iq.getSid();
                                        XMPPCallManager.shared().handleCallIn(iq.getSid());
                                    }
                                } else if (((IQ) stanza).getType() == IQ.Type.error) {
                                    sist = aIq.getSid();
                                    XMPPCallManager.shared().handleCallEnd(aIq.getSid(), "call_type_err", null);
                                }
                            }
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception e) {
                            String acc = aIq.getAction();
                            String s = Log.getStackTraceString(e);
                            String es = aIq.getSid() + "";
                            // Exempt actions such as heartbeats and blur changes can fail without
                            // tearing down the call. Every other failure ends it under the
                            // request's sid.
                            if (shouldCallEnd(aIq.getAction())) {
                                XMPPCallManager.shared().handleCallEnd(aIq.getSid(), "call_exception", e.toString());
                            }
                        }
                    });
        } catch (SmackException.NotConnectedException e) {
            // The catch blocks differ only in the exception type. Each adds the stack trace, sid
            // and action to a local diagnostic string, then applies the same shouldCallEnd rule.
            sqq = sqq + "\t" + Log.getStackTraceString(e);
            if (aIq != null) {
                sqq = sqq + aIq.getSid() + "\t" + aIq.getAction();
            }
            if (shouldCallEnd(aIq.getAction())) {
                XMPPCallManager.shared().handleCallEnd(aIq.getSid(), "call_exception", e.toString());
            }
        } catch (InterruptedException ex) {
            sqq = sqq + "\t" + Log.getStackTraceString(ex);
            if (aIq != null) {
                sqq = sqq + aIq.getSid() + "\t" + aIq.getAction();
            }
            if (shouldCallEnd(aIq.getAction())) {
                XMPPCallManager.shared().handleCallEnd(aIq.getSid(), "call_exception", ex.toString());
            }
        } catch (IllegalArgumentException ex) {
            sqq = sqq + "\t" + Log.getStackTraceString(ex);
            if (aIq != null) {
                sqq = sqq + aIq.getSid() + "\t" + aIq.getAction();
            }
            if (shouldCallEnd(aIq.getAction())) {
                XMPPCallManager.shared().handleCallEnd(aIq.getSid(), "call_exception", ex.toString());
            }
        } catch (Exception ex) {
            sqq = sqq + "\t" + Log.getStackTraceString(ex);
            if (aIq != null) {
                sqq = sqq + aIq.getSid() + "\t" + aIq.getAction();
            }
            if (shouldCallEnd(aIq.getAction())) {
                XMPPCallManager.shared().handleCallEnd(aIq.getSid(), "call_exception", ex.toString());
            }
        }
    }

    /**
     * Sends an RTC message IQ. On an error reply, it ends the call found by the message's sid, but
     * only if that call is still running, with reason rtc_type_err. Send failures end the call
     * with rtc_exception unless the action is exempt. No emitter is involved.
     */
    public void sendRtcIq(final BaseRtcInfo aInfo) {
        try {
            final Integer iSeq = aInfo.getmRtcMsgNo();
            final String sSid = aInfo.getSid();
            final String sStanzaID = aInfo.getStanzaId();
            final String sResult = aInfo.getmRtcMsg();

            sendIqWithResponseCallback(
                    aInfo,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                            String result = "";

                            if (stanza != null) {
                                result = stanza.toXML().toString();
                                // The cast assumes every reply is an IQ, which holds for replies
                                // to an IQ request. The call is looked up by aInfo's sid, not by
                                // the reply.
                                if (((IQ) stanza).getType() == IQ.Type.error) {
                                    Call call = XMPPCallManager.shared().getCallById(aInfo.getSid());
                                    if (call != null) {
                                        // Skips calls already ended, so a late error reply does
                                        // not trigger a second call-end for the same sid.
                                        if (!call.isCallEnded()) {
                                            XMPPCallManager.shared().handleCallEnd(call.getSid(), "rtc_type_err", null);
                                        }
                                    }
                                }
                            }
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception e) {
                            String acc = aInfo.getAction();
                            String s = Log.getStackTraceString(e);
                            if (shouldCallEnd(aInfo.getAction())) {
                                XMPPCallManager.shared().handleCallEnd(aInfo.getSid(), "rtc_exception", e.toString());
                            }
                        }
                    });
        } catch (SmackException.NotConnectedException e) {
            String acc = aInfo.getAction();
            String s = Log.getStackTraceString(e);
            if (shouldCallEnd(aInfo.getAction())) {
                XMPPCallManager.shared().handleCallEnd(aInfo.getSid(), "rtc_exception", e.toString());
            }
        } catch (InterruptedException ex) {
            String acc = aInfo.getAction();
            String s = Log.getStackTraceString(ex);
            if (shouldCallEnd(aInfo.getAction())) {
                XMPPCallManager.shared().handleCallEnd(aInfo.getSid(), "rtc_exception", ex.toString());
            }
        } catch (IllegalArgumentException ex) {
            String acc = aInfo.getAction();
            String s = Log.getStackTraceString(ex);
            if (shouldCallEnd(aInfo.getAction())) {
                XMPPCallManager.shared().handleCallEnd(aInfo.getSid(), "rtc_exception", ex.toString());
            }
        } catch (Exception ex) {
            String acc = aInfo.getAction();
            String s = Log.getStackTraceString(ex);
            if (shouldCallEnd(aInfo.getAction())) {
                XMPPCallManager.shared().handleCallEnd(aInfo.getSid(), "rtc_exception", ex.toString());
            }
        }
    }

    /**
     * Decides whether a failed send should end the call. A null or empty action returns true.
     * Blur, BlurCancel, SessionHeartbeat and Recognition return false. Any other action, for
     * example "CallAccept", returns true.
     */
    private boolean shouldCallEnd(String val) {
        boolean empty = TextUtils.isEmpty(val);
        if (empty) {
            return true;
        }

        // a failed send of these actions does not end the call
        switch (val) {
            case "Blur":
            case "BlurCancel": {
                return false;
            }

            case "SessionHeartbeat":
                return false;

            case "Recognition":
                return false;
        }

        return true;
    }

    /**
     * Acknowledges a request from aTo by sending an empty result with the same stanza id, which is
     * how XMPP pairs a result with its request. It returns silently when not connected and only
     * prints send failures, because there is no emitter to report to.
     */
    public void sendToServiceEmptyResult(String aTo, String aStanzaId) {
        if (!isConnected()) {
            return;
        }

        AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
        Stanza stanza = new EmptyResultIQ();
        stanza.setStanzaId(aStanzaId);
        // An aTo that is not a valid JID throws an unchecked exception here. This happens before
        // the try block, so the exception reaches the caller.
        stanza.setTo(JidCreate.fromOrThrowUnchecked(aTo));

        try {
            connection.sendStanza(stanza);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers a call-back request from a peer through the video service. It sends accepted as
     * reply 1 or declined as 0, plus a reason, and completes on any successful reply.
     */
    public void sendCallbackReply(String aPeerJid, String aPeerSid, boolean isAccepted, String aReason, CompletableEmitter aCallback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), aCallback);
            return;
        }

        CallbackReplyIQ replyIq = new CallbackReplyIQ("vhub", "vshow:vhub");
        initFullJId();
        replyIq.setFrom(fullFromJid);
        replyIq.setTo(JidCreate.fromOrThrowUnchecked(XMPPManager.shared().getVideoServiceName()));
        // Target is the peer's full JID. Example: aPeerJid "a@host" and aPeerSid "s1" give
        // "a@host/s1".
        String uid = aPeerJid + "/" + aPeerSid;
        replyIq.setTarget(uid);
        // The reply carries the current user's entity id in addition to the from address.
        replyIq.setJid(AppDataStore.getUserManager().getCurrentUserEntityID());
        replyIq.setReply(isAccepted ? 1 : 0);
        replyIq.setReason(aReason);

        String smd5 = replyIq.toXML().toString();

        try {
            sendIqWithResponseCallback(
                    replyIq,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                            String sst = packet.toXML().toString();
                            aCallback.onComplete();
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception exception) {
                            onError(exception, aCallback);
                        }
                    });
        } catch (SmackException.NotConnectedException ex) {
            onError(ex, aCallback);
        } catch (InterruptedException ex) {
            onError(ex, aCallback);
        }
    }

    /**
     * Builds the sender JID from the current user's entity id and XMPPManager's resource, only on
     * first use. Request methods call it just before setFrom. A string that is not a valid JID
     * throws an unchecked exception.
     */
    public void initFullJId() {
        if (fullFromJid == null) {
            fullFromJid = JidCreate.fromOrThrowUnchecked(AppDataStore.getUserManager().getCurrentUserEntityID() + "/" + XMPPManager.shared().resource);
        }
    }

    /**
     * Registers a push token with the push service. The pushData map fixes the OS and push
     * provider fields and adds the caller's language, token, package name and version. The
     * declared exception comes from parsing the push service name with JidCreate.from.
     */
    public void enablePush(String aToken, String aLang, String aPkgName, int aVersion, final CompletableEmitter aCallback) throws XmppStringprepException {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), aCallback);
            return;
        }

        HashMap<String, String> pushData = new HashMap<String, String>();
        pushData.put("os-type", "Android");
        pushData.put("push-service", "FCM");
        pushData.put("lang", aLang);
        pushData.put("token", aToken);
        pushData.put("os", "android");
        pushData.put("pkgName", aPkgName);
        // The map holds strings only, so the version is converted. Example: 123 becomes "123".
        pushData.put("version", String.valueOf(aVersion));

        initFullJId();
        // The push service name is parsed with the checked JidCreate.from, and a bad name throws
        // XmppStringprepException to the caller. "PushNotifications" is the node named in the
        // enable request.
        EnablePushNotificationsIQ enablePushIQ = new EnablePushNotificationsIQ(JidCreate.from(XMPPManager.shared().getPushServiceName()), "PushNotifications", pushData);
        enablePushIQ.setFrom(fullFromJid);

        String smd5 = enablePushIQ.toXML().toString();

        try {
            sendIqWithResponseCallback(

                    enablePushIQ,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                            String sst = stanza.toXML().toString();
                            aCallback.onComplete();
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception exception) {
                            onError(exception, aCallback);
                        }
                    });
        } catch (SmackException.NotConnectedException ex) {
            onError(ex, aCallback);
        } catch (InterruptedException ex) {
            onError(ex, aCallback);
        }
    }

    /**
     * Unregisters push for the "PushNotifications" node on the push service. The from address is
     * not set here, and initFullJId is not called.
     */
    public void disEnablePush(final CompletableEmitter aCallback) throws XmppStringprepException {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), aCallback);
            return;
        }

        DisablePushNotificationsIQ disablePushNotificationsIQ = new DisablePushNotificationsIQ(JidCreate.from(XMPPManager.shared().getPushServiceName()), "PushNotifications");

        String smd5 = disablePushNotificationsIQ.toXML().toString();


        try {
            sendIqWithResponseCallback(
                    disablePushNotificationsIQ,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                            String sst = stanza.toXML().toString();
                            aCallback.onComplete();
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception exception) {
                            // An exception completes the emitter instead of failing it, so callers
                            // see disabling as done either way and no reconnect is forced. Only a
                            // failure to send at all, caught below, reaches onError.
                            aCallback.onComplete();
                        }
                    });
        } catch (SmackException.NotConnectedException ex) {
            onError(ex, aCallback);
        } catch (InterruptedException ex) {
            onError(ex, aCallback);
        }
    }

    /**
     * Shared failure path for Emitter-based requests. The emitter must be a ObservableEmitter because
     * it is cast, and t must not be null because toString is called on it. The error is not
     * delivered if the subscriber has already disposed. forceDoReconnect runs on every failure
     * whatever its cause, including the not-connected check and exception-callback failures.
     */
    public void onError(Throwable t, ObservableEmitter emitter) {
        String s = t.toString();
        t.printStackTrace();

        ObservableEmitter messageEmitter = emitter;
        if (!messageEmitter.isDisposed()) {
            // Skipping a disposed emitter avoids passing an error to a subscriber that has already
            // gone away.
            messageEmitter.onError(t);
        }

        // Runs after the emitter is notified, even when the emitter was already disposed.
        XMPPReconnectionManager.share().forceDoReconnect();
    }

    /**
     * Same as the Emitter variant, for CompletableEmitter-based requests. The callback must be a
     * CompletableEmitter because it is cast. A reconnect is forced on every failure.
     */
    public void onError(Throwable t, CompletableEmitter callback) {
        String s = t.toString();
        t.printStackTrace();

        CompletableEmitter callbackEmitter = callback;
        if (!callbackEmitter.isDisposed()) {
            // Same dispose guard as the Observable variant.
            callbackEmitter.onError(t);
        }

        XMPPReconnectionManager.share().forceDoReconnect();
    }

    /**
     * Queries the help service for work reports identified by an id type and value, and emits the
     * reply's work-report list before completing.
     */
    public void getWorkReport(String aIdType, String aIdValue, ObservableEmitter aCallback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), aCallback);
            return;
        }

        WorkReportIQ workReportIq = new WorkReportIQ(aIdType, aIdValue);
        initFullJId();
        workReportIq.setFrom(fullFromJid);
        workReportIq.setTo(XMPPManager.shared().getHelpServiceName());
        workReportIq.setType(IQ.Type.get);

        String smd5 = workReportIq.toXML().toString();

        try {
            sendIqWithResponseCallback(
                    workReportIq,
                    new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                            String sst = stanza.toXML().toString();
                            if (stanza instanceof WorkReportIQ) {
                                aCallback.onNext(((WorkReportIQ) stanza).getWorkReportList());
                            }
                            aCallback.onComplete();
                        }
                    },
                    new ExceptionCallback() {
                        @Override
                        public void processException(Exception exception) {
                            onError(exception, aCallback);
                        }
                    });
        } catch (SmackException.NotConnectedException ex) {
            onError(ex, aCallback);
        } catch (InterruptedException ex) {
            onError(ex, aCallback);
        }


    }

}
