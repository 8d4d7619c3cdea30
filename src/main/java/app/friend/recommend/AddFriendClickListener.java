/*
 * Handles a tap in the friend recommendation dialog by sending relation-change requests for its
 * recommended anchors. onClick first logs a click event with the current jid. It then wraps the
 * anchor array in a SourceEmitter and maps it through RequestHandler(14) on the computation
 * scheduler. Each mapped stream of anchors becomes a chain of requests that run one after another.
 * Results reach RequestHandler(15) on the Android main thread and errors reach ErrorHandler(25).
 */
package app.friend.recommend;

import androidx.collection.ArrayMap;

import com.obnotro.livchat.module.like.LikeManager;

import android.view.View;


import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.executor.Schedulers;
import handlers.ErrorHandler;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;

import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.api.RequestParams;
import com.obnotro.livchat.module.billing.repository.RequestHandler;
import com.obnotro.livchat.module.like.FriendRecommendRepository;
import com.obnotro.livchat.module.live.SourceEmitter;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.concurrent.atomic.AtomicReference;

public final class AddFriendClickListener implements View.OnClickListener {
    public final FriendRecommendDialog dialog;
    public final VCProto.AnchorInfo[] anchors;

    public AddFriendClickListener(FriendRecommendDialog dialog, VCProto.AnchorInfo[] anchorInfoArr) {
        this.dialog = dialog;
        this.anchors = anchorInfoArr;
    }

    @Override
    public void onClick(View view) {
        ArrayMap newParams = AnalyticsEvents.newParams();
        newParams.put("jid", AccountManager.getCurrentJid());
        AnalyticsEvents.getSender().log("event_recommend_friends_click_add", newParams);
        ((FriendRecommendRepository) LikeManager.getInstance().friendRecommendRepository).getClass();
        // Was handed to the merged mapper with the anchors; no body of that mapper reads it.
        AtomicReference reference = new AtomicReference<>("");
        VCProto.AnchorInfo[] anchorInfos = this.anchors;
        // The source emits the whole array as a single item and then completes.
        ObservableOnSubscribe anchorTask = e -> {
            e.onNext(anchorInfos);
            e.onComplete();
        };
        SourceEmitter emitter = new SourceEmitter(anchorTask, 4);
        Observable source = emitter;
        Scheduler scheduler = Schedulers.computationScheduler;
        // subscribeOn runs both the emission and the RequestHandler(14) mapping on the computation
        // scheduler, and observeOn keeps the following concatMap on it.
        Observable observed = source.subscribeOn(scheduler).map(new RequestHandler(14)).observeOn(scheduler);
        // One like request per recommended anchor, in order (relation scene 3 for this dialog,
        // after the match card's 1 and the chat bar's 2).
        Function resultMapper = anchorStream -> ((Observable<VCProto.AnchorInfo>) anchorStream).concatMap(anchor -> {
            RequestParams params = new RequestParams();
            params.put("scene", 3);
            params.put("anchorJid", anchor.jid);
            params.put("action", 1);
            return ApiProvider.requestChangeAnchorRelationShip(params);
        });
        // With prefetch 2, concatMap finishes each mapped stream before starting the next. The
        // inner concatMap likewise waits for one anchor's request to end before it sends the next.
        Observable result = observed.concatMap(resultMapper, 2);
        // Moving to the main thread before subscribing makes both handlers run there, and
        // completion is ignored through the empty action.
        result.observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestHandler(15), new ErrorHandler(25), Functions.EMPTY_ACTION);
        // The dialog is dismissed right after subscribing, while the requests may still be
        // pending.
        this.dialog.dismissAllowingStateLoss();
    }
}
