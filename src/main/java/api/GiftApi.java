/*
 * Declares the custom requests the screens make over the chat connection. A call that gives back
 * no data returns a Completable, which only signals completion or an error. A call that yields
 * data returns an Observable of it. Nothing runs until the caller subscribes.
 */
package api;

import java.util.List;

import co.weldania.core.types.AnchorVideoInfo;
import co.weldania.core.types.WorkReport;
import io.reactivex.Completable;
import io.reactivex.Observable;
import model.AnchorInfo;
import model.FollowPage;

/**
 * The app's custom XMPP services as the screens call them (XMPPWebIQHandler sends them).
 */
public interface GiftApi {
    Completable followSomeone(String jid);

    Completable unFollowSomeone(String jid);

    /**
     * The follower and following lists are asked for one page at a time, with index and count
     * passed through as given.
     */
    Observable<FollowPage> getFollowerList(int index, int count);

    Observable<FollowPage> getFollowingList(int index, int count);

    Completable sendCallbackReply(String jid, String resource, boolean reply, String reason);

    Completable reportYou(String jid, String id, String text, String content);

    Completable reportMonitor(String peer, String ip, String text);

    Completable getQueryReportMonitorIQ();

    Completable sendAnchorGift(String anchorJid, String giftId, String giftPrice, String source, String sid);

    Completable enablePush(String token, String language, String packageName, int version);

    Completable disEnablePush();

    Observable<List<WorkReport>> getWorkReport(String country, String language);

    Completable updateAnchorVideo(List<AnchorVideoInfo> videoInfos);

    Observable<List<AnchorVideoInfo>> getAnchorVideo(String anchorJid);

    Observable<String> purchaseVideo(String jid, String checkSum);

    Observable<List<AnchorInfo>> getExtraAnchors(String ip, String packageName, int version);

    Observable<List<AnchorInfo>> getAnchorStatus(List<String> jids);
}
