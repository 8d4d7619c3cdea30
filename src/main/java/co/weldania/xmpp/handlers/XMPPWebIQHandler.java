/*
 * Adapts the callback-style requests of XMPPIQManager's shared instance into RxJava Completable
 * and Observable sources that implement GiftApi. Each public method only captures its arguments.
 * The request is sent when the returned source is subscribed, and the manager receives the emitter
 * so it can report the result; a second subscription sends the request again. Calls that only
 * succeed or fail use Completable.create, and calls that yield data are wrapped in SourceEmitter,
 * always with a second argument of 4. Follow and unfollow have two stages: the IQ reply may carry
 * a pubsub node id, and once that IQ completes the handler subscribes or unsubscribes the
 * connected user's bare JID on that node through Smack's PubSubManager, using the connection and
 * service name held by XMPPManager.shared().
 */
package co.weldania.xmpp.handlers;

import co.weldania.core.types.AnchorVideoInfo;
import co.weldania.core.types.WorkReport;
import co.weldania.xmpp.XMPPIQManager;
import co.weldania.xmpp.XMPPManager;

import com.obnotro.livchat.module.live.SourceEmitter;

import com.obnotro.livchat.module.dialog.DialogHelper;

import org.jxmpp.jid.impl.JidCreate;

import stats.FollowCount;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import api.GiftApi;

import io.reactivex.disposables.Disposable;

import model.AnchorHideType;
import model.AnchorInfo;
import model.AnchorStatus;
import model.AnchorQuery;
import model.FollowPage;
import model.UserResultInfo;

import java.util.List;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.AbstractError;
import org.jivesoftware.smackx.pubsub.PubSubManager;


/**
 * Holds no fields of its own; connection and request state come from the XMPPManager and
 * XMPPIQManager singletons, so separate instances behave the same.
 */
public class XMPPWebIQHandler implements GiftApi {

    /**
     * Completes only after both stages succeed: the follow IQ, then the pubsub subscription when
     * the reply named a node. An error in either stage reaches the subscriber through onError.
     */
    @Override
    public Completable followSomeone(final String jid) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(final CompletableEmitter emitter) throws Exception {
                // The inner Observer bridges the follow Observable to the outer
                // CompletableEmitter, so the pubsub step starts only from onComplete and never
                // while values are still arriving.
                follow(jid).subscribe(new Observer<String>() {
                    // Only the last node id emitted is kept, because each onNext overwrites it. If
                    // the IQ emits "a" then "b", the subscription goes to node "b".
                    String nodeId;

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Passing the inner Disposable to the emitter means that disposing the
                        // returned Completable also cancels the pending follow request.
                        emitter.setDisposable(d);
                    }

                    @Override
                    public void onNext(String value) {
                        this.nodeId = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The isDisposed check stops an error from reaching a downstream that has
                        // already gone away. In RxJava 2, such an error would otherwise be routed
                        // to RxJavaPlugins.onError as undeliverable.
                        if (!emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // A completed follow with no node id counts as full success, and the
                        // pubsub step is skipped.
                        if (nodeId != null) {
                            pubSubscribe(nodeId, emitter);
                        } else {
                            emitter.onComplete();
                        }

                    }
                });
            }
        });
    }

    /**
     * Mirrors followSomeone, but it sends the unfollow IQ and then unsubscribes from the returned
     * node. A missing node id again completes at once.
     */
    @Override
    public Completable unFollowSomeone(final String jid) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(final CompletableEmitter emitter) throws Exception {
                unFollow(jid).subscribe(new Observer<String>() {
                    String nodeId;

                    @Override
                    public void onSubscribe(Disposable d) {
                        emitter.setDisposable(d);
                    }

                    @Override
                    public void onNext(String value) {
                        this.nodeId = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The node id comes from the unfollow reply, so the node that is left may
                        // differ from one remembered earlier on the client.
                        if (nodeId != null) {
                            pubUnSubscribe(nodeId, emitter);
                        } else {
                            emitter.onComplete();
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs on whichever thread delivered the follow Observable's onComplete, and it blocks there
     * until the pubsub server answers or the call throws.
     */
    private void pubSubscribe(String nodeId, CompletableEmitter emitter) {
        try {
            // The service JID is parsed from XMPPManager's pubsub service name as a bare domain,
            // and the subscriber is this connection's own bare JID as a string. An exception from
            // building the JID, looking up the node or subscribing is caught below, and it is
            // reported as an error rather than thrown to the caller.
            PubSubManager.getInstance(XMPPManager.shared().getConnection(), JidCreate.domainBareFrom(XMPPManager.shared().getPubSubServiceName())).getNode(nodeId).subscribe(XMPPManager.shared().getConnection().getUser().asBareJid().toString());
            emitter.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }
    }

    private void pubUnSubscribe(String nodeId, CompletableEmitter emitter) {
        try {
            PubSubManager.getInstance(XMPPManager.shared().getConnection(), JidCreate.domainBareFrom(XMPPManager.shared().getPubSubServiceName())).getNode(nodeId).unsubscribe(XMPPManager.shared().getConnection().getUser().asBareJid().toString());
            emitter.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            // A server reply that carries the not-subscribed condition in the pubsub#errors
            // namespace ends the Completable normally. For example, unfollowing someone whose node
            // this user never joined still succeeds. Any other stanza error, and any non-XMPP
            // exception, falls through to onError.
            if (e instanceof XMPPException.XMPPErrorException) {
                AbstractError error = ((XMPPException.XMPPErrorException) e).getStanzaError();
                // Not being subscribed already counts as a successful unsubscribe
                if (error != null && error.getExtension("not-subscribed", "http://jabber.org/protocol/pubsub#errors") != null) {
                    emitter.onComplete();
                    return;
                }
            }

            // The same guard as in the follow path keeps a late failure from reaching a disposed
            // subscriber.
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }
    }


    /**
     * Wraps the follow IQ as an Observable of node ids so that followSomeone can chain the pubsub
     * step after it. XMPPIQManager decides what it emits and when it completes.
     */
    private Observable<String> follow(final String jid) {
        return new SourceEmitter(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                XMPPIQManager.share().follow(jid, emitter);
            }
        }, 4);
    }

    private Observable<String> unFollow(final String jid) {
        return new SourceEmitter(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                XMPPIQManager.share().unFollow(jid, emitter);
            }
        }, 4);
    }

    /**
     * The Completable passes its emitter straight to the manager, so the manager alone decides
     * when this call completes or fails. The Completable adds no timeout and no retry.
     */
    @Override
    public Completable sendCallbackReply(final String jid, final String resource, final boolean reply, final String reason) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                XMPPIQManager.share().sendCallbackReply(jid, resource, reply, reason, emitter);
            }
        });
    }

    @Override
    public Completable reportYou(final String jid, final String id, final String text, final String content) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                XMPPIQManager.share().reportYou(jid, id, text, content, emitter);
            }
        });
    }

    @Override
    public Completable reportMonitor(final String peer, final String ip, final String text) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                XMPPIQManager.share().reportMonitor(peer, ip, text, emitter);
            }
        });
    }

    @Override
    public Completable sendAnchorGift(final String anchorJid, final String giftId, final String giftPrice, final String source, final String sid) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                XMPPIQManager.share().sendAnchorGift(anchorJid, giftId, giftPrice, source, sid, emitter);
            }
        });
    }

    @Override
    public Completable enablePush(final String token, final String language, final String packageName, final int version) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                XMPPIQManager.share().enablePush(token, language, packageName, version, emitter);
            }
        });
    }

    /**
     * This overload always passes the fixed string "auto" in the position after ip and takes no
     * language. It calls a different overload of the manager's setAnchorStatus from the
     * five-argument version below.
     */
    public Completable setAnchorStatus(final AnchorStatus status, final String ip, final String packageName, final int version) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                XMPPIQManager.share().setAnchorStatus(status, ip, "auto", packageName, version, emitter);
            }
        });
    }

    /**
     * Passes "auto" together with the caller's language, so the manager receives seven arguments,
     * whereas the overload above sends six.
     */
    public Completable setAnchorStatus(final AnchorStatus status, final String ip, final String language, final String packageName, final int version) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                XMPPIQManager.share().setAnchorStatus(status, ip, "auto", language, packageName, version, emitter);
            }
        });
    }

    /**
     * A short form that sends an empty language, an empty package name and a version of -1 to the
     * full overload.
     */
    public Observable<DialogHelper> setAnchorStatusWithSync(final AnchorStatus status, final String ip) {
        return setAnchorStatusWithSync(status, ip, "", "", -1);
    }

    /**
     * Unlike setAnchorStatus, this passes "manual" instead of "auto". It also returns an
     * Observable of DialogHelper, so the manager can emit a value rather than only complete.
     */
    public Observable<DialogHelper> setAnchorStatusWithSync(final AnchorStatus status, final String ip, final String language, final String packageName, final int version) {
        return new SourceEmitter(new ObservableOnSubscribe<DialogHelper>() {
            @Override
            public void subscribe(ObservableEmitter<DialogHelper> emitter) throws Exception {
                XMPPIQManager.share().setAnchorStatusWithSync(status, ip, "manual", language, packageName, version, emitter);
            }
        }, 4);
    }

    /**
     * The ip is passed through unchanged; this method builds nothing else into the request.
     */
    public Observable<List<UserResultInfo>> getPaidUsers(final String ip) {
        return new SourceEmitter(new ObservableOnSubscribe<List<UserResultInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<UserResultInfo>> emitter) throws Exception {
                XMPPIQManager.share().getPaidUsers(ip, emitter);
            }
        }, 4);
    }

    public Completable setAnchorHideType(final String ip, final List<AnchorHideType> hideType) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                XMPPIQManager.share().setAnchorHideType(ip, hideType, emitter);
            }
        });
    }

    public Observable<List<AnchorHideType>> getAnchorHideType(final String ip) {
        return new SourceEmitter(new ObservableOnSubscribe<List<AnchorHideType>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AnchorHideType>> emitter) throws Exception {
                XMPPIQManager.share().getAnchorHideType(ip, emitter);
            }
        }, 4);
    }

    @Override
    public Observable<List<WorkReport>> getWorkReport(final String country, final String language) {
        return new SourceEmitter(new ObservableOnSubscribe<List<WorkReport>>() {
            @Override
            public void subscribe(ObservableEmitter<List<WorkReport>> emitter) throws Exception {
                XMPPIQManager.share().getWorkReport(country, language, emitter);
            }
        }, 4);
    }

    @Override
    public Completable updateAnchorVideo(final List<AnchorVideoInfo> videoInfos) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                XMPPIQManager.share().updateAnchorVideo(videoInfos, emitter);
            }
        });
    }

    @Override
    public Observable<String> purchaseVideo(final String jid, final String checkSum) {
        return new SourceEmitter(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                XMPPIQManager.share().purchaseVideo(jid, checkSum, emitter);
            }
        }, 4);
    }

    public Observable<List<AnchorInfo>> getAnchorList(final AnchorQuery type, final String ip, final String language, final String packageName, final int version) {
        return new SourceEmitter(new ObservableOnSubscribe<List<AnchorInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AnchorInfo>> emitter) throws Exception {
                XMPPIQManager.share().getAnchorList(type, ip, language, packageName, version, emitter);
            }
        }, 4);
    }

    /**
     * Uses the same defaults as setAnchorStatusWithSync: empty language and package name, with a
     * version of -1.
     */
    public Observable<List<AnchorInfo>> getAnchorList(final AnchorQuery type, final String ip) {
        return getAnchorList(type, ip, "", "", -1);
    }

    @Override
    public Completable disEnablePush() {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                XMPPIQManager.share().disEnablePush(emitter);
            }
        });
    }

    @Override
    public Completable getQueryReportMonitorIQ() {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                XMPPIQManager.share().queryReportMonitor(emitter);
            }
        });
    }

    @Override
    public Observable<List<AnchorInfo>> getExtraAnchors(final String ip, final String packageName, final int version) {
        return new SourceEmitter(new ObservableOnSubscribe<List<AnchorInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AnchorInfo>> emitter) throws Exception {
                XMPPIQManager.share().getExtraAnchors(ip, packageName, version, emitter);
            }
        }, 4);
    }

    @Override
    public Observable<FollowPage> getFollowerList(final int index, final int count) {
        return new SourceEmitter(new ObservableOnSubscribe<FollowPage>() {
            @Override
            public void subscribe(ObservableEmitter<FollowPage> emitter) throws Exception {
                XMPPIQManager.share().getFollowerList(index, count, emitter);
            }
        }, 4);
    }

    @Override
    public Observable<FollowPage> getFollowingList(final int index, final int count) {
        return new SourceEmitter(new ObservableOnSubscribe<FollowPage>() {
            @Override
            public void subscribe(ObservableEmitter<FollowPage> emitter) throws Exception {
                XMPPIQManager.share().getFollowingList(index, count, emitter);
            }
        }, 4);
    }

    /**
     * Delegates to the manager's getFollowStatus. The Boolean it emits is whatever that method
     * reports for the given JID.
     */
    public Observable<Boolean> isFollowing(final String jid) {
        return new SourceEmitter(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                XMPPIQManager.share().getFollowStatus(jid, emitter);
            }
        }, 4);
    }

    /**
     * Takes no arguments, so the counts the manager fetches are for the connected user.
     */
    public Observable<FollowCount> getFollowCount() {
        return new SourceEmitter(new ObservableOnSubscribe<FollowCount>() {
            @Override
            public void subscribe(ObservableEmitter<FollowCount> emitter) throws Exception {
                XMPPIQManager.share().getFollowCount(emitter);
            }
        }, 4);
    }

    /**
     * The whole JID list is sent in one request, together with the ip, and the result comes back
     * as a single list emission.
     */
    public Observable<List<UserResultInfo>> getUserStatus(final List<String> jids, final String ip) {
        return new SourceEmitter(new ObservableOnSubscribe<List<UserResultInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<UserResultInfo>> emitter) throws Exception {
                XMPPIQManager.share().getUserStatus(jids, ip, emitter);
            }
        }, 4);
    }

    /**
     * The JID list is forwarded unchanged. The manager alone decides how an empty list or a
     * duplicate JID is handled.
     */
    @Override
    public Observable<List<AnchorInfo>> getAnchorStatus(final List<String> jids) {
        return new SourceEmitter(new ObservableOnSubscribe<List<AnchorInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AnchorInfo>> emitter) throws Exception {
                XMPPIQManager.share().getAnchorStatus(jids, emitter);
            }
        }, 4);
    }

    /**
     * Runs one request for a single anchor's videos, which is the read side that pairs with
     * updateAnchorVideo.
     */
    @Override
    public Observable<List<AnchorVideoInfo>> getAnchorVideo(final String anchorJid) {
        return new SourceEmitter(new ObservableOnSubscribe<List<AnchorVideoInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AnchorVideoInfo>> emitter) throws Exception {
                XMPPIQManager.share().getAnchorVideo(anchorJid, emitter);
            }
        }, 4);
    }
}
