package app.friend.recommend;

import androidx.collection.ArrayMap;

import com.obnotro.livchat.module.like.LikeManager;

import android.view.View;

import androidx.mediarouter.media.r0_2;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.executor.Schedulers;
import handlers.ErrorHandler;
import helpers.RxHelpers;
import mainthread.MainScheduler;
import modes.ConcatErrorMode;
import operators.ConcatMapObservable;
import operators.EmptyObservable;
import operators.OperatorSubscribeOn;
import operators.ScheduledObservable;
import io.reactivex.Observable;
import reactive.TaskScheduler;
import scalar.ScalarMapObservable;
import suppliers.ScalarSupplier;

import com.obnotro.livchat.module.billing.repository.RequestHandler;
import com.obnotro.livchat.module.like.FriendRecommendRepository;
import com.obnotro.livchat.module.live.SourceEmitter;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Starts a background pipeline over all recommended anchors, then closes the dialog without
 * waiting for it.
 */
public final class AddFriendClickListener implements View.OnClickListener {
    public final FriendRecommendDialog dialog;
    public final VCProto.AnchorInfo[] anchors;

    public AddFriendClickListener(FriendRecommendDialog dialog, VCProto.AnchorInfo[] anchorInfoArr) {
        this.dialog = dialog;
        this.anchors = anchorInfoArr;
    }

    @Override
    public void onClick(View view) {
        // The click is logged with the current jid before the pipeline starts.
        ArrayMap newParams = AnalyticsEvents.newParams();
        newParams.put("jid", AccountManager.getCurrentJid());
        AnalyticsEvents.getSender().log("event_recommend_friends_click_add", newParams);
        ((FriendRecommendRepository) LikeManager.getInstance().friendRecommendRepository).getClass();
        // Shared with resultMapper, which receives it as its first argument.
        AtomicReference reference = new AtomicReference<>("");
        r0_2 anchorTask = new r0_2(this.anchors, 13);
        SourceEmitter emitter = new SourceEmitter(anchorTask, 4);
        Observable source = new OperatorSubscribeOn(emitter, 0);
        TaskScheduler scheduler = Schedulers.computationScheduler;
        // Subscription and mapping both run on the computation scheduler. Only the final result
        // moves to the main thread.
        ScheduledObservable observed = source.subscribeOn(scheduler).map(new RequestHandler(14)).observeOn(scheduler);
        r0_2 resultMapper = new r0_2(reference, 14);
        // The prefetch of 2 must be positive. Both branches below use it.
        RxHelpers.verifyPositive(2, "prefetch");
        // A scalar source is mapped directly, any other source is concat-mapped.
        Observable result;
        if ((Object) observed instanceof ScalarSupplier) {
            Object value = ((ScalarSupplier) (Object) observed).call();
            result = value == null ? EmptyObservable.INSTANCE : new ScalarMapObservable(2, value, resultMapper);
        } else {
            result = new ConcatMapObservable(observed, resultMapper, 2, ConcatErrorMode.IMMEDIATE);
        }
        // Results and errors arrive on the main thread, possibly after the dialog is gone.
        result.observeOn(MainScheduler.get()).subscribe(new RequestHandler(15), new ErrorHandler(25), RxHelpers.EMPTY_ACTION);
        // Dismissal is immediate and does not cancel the subscription. The state-loss variant also
        // works after the state has been saved.
        this.dialog.dismissAllowingStateLoss();
    }
}
