/*
 * Drives the caller's side of a paid one-to-one video call. It decides when a call may start, from
 * the price, the gem balance, a paid-user free-call allowance and the camera permission, and then
 * places the call through XMPPCallManager. Once connected, it shows the call view with gift,
 * recharge and demand-gift panels. onActivityCreated and initViews set up listeners and analytics.
 * onCallStarted gates the start and runs a LiveUiTask, startCall sends the P2P call, and
 * showCallView, onCallEnded and finishCall report the outcome and store a video-history entry. The
 * presenter's PaidFreeCallState (chatSession), the eventParams and extraParams maps, callStarted
 * and isFinished are shared across these steps, and onDestroy undoes every registration.
 */
package com.obnotro.livchat.module.live.fragment;

import com.android.billingclient.api.Purchase;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.account.AccountHelper;
import app.account.AccountInfoListener;
import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.analytics2.TaggedCallback;
import callback.ClickHandler;
import model.AnchorStatus;
import call.VideoCallStatus;
import callback.TextCallback;
import callview.CallViewBinder;
import app.config.ConfigurationChange;
import app.config.ConfigurationPreferences;
import app.config.OnConfigurationChangeListener;
import app.config2.PermissionGroups;
import app.analytics.AppDataStore;
import app.databinding.CallRoomBinding;
import app.databinding.ActionDialogBinding;
import app.databinding.DialogButtonsBinding;
import com.obnotro.livchat.utility.DensityUtils;
import entry.EntryConfig;
import entry.ChatEntryConfig;
import androidx.collection.ArrayMap;
import freecall.PaidFreeCallState;
import app.chat.message2.MediaMessage;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.RxLifecycle;
import app.chat.message.ChatMessage;
import app.chat.message.MessageType;
import app.payment.PaymentCallback;
import app.payment.PaymentManager;
import com.obnotro.livchat.utility.PermissionUtils;
import sku.SkuPlacement;
import propertyutil.PropUtils;
import app.billing.channel.DispatchingCallback;
import ui.activity.ComponentRegistry;
import app.gift.GiftRegistryHolder;
import session.ChatSession;
import sku.SkuType;
import io.reactivex.Observable;
import app.task.PooledTask;
import android.widget.Toast;
import app.glide.transformations.OptimizedBlurTransformation;
import com.obnotro.livchat.module.live.present.PresentTimerHandler;

import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.module.billing.ui.coin.BuyCoinFragment;
import com.obnotro.livchat.module.billing.ui.coin.LiveRechargeDialogFragment;
import com.obnotro.livchat.module.billing.util.BillingManager;
import com.obnotro.livchat.module.billing.util.DismissListenerHub;
import com.obnotro.livchat.module.chat.footer.FooterClickListener;
import com.obnotro.livchat.module.dialog.CountDownActivity;
import com.obnotro.livchat.module.dialog.DialogHelper;
import com.obnotro.livchat.module.dialog.DialogListener;
import com.obnotro.livchat.module.live.CallState;
import com.obnotro.livchat.module.live.CloudAnchorManager;
import com.obnotro.livchat.module.live.DialogDismissListener;
import com.obnotro.livchat.module.live.DismissAndRunClickListener;
import com.obnotro.livchat.module.live.DismissClickListener;
import com.obnotro.livchat.module.live.DismissThenRunListener;
import com.obnotro.livchat.module.live.ErrorForwarder;
import com.obnotro.livchat.module.live.ImageLoadCallback;
import com.obnotro.livchat.module.live.LiveCameraController;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.module.live.MessageSource;
import com.obnotro.livchat.module.live.VideoHistoryCache;
import com.obnotro.livchat.module.live.present.PropReadyListener;
import com.obnotro.livchat.module.live.present.LiveCallPresenter;
import com.obnotro.livchat.module.live.present.EmojiItemClickListener;
import com.obnotro.livchat.module.live.view.AbsWidgetView;
import com.obnotro.livchat.module.live.view.GiftsView;
import com.obnotro.livchat.module.live.view.RechargeView;
import com.obnotro.livchat.module.live.view.ViewEventListener;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.AppUtils;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.MediaPlayerHelper;
import com.obnotro.livchat.utility.MultiTypeHandler;
import com.obnotro.livchat.utility.TaskDispatcher;
import com.obnotro.livchat.utility.UIHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Caller-side video call screen. It implements the payment, configuration, widget, dialog, dismiss
 * and account callbacks so it can register itself with PaymentManager, ConfigurationPreferences,
 * DialogHelper, DismissListenerHub and AccountManager, and onDestroy removes each of those
 * registrations or releases the manager.
 */
public class VideoChatFragment extends VideoCallFragment implements PaymentCallback, OnConfigurationChangeListener, ViewEventListener, DialogListener, DismissListener, AccountInfoListener {

    /**
     * Subscription SKUs from the last onResult that carried a non-empty SUBSCRIBE list; an empty
     * or missing list leaves the previous contents in place.
     */
    public final ArrayList subscribeSkus;
    /**
     * Animators that cancelAnimations cancels; it walks a copy of this list, so entries added
     * while cancelling do not disturb the loop.
     */
    public final ArrayList animators;
    /**
     * Read from the "extra_cloud_anchors" argument in initViews. When true, startCall preloads
     * extra anchors, and a cancel, a local timeout or a rejection opens the anchor selection
     * dialog instead of only closing.
     */
    public boolean cloudAnchor;
    /**
     * Created in showCallView, and only when the fragment has a context and is added; null before
     * that. onDestroy releases it when it exists.
     */
    public PaymentManager paymentManager;
    public final CoinPurchaseListener rechargeCallback;

    /**
     * Posted with a 200 ms delay by onCallStarted when retryScheduled is set and the balance is
     * still short without free calls; removed in onDestroy.
     */
    public final FragmentActionRunner retryRunnable = new FragmentActionRunner(this, 4);

    /**
     * Posted with a 200 ms delay by onCallStarted(true) when the balance is short and no retry is
     * scheduled; removed in onDestroy.
     */
    public final FragmentActionRunner secondRetryRunnable = new FragmentActionRunner(this, 5);

    /**
     * Latches to true once the account is VIP; onChange uses it so the VIP status reset runs only
     * on the first update that shows VIP.
     */
    public boolean lifetimeVip;

    /**
     * Last received demand-gift message. Its giftId is also copied into calleeName, which sendGift
     * compares with a prop id to tell a demanded gift from an ordinary one.
     */
    public MediaMessage demandGiftEvent;

    public final MultiTypeHandler visionChangeListener = new MultiTypeHandler(this, 12);

    /**
     * Consumed by onResume, which clears it, sets retryScheduled and calls retryCall once.
     */
    public boolean pendingRetry;
    /**
     * Once set, a short-balance start in onCallStarted reposts retryRunnable after 200 ms instead
     * of stopping.
     */
    public boolean retryScheduled;
    /**
     * Recharge item taps go straight to paymentManager.checkAndPay with the tapped SKU.
     */
    public final com.obnotro.livchat.ui.widgets.ItemClickCallback rechargeItemClickListener = item -> this.paymentManager.checkAndPay((SkuItem) item);
    public final FragmentCallbackDispatcher rechargeClickListener = new FragmentCallbackDispatcher(this, 2);
    public final GiftClickListener giftItemClickListener = new GiftClickListener(this);
    public final EmojiUnlockClickListener unlockClickListener = new EmojiUnlockClickListener(this);
    /**
     * Prevents a second camera permission request (code 7) while one is outstanding;
     * onRequestPermissionsResult clears it.
     */
    public boolean permissionRequested;
    /**
     * Posted by startCall when the peer is offline, so the offline outcome waits out a two-second
     * minimum; cancelCall and onDestroy remove it.
     */
    public final FragmentActionRunner connectTimeoutRunnable = new FragmentActionRunner(this, 3);

    /**
     * Passed to the anchor selection dialog as elapsed seconds when the user cancels a
     * cloud-anchor call.
     */
    public long connectStartTime2;
    /**
     * Posted five seconds after activity creation when the price is -1, so the start does not wait
     * on the account lookup for ever.
     */
    public final LiveUiTask delayedStartRunnable = new LiveUiTask(this, 1);
    /**
     * Set when accepting a VIP chat fails on balance. The next onChange clears it and calls
     * respondVipChat(true) again with the updated balance.
     */
    public boolean rechargePending;
    /**
     * Start task waiting for the camera permission. It is run and cleared as soon as the
     * permission is present, and dropped on denial or destroy, so it runs at most once.
     */
    public LiveUiTask pendingPermissionAction;
    /** Once-per-call flags of a paid free call, set by the presenter's call timer (LiveCallPresenter.updateCallTimer). */
    public boolean rechargeDialogShown;
    public boolean matchToFlashSent;
    public boolean noCoinsReported;
    /** Set when the call screen opens without a known price (price -1): the start waits for the target account. */
    public boolean priceUnknown;

    /**
     * Every subclass except MatchSuccessWaitFragment reports a video call.
     */
    @Override
    public boolean isVideoCall() {
        return !(this instanceof MatchSuccessWaitFragment);
    }

    /**
     * Only the fields that need this instance or a fresh list are set here; the runnables and
     * listeners above are built in their field initializers.
     */
    public VideoChatFragment() {
        subscribeSkus = new ArrayList<>();
        animators = new ArrayList<>();
        rechargeCallback = new CoinPurchaseListener(this);
    }

    /**
     * Toast duration 1 is Toast.LENGTH_LONG.
     */
    public void showBusyToast() {
        Toast.makeText(getActivity(), R.string.host_is_busy, 1).show();
    }

    /**
     * Sends a gift only when the balance covers vPBProp.gemsPrice. A prop whose id matches
     * calleeName (the gift the peer demanded) first dismisses the demand banner with animation and
     * lets GiftPurchaseCallback continue. Any other prop is sent directly, and
     * presenter.giftSendResult handles the result. Both paths hide the gifts panel and log a send.
     * With a short balance, for example 40 gems against a price of 99, the buy-coin sheet opens
     * and an insufficient-balance event is logged instead.
     */
    public static void sendGift(VideoChatFragment videoChatFragment, VCProto.VPBProp vPBProp, String source) {
        if (LiveHelper.hasBalanceAtLeast(vPBProp.gemsPrice)) {
            if (TextUtils.equals(vPBProp.id, videoChatFragment.calleeName)) {
                videoChatFragment.dismissWithAnimation(new GiftPurchaseCallback(videoChatFragment, vPBProp, source));
            } else {
                LiveCallPresenter presenter = videoChatFragment.presenter;
                String sessionId = videoChatFragment.getSessionId();
                Call call = videoChatFragment.call;
                // With no call object the gift request carries an empty call source.
                String callSource = call != null ? call.getSource() : "";
                app.chat.ConnectionFinder.getInstance().getMessageStore();
                ChatSession session = presenter.account;
                app.chat.Requests.sendGift(session, vPBProp, false, -1L, callSource, sessionId, 101)
                        .subscribe(presenter.giftSendResult(source));
            }
            videoChatFragment.binding.giftsView.hideView();
            AnalyticsEvents.logGiftPropEvent(vPBProp, "event_send_gift", videoChatFragment.peerId);
            return;
        }
        videoChatFragment.showBuyCoinIfVisible("gift_recharge_insufficient");
        AnalyticsEvents.logGiftPropEvent(vPBProp, "event_click_gift_insufficient", videoChatFragment.peerId);
    }

    public void retryCall() {
        onCallStarted(false);
    }

    /**
     * Ends the attempt at the user's request. A backgrounded call is cancelled and a pending
     * launch is rejected, and each case writes its own error_reason. A self-cancel history entry
     * is saved, analytics are sent, the optional anchor dialog is shown, the timeout is removed,
     * the activity finishes and the app state goes back to NORMAL.
     */
    public final void cancelCall() {
        Call call = this.call;
        ConcurrentHashMap concurrentHashMap = this.eventParams;
        if (call != null) {
            // isBackgrounded is checked first, so when both flags are set only the cancel message
            // is sent.
            if (this.isBackgrounded) {
                XMPPCallManager.shared().sendCallCancel(this.call.getSid());
                concurrentHashMap.put("error_reason", "self_cancel");
            } else if (this.isPendingLaunch) {
                XMPPCallManager.shared().sendCallReject(this.call.getSid(), "active");
                concurrentHashMap.put("error_reason", "self_reject");
            }
        }
        // Start and end are both set to now, so the saved self-cancel entry has zero duration.
        this.getVideoHistory().setVideoStartTime(System.currentTimeMillis());
        this.getVideoHistory().setVideoEndTime(System.currentTimeMillis());
        this.getVideoHistory().setVideoType(4);
        this.getVideoHistory().setCallStatus(VideoCallStatus.SELF_CANCEL);
        VideoHistoryCache.instance.saveHistory(this.getVideoHistory());
        long elapsedSeconds = LiveHelper.elapsedSeconds(this.connectStartTime);
        String callJid = this.peerId;
        long elapsedSeconds2 = LiveHelper.elapsedSeconds(this.startTime);
        AnchorStatus statusValue = this.anchorInfo;
        String rootSourceValue = this.getRootSource();
        String sourceValue = this.source;
        ArrayMap paramsBuilder = AnalyticsEvents.newParams();
        paramsBuilder.put("star_jid", callJid);
        paramsBuilder.put("wait_time_millis", elapsedSeconds2);
        paramsBuilder.put("real_connecting_time", elapsedSeconds);
        paramsBuilder.put("anchor_status", AnalyticsEvents.anchorStatusText(statusValue));
        paramsBuilder.put("source", sourceValue);
        paramsBuilder.put("root", rootSourceValue);
        AnalyticsEvents.sendEvent("event_user_connect_click_cancel", paramsBuilder);
        // getAndSet makes the exit event fire at most once, whether cancelCall or onDestroy runs
        // first.
        if (!this.isFinished.getAndSet(true)) {
            AnalyticsEvents.logExitCall(this.source, this.getSessionId(), this.stage, this.callConnected, concurrentHashMap, this.getRootSource(), this.anchorInfo);
        }
        if (this.cloudAnchor) {
            CloudAnchorManager anchorManager = CloudAnchorManager.getInstance();
            String cancelSource = CloudAnchorManager.concatPath("source_user_cancel_", this.source);
            String anchorJid = this.peerId;
            anchorManager.showAnchorSelectDialog(LiveHelper.elapsedSeconds(this.connectStartTime2), cancelSource, anchorJid, this.getRootSource());
        }
        // Removing the offline timeout here keeps it from firing after the screen has been left.
        this.mainHandler.removeCallbacks(this.connectTimeoutRunnable);
        if (LiveHelper.isActivityAlive(this.getActivity())) {
            this.getActivity().finish();
        }
        App.instance.appState.setValue(CallState.NORMAL);
    }

    /**
     * Reuses a free-call response already held in chatSession; otherwise requests it on the main
     * thread. FreeCallCallback gets the success value, or the throwable turned into a string on
     * failure.
     */
    public final void requestPaidFreeCall() {
        PaidFreeCallState freeCallState = this.chatSession;
        if (freeCallState != null && freeCallState.freeCallResponse != null) {
            applyFreeCallInfo();
            return;
        }
        FreeCallCallback freeCallCallback = new FreeCallCallback(this);
        app.rx.RxUtils.subscribeOnMain(ApiProvider.requestPaidUserFreeCall(),
                freeCallCallback::onSuccess, throwable -> freeCallCallback.onFail(String.valueOf(throwable)));
    }

    /**
     * Copies the free-call info into extraParams as strings, the map initViews merges into its
     * connect-page event. For example, freeTimes 0 gives is_paid_user_freecall "false". Then, if
     * onCallStarted had parked the start while waiting for this info, it restarts it.
     */
    public final void applyFreeCallInfo() {
        VCProto.PaidUserFreeCallResponse response = this.chatSession.freeCallResponse;
        if (response != null) {
            VCProto.PaidUserFreeCallInfo freeCallInfo = response.freeCallInfo;
            if (freeCallInfo != null) {
                ConcurrentHashMap extra = this.extraParams;
                extra.put("is_paid_user_freecall", freeCallInfo.freeTimes > 0 ? "true" : "false");
                extra.put("paid_user_freecall_time", String.valueOf(response.freeCallInfo.freeDuration));
                extra.put("paid_user_freecall_dialog", String.valueOf(response.freeCallInfo.rechargeReminderTime));
            }
        }
        // A call that waited for the free-call info is started once it has arrived
        if (this.chatSession.initialized) {
            onCallStarted(false);
        }
    }

    public boolean shouldPlayRingtone() {
        // RingCallFragment screens never play the ringtone.
        return !(this instanceof RingCallFragment);
    }

    /**
     * Opens the in-call recharge dialog. The stage is set to "recharge" so a later exit event
     * reports where the user left. The dialog gets the source prefixed with "connecting_", the
     * peer, root, step (as a string), story id and price, and rechargeCallback receives its
     * purchase result. It is shown only while the fragment is added, which keeps
     * getChildFragmentManager from being used on a detached fragment.
     */
    public final void showRechargeDialog() {
        this.stage = "recharge";
        String callJid = this.peerId;
        Locale localeForConversion = Locale.US;
        String connectSource = "connecting_" + this.source;
        String rootSource = this.getRootSource();
        String storyId = this.storyId;
        String stepStr = String.valueOf(this.step);
        int requiredPrice = this.price;
        LiveRechargeDialogFragment fragment = new LiveRechargeDialogFragment();
        Bundle b2 = new Bundle();
        b2.putString("source", connectSource);
        b2.putString("EXTRA_JID", callJid);
        b2.putString("root", rootSource);
        b2.putString("step", stepStr);
        b2.putString("story_id", storyId);
        b2.putInt("price", requiredPrice);
        fragment.setArguments(b2);
        fragment.liveFragment = this.rechargeCallback;
        if (isAdded()) {
            fragment.show(getChildFragmentManager(), "tag_video_chat");
        }
    }

    /**
     * Shows the buy-coin sheet only while the activity is alive; the sheet's tag is the class's
     * simple name.
     */
    public final void showBuyCoinFragment(String source) {
        if (LiveHelper.isActivityAlive(getActivity())) {
            BuyCoinFragment fragment = BuyCoinFragment.newInstance(source, getRootSource(), false);
            fragment.show(getChildFragmentManager(), BuyCoinFragment.class.getSimpleName());
        }
    }

    /**
     * Starts the outgoing call. It plays the ringtone when nothing is playing and this screen
     * allows it, and preloads cloud anchors if enabled. It then takes one of three paths: send the
     * call, schedule the offline outcome, or log a failure. Finally it asks for the peer's current
     * status.
     */
    public void startCall() {
        MediaPlayer player = (MediaPlayer) MediaPlayerHelper.getInstance().source;
        // A missing player counts as not playing, so the ringtone is prepared in that case too.
        if ((player != null ? !player.isPlaying() : true) && shouldPlayRingtone()) {
            MediaPlayerHelper.getInstance().prepareMedia(Uri.parse("android.resource://com.obnotro.livchat/2131886112"), true);
        }
        if (this.cloudAnchor) {
            CloudAnchorManager anchorManager = CloudAnchorManager.getInstance();
            String rootSourceStr = this.getRootSource();
            // The loading flag is flipped with getAndSet, so only the first start fetches anchors
            // while a fetch is running; old anchors are cleared before the new request.
            if (!anchorManager.loading.getAndSet(true)) {
                anchorManager.anchors.clear();
                VCProto.MainInfoResponse info = AccountManager.getInstance().getMainInfoCopy();
                // Without main info the anchor request goes out with an empty client IP.
                String clientIp = info == null ? "" : info.clientIp;
                app.rx.RxUtils.subscribeOnMain(AppDataStore.getInstance().getExtraAnchors(clientIp, "com.obnotro.livchat", 19),
                        new DialogHelper(9, anchorManager, rootSourceStr),
                        new ErrorForwarder(anchorManager, 0));
            }
        }
        this.callStartTime = SystemClock.elapsedRealtime();
        AnchorStatus statusValue = this.anchorInfo;
        AtomicBoolean startedFlag = this.startedFlag;
        Call currentCall;
        // Sending needs a call object and a start that has not already happened; otherwise the
        // last branch only logs a failure.
        if (!startedFlag.get() && (currentCall = this.call) != null) {
            if (statusValue != AnchorStatus.offline) {
                currentCall.setCallStartTime(System.currentTimeMillis());
                this.stage = "start_call";
                AnalyticsEvents.logP2pCall("Success", startedFlag.get(), this.call, statusValue, this.getRootSource(), this.source);
                // connectStartTime is reset here and read later for the real connecting time in
                // cancel, failure and result events.
                this.connectStartTime = SystemClock.elapsedRealtime();
                this.call.setSpecialCall(AccountManager.getInstance().isFlagSet());
                // The free-call decision is written to both the call and the session, and
                // finishCall and showCallView read it back. The start time and the special and
                // free-call flags are all set on the call before it goes to sendP2pCall.
                if (this.chatSession.hasFreeCallTimes()) {
                    this.call.setPaidUserFreeCall(true);
                    this.chatSession.freeCallUsed = true;
                } else {
                    this.call.setPaidUserFreeCall(false);
                    this.chatSession.freeCallUsed = false;
                }
                String callJid3 = this.peerId;
                boolean paidUserEnabled = PaidFreeCallState.isPaidUserFreeCallEnabled();
                AnalyticsEvents.logCallAttempt(callJid3, this.source, this.getRootSource(), this.getCallSid(), paidUserEnabled);
                XMPPCallManager.shared().sendP2pCall(this.call);
                // Attribution is tracked only when the sight feature is off.
                if (!AccountManager.isSightEnabled()) {
                    LiveHelper.trackAttribution(this.peerId, UIHelper.getRoot(this.getContext()), this.source);
                }
            } else {
                String callJid2 = this.peerId;
                boolean paidUserEnabled2 = PaidFreeCallState.isPaidUserFreeCallEnabled();
                AnalyticsEvents.logCallAttempt(callJid2, this.source, this.getRootSource(), this.getCallSid(), paidUserEnabled2);
                AnalyticsEvents.logP2pCall("Failure", startedFlag.get(), this.call, statusValue, this.getRootSource(), this.source);
                this.anchorInfo = statusValue;
                if (LiveHelper.isActivityAlive(this.getActivity())) {
                    // The offline screen stays for at least two seconds after the call was started
                    FragmentActionRunner callback = this.connectTimeoutRunnable;
                    long referenceElapsedMs = this.callStartTime;
                    long elapsedMs = SystemClock.elapsedRealtime() - referenceElapsedMs;
                    TimeUnit unit = TimeUnit.SECONDS;
                    long minimumSeconds = 2;
                    long delayMs = unit.toMillis(minimumSeconds);
                    long remainingDelay = 0L;
                    // Worked example: 500 ms after callStartTime the delay is 2000 - 500 = 1500
                    // ms; at 2500 ms elapsed the delay stays 0 and the runnable runs at once.
                    if (elapsedMs < delayMs) {
                        remainingDelay = Math.max(0L, unit.toMillis(minimumSeconds) - elapsedMs);
                    }
                    if (callback != null) {
                        // Removing the runnable before posting keeps only one pending copy when
                        // startCall runs again.
                        LiveHelper.getMainHandler().removeCallbacks(callback);
                        LiveHelper.getMainHandler().postDelayed(callback, remainingDelay);
                    }
                }
            }
        } else {
            // Already started or no call object: the attempt and a failure are logged and nothing
            // is sent.
            String callJid4 = this.peerId;
            boolean paidUserEnabled3 = PaidFreeCallState.isPaidUserFreeCallEnabled();
            AnalyticsEvents.logCallAttempt(callJid4, this.source, this.getRootSource(), this.getCallSid(), paidUserEnabled3);
            AnalyticsEvents.logP2pCall("Failure", startedFlag.get(), this.call, statusValue, this.getRootSource(), this.source);
        }
        // The status lookup runs on every startCall, whichever branch was taken above.
        Observable anchorStatus = AppDataStore.getInstance().getAnchorStatus(Collections.singletonList(this.peerId));
        TaskDispatcher statusMapper = new TaskDispatcher(this, 17);
        Observable mappedStatus = anchorStatus.map(statusMapper);
        FragmentEvent destroyEvent = FragmentEvent.DESTROY;
        // The status subscription is bound until DESTROY, so its result is not delivered after the
        // fragment is destroyed. The peer's status is kept in anchorInfo (read when the call times out).
        app.rx.RxUtils.subscribeWithLifecycle(mappedStatus, RxLifecycle.bindUntilEvent(this.lifecycleSubject, destroyEvent),
                status -> this.anchorInfo = (AnchorStatus) status, Throwable::printStackTrace);
    }

    @Override
    public final void onCallStarted(boolean delayed) {
        // The call session is set up: a price that arrives later starts the call from here
        // (AnchorAccountCallback, LiveUiTask kind 1).
        this.mediaReady = true;
        int requiredPrice = this.price;
        boolean waitForFreeCall = false;
        boolean unknownPrice;
        // -1 is this class's marker for a price not yet known; onActivityCreated checks the same
        // value.
        if (requiredPrice == -1) {
            unknownPrice = true;
        } else {
            unknownPrice = false;
        }
        this.priceUnknown = unknownPrice;
        if (!unknownPrice) {
            if (!LiveHelper.hasBalanceAtLeast(requiredPrice)) {
                if (PaidFreeCallState.isPaidUserFreeCallEnabled()) {
                    PaidFreeCallState freeCallState = this.chatSession;
                    if (freeCallState.freeCallResponse == null) {
                        waitForFreeCall = true;
                    }
                    // initialized records whether the start is parked, and applyFreeCallInfo reads
                    // it to restart. Example: price 30, balance 10, no response yet, so
                    // initialized becomes true and the method returns. When applyFreeCallInfo
                    // later runs, it calls onCallStarted(false); if freeCallResponse has been set
                    // by then, initialized goes back to false and the start continues.
                    freeCallState.initialized = waitForFreeCall;
                    if (waitForFreeCall) {
                        return;
                    }
                }
            }
            // Same balance test with the stored price, now also letting remaining free calls
            // through.
            if (!LiveHelper.hasBalanceAtLeast(this.price) && !this.chatSession.hasFreeCallTimes()) {
                if (this.retryScheduled) {
                    this.mainHandler.postDelayed(this.retryRunnable, 200L);
                    return;
                }
                // Without retryScheduled or delayed, a short balance ends here with no retry.
                if (delayed) {
                    this.mainHandler.postDelayed(this.secondRetryRunnable, 200L);
                    return;
                }
            } else {
                LiveUiTask startTask = new LiveUiTask(this, 2);
                if (this.binding != null && LiveHelper.isActivityAlive(getActivity())) {
                    // Stored before the permission check so onRequestPermissionsResult can run it
                    // after a grant.
                    this.pendingPermissionAction = startTask;
                    FragmentActivity activity = getActivity();
                    String[] permissions = PermissionGroups.cameraPermissions;
                    // With the permission present, capture is ensured and the panels are refreshed
                    // before the task runs, and the field is cleared first so the task cannot run
                    // twice.
                    if (PermissionUtils.hasPermissions(activity, permissions)) {
                        LiveCameraController.INSTANCE.ensureCapture();
                        this.updateVideoPanels(this.muted);
                        LiveUiTask task = this.pendingPermissionAction;
                        this.pendingPermissionAction = null;
                        if (task != null) {
                            task.run();
                            return;
                        }
                    } else if (!this.permissionRequested) {
                        this.permissionRequested = true;
                        requestPermissions(permissions, 7);
                    }
                }
            }
        }
    }

    @Override
    public void showCallView() {
        this.establishedTime = System.currentTimeMillis();
        this.cancelAnimations();
        if (LiveHelper.isActivityAlive(getActivity())) {
            this.updateVideoPanels(this.muted);
            // With muted (the swapped display mode) the remote view goes into frameExtra, otherwise into rootLayout.
            // The same choice is repeated after a blur toggle.
            if (this.muted) {
                LiveCameraController.INSTANCE.attachRemoteView(this.binding.frameExtra, true);
            } else {
                LiveCameraController.INSTANCE.attachRemoteView(this.binding.rootLayout, false);
            }
        }
        super.showCallView();
        if (getContext() != null && isAdded()) {
            // The purchase source carries source "video_chat", root, story id, step and the
            // hosting activity's class name for billing attribution.
            DispatchingCallback.BundleSource sourceBuilder = DispatchingCallback.createBundleSource();
            sourceBuilder.source = "video_chat";
            sourceBuilder.root = getRootSource();
            sourceBuilder.storyId = this.storyId;
            sourceBuilder.step = String.valueOf(this.step);
            sourceBuilder.activityName = getContext() != null ? getContext().getClass().getSimpleName() : "";
            DispatchingCallback purchaseSource = new DispatchingCallback(sourceBuilder);
            (this.paymentManager = new PaymentManager(getContext(), this, getChildFragmentManager(), purchaseSource)).pauseAll();
        }
        AnalyticsEvents.logCallResult(this.peerId, LiveHelper.elapsedSeconds(this.connectStartTime), this.call.isPaidUserFreeCall(),
                this.source, getRootSource(), getCallSid(), "success", "");
        String anchorId = this.peerId;
        Boolean paidUserFreeCall = this.call.isPaidUserFreeCall();
        String sourceValue = this.source;
        String rootSourceValue = getRootSource();
        String sessionId = getCallSid();
        HashMap params = new HashMap<>();
        params.put("anchor_id", anchorId);
        params.put("call_type", "private_call");
        params.put("first_call", null);
        params.put("paid_user_free_call", paidUserFreeCall);
        params.put("source", sourceValue);
        params.put("origin", rootSourceValue);
        params.put("session_id", sessionId);
        params.toString();
        AnalyticsEvents.sendEvent("call_received", params);
    }

    @Override
    public final void onCallEnded(String reason, VideoCallStatus status) {
        boolean handledByCloudAnchor;
        if (!this.callStarted) {
            handledByCloudAnchor = TextUtils.equals(reason, "local_timeout") && this.cloudAnchor
                    ? CloudAnchorManager.getInstance()
                    .showAnchorSelectDialog(-1L, CloudAnchorManager.concatPath("source_time_out_", this.source), this.peerId, getRootSource())
                    : TextUtils.equals(reason, "rejected") && this.cloudAnchor
                    ? CloudAnchorManager.getInstance()
                    .showAnchorSelectDialog(-1L, CloudAnchorManager.concatPath("source_anchor_busy_", this.source), this.peerId, getRootSource()) : false;
            AnalyticsEvents.logUserConnectFailed(this.peerId, reason, LiveHelper.elapsedSeconds(this.startTime),
                    getArguments() == null ? "star_video" : getArguments().getString("source"),
                    LiveHelper.elapsedSeconds(this.connectStartTime), this.anchorInfo, getRootSource());
        } else {
            handledByCloudAnchor = false;
        }
        if (LiveHelper.isActivityAlive(getActivity()) && !handledByCloudAnchor) {
            if (TextUtils.equals(reason, "rejected")) {
                showBusyToast();
            } else {
                Toast.makeText(getActivity(), R.string.video_call_end_tips, 0).show();
            }
        }
        super.onCallEnded(reason, status);
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        String callJid = this.peerId;
        ArrayMap paramsBuilder = AnalyticsEvents.newParams();
        paramsBuilder.put("star_jid", callJid);
        paramsBuilder.put("blur_status", String.valueOf(isChecked));
        AnalyticsEvents.sendEvent("event_video_blur_status", paramsBuilder);
        if (isChecked) {
            Toast.makeText(this.getActivity(), R.string.blur_open_tips, 0).show();
        } else {
            LiveCallPresenter presenter = this.presenter;
            presenter.applyBeautyFilter(ConfigurationPreferences.getInstance().readInt("selected_beauty_index"));
        }
        // The local panel is updated before the blur message is sent, so the local view matches
        // the switch even when no message goes out.
        this.updateVideoPanels(this.muted);
        Call currentCall = this.call;
        if (currentCall != null && !currentCall.isCallEnded()) {
            XMPPCallManager.shared().sendBlur(this.call.getSid(), isChecked);
        }
        if (LiveHelper.isActivityAlive(this.getActivity())) {
            this.updateVideoPanels(this.muted);
            if (this.muted) {
                LiveCameraController.INSTANCE.attachRemoteView(this.binding.frameExtra, true);
                return;
            }
            LiveCameraController.INSTANCE.attachRemoteView(this.binding.rootLayout, false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.call_cancel) {
            cancelCall();
        } else if (id == R.id.iv_close) {
            FragmentActivity callActivity = getActivity();
            FragmentActionRunner onConfirmRunnable = new FragmentActionRunner(this, 1);
            if (LiveHelper.isActivityAlive(callActivity)) {
                DialogButtonsBinding dialogBinding = (DialogButtonsBinding) DataBindingUtil.inflate(LayoutInflater.from(callActivity), R.layout.dialog_video_chat_close, null, false);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(callActivity, R.style.BaseDialog);
                dialogBuilder.setView(dialogBinding.getRoot());
                AlertDialog dialog = dialogBuilder.create();
                DismissAndRunClickListener dismissThenRun = new DismissAndRunClickListener(dialog, onConfirmRunnable);
                dialogBinding.bottomBar.setOnClickListener(dismissThenRun);
                DialogDismissListener dismissThenDismiss = new DialogDismissListener(dialog);
                dialogBinding.contentFrame.setOnClickListener(dismissThenDismiss);
                dialog.setCanceledOnTouchOutside(true);
                try {
                    dialog.show();
                    int screenWidth = DeviceUtils.getScreenWidth();
                    int dimension = DensityUtils.dpToPx(App.instance, 48.0F);
                    // Width is the screen width minus 48 dp and height is WRAP_CONTENT (-2); the
                    // ColorDrawable(0) makes the window background transparent.
                    dialog.getWindow().setLayout(screenWidth - dimension, -2);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                } catch (WindowManager.BadTokenException e) {
                }
            }
        }
        super.onClick(v);
    }

    @Override
    public final boolean onBackPressed() {
        boolean handled = false;
        CallRoomBinding binding2 = this.binding;

        if (binding2 == null) {
            return false;
        }

        AbsWidgetView[] views = new AbsWidgetView[]{
                binding2.inputView,
                binding2.giftsView,
                binding2.rechargeView
        };

        for (int i = 0; i < views.length; i++) {
            if (views[i].hideView(null, false)) {
                handled = true;
            }
        }

        return handled;
    }

    @Override
    public final void addChatMessage(ChatMessage message) {
        if (message.messageType == MessageType.ReceivedDemandGift) {
            VCProto.VPBProp vPBProp = LiveHelper.findPropById(this.calleeName = (this.demandGiftEvent = (MediaMessage) message).giftId);
            if (vPBProp != null) {
                TextView timeView = this.binding.timeView;
                ComponentRegistry giftRegistry = GiftRegistryHolder.instance;
                EntryConfig src;
                ChatEntryConfig detail;
                String rawTemplate;
                // Each link of the config chain may be null; any missing link gives an empty
                // template.
                if (giftRegistry != null && (src = giftRegistry.source) != null && (detail = src.chatEntry) != null) {
                    rawTemplate = detail.entryTip;
                } else {
                    rawTemplate = "";
                }
                // The configured tip is used only when it is non-null and the prop is current;
                // otherwise the default demand description is shown.
                timeView.setText(rawTemplate == null || !LiveHelper.isCurrentProp(vPBProp)
                        ? App.instance.getString(R.string.gift_demand_desc) : rawTemplate);
                MediaMessage demand = this.demandGiftEvent;
                demand.giftName = vPBProp.title;
                demand.giftPrice = vPBProp.gemsPrice;
                this.binding.frameBottom.setOnClickListener(new BuyGemsClickListener(this, vPBProp));
                AnalyticsEvents.logGiftMessageShow(this.demandGiftEvent, this.peerId, true, "");
                String gemName = PropUtils.getIconUrl(vPBProp);
                // When the bottom frame sits at avatarStartX, the icon load waits for
                // dismissWithAnimation to finish and then runs through ResultDispatcher. Otherwise
                // the icon is loaded now and the avatar animated in.
                if (this.binding.frameBottom.getX() == this.avatarStartX) {
                    this.dismissWithAnimation(new ResultDispatcher(0, this, gemName));
                    return;
                }
                AppUtils.loadImageSafely(this.binding.avatarView, gemName);
                this.animateAvatarPosition(null, false);
                return;
            }
            AnalyticsEvents.logGiftMessageShow(this.demandGiftEvent, this.peerId, false, "not_found");
            return;
        }
        super.addChatMessage(message);
    }

    /**
     * The activity entrance shown over the call opens the gift flow for the prop it names.
     */
    @Override
    public final TextCallback getAdRequest() {
        return new ActivityEntranceListener(this);
    }

    @Override
    public final CallViewBinder createViewBinder() {
        return new VideoChatViewBinder(this);
    }

    @Override
    public final void onUserBlocked() {
        String anchorJid = this.peerId;
        long elapsedSeconds = LiveHelper.elapsedSeconds(this.presenter.callStartTime);
        ArrayMap paramsBuilder = AnalyticsEvents.newParams();
        paramsBuilder.putAll((java.util.Map) AnalyticsEvents.buildAccountParams());
        paramsBuilder.put("target_jid", anchorJid);
        paramsBuilder.put("duration", elapsedSeconds);
        AnalyticsEvents.sendEvent("event_video_chat_user_blocked", paramsBuilder);
        this.eventParams.put("error_reason", "block");
        this.endCallByUser();
    }

    /**
     * Returns false without a dialog when the balance covers required or the activity is gone.
     * Otherwise it shows a non-cancelable reminder whose right button dismisses and runs a
     * PooledTask carrying source, while the left button only dismisses, and returns true.
     */
    public final boolean showInsufficientBalanceDialog(int required, String source) {
        AccountHelper.getInstance().getClass();
        long balance = AccountHelper.getGemsBalance();
        // Zero or negative values never count as enough. Example: required 0 gives false, so the
        // dialog is shown, and balance 130 with required 130 gives true.
        boolean hasEnough = balance > 0 && required > 0 && balance >= required;
        if (hasEnough || !LiveHelper.isActivityAlive(this.getActivity())) {
            return false;
        }
        FragmentActivity activity = getActivity();
        PooledTask positive = new PooledTask(this, source, 17, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.BaseDialog);
        ActionDialogBinding dialogBinding = (ActionDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_reminder_white, null, false);
        builder.setView(dialogBinding.getRoot());
        AlertDialog dialog = builder.create();
        DismissThenRunListener listener = new DismissThenRunListener(dialog, positive);
        dialogBinding.rightFrame.setOnClickListener(listener);
        DismissClickListener negative = new DismissClickListener(dialog);
        dialogBinding.leftFrame.setOnClickListener(negative);
        dialog.setCancelable(false);
        dialog.show();
        return true;
    }

    /**
     * Same behaviour as showBuyCoinFragment: the sheet opens only while the activity is alive.
     */
    public final void showBuyCoinIfVisible(String source) {
        if (LiveHelper.isActivityAlive(getActivity())) {
            BuyCoinFragment.newInstance(source, getRootSource(), false).show(getChildFragmentManager(), BuyCoinFragment.class.getSimpleName());
        }
    }

    @Override
    public final void onConfigurationChange(ConfigurationChange configurationChange) {
    }

    @Override
    public final void onResult(HashMap data) {
        List subscribeList = (List) data.get(SkuPlacement.SUBSCRIBE.getKey());
        if (subscribeList != null && !subscribeList.isEmpty()) {
            for (SkuItem item : (List<SkuItem>) subscribeList) {
                item.setSkuPlacement(SkuPlacement.SUBSCRIBE);
            }
            ArrayList skus = this.subscribeSkus;
            skus.clear();
            skus.addAll(subscribeList);
        }
    }

    @Override
    public final void onVerifyResponse(VCProto.IABVerifyResponse response, boolean isVip, SkuType sku, Purchase purchase) {
    }

    @Override
    public final void respondVipChat(Boolean accepted) {
        if (accepted) {
            LiveCallPresenter presenter = this.presenter;
            int requestedCharge = presenter.currentEmojiIndex + presenter.lastEmojiIndex;
            AccountHelper.getInstance().getClass();
            long balance = AccountHelper.getGemsBalance();
            if (balance <= 0L || requestedCharge <= 0 || balance < requestedCharge) {
                this.rechargePending = true;
                LiveCallPresenter presenter2 = this.presenter;
                this.showInsufficientBalanceDialog(presenter2.currentEmojiIndex + presenter2.lastEmojiIndex, "vip_chat_insufficient");
                return;
            }
        }
        super.respondVipChat(accepted);
    }

    @Override
    public final MessageSource getMessageSource() {
        return MessageSource.USER_RECEIVE;
    }

    @Override
    public final String formatProfileSubtitle(UserProfile user) {
        if (user != null) {
            if (user.getAlbums() != null && user.getAlbums().size() > 0) {
                return (String) user.getAlbums().get(0);
            }
            return user.getAvatarUrl();
        }
        return null;
    }

    @Override
    public final PresentTimerHandler createPresenter() {
        FragmentActivity activity = getActivity();
        PresentTimerHandler callPresenter = new PresentTimerHandler();
        callPresenter.hasPendingSync = true;
        callPresenter.sentGiftIds = new LinkedHashSet<>();
        callPresenter.propCache = new HashMap<>();
        callPresenter.account = new ChatSession();
        callPresenter.pendingEmojis = new ConcurrentLinkedQueue<>();
        callPresenter.currentEmojiIndex = 30;
        callPresenter.lastEmojiIndex = 100;
        callPresenter.propBusy = new AtomicBoolean(false);
        callPresenter.pendingProps = new ConcurrentLinkedQueue<>();
        callPresenter.emojiClickListener = new EmojiItemClickListener(callPresenter);
        callPresenter.propListener = new PropReadyListener(callPresenter);
        callPresenter.fragment = this;
        Looper mainLooper = Looper.getMainLooper();
        callPresenter.handler = new Handler(mainLooper, callPresenter);
        callPresenter.activity = activity;
        callPresenter.beautyFilters = new ArrayList<>();
        AccountHelper.getInstance().getClass();
        long balance = AccountHelper.getGemsBalance();
        this.binding.giftsView.updateCoins(balance, false);
        this.binding.rechargeView.updateCoins(balance, false);
        DismissListenerHub.getInstance().setStatus(257);
        callPresenter.paidCallInfo = new PaidFreeCallState();
        return callPresenter;
    }

    @Override
    public final void bindClickListeners() {
        // super runs first so these panel listeners are set on top of the base bindings.
        super.bindClickListeners();
        this.binding.giftsView.setOnItemClickListener(this.giftItemClickListener);
        this.binding.rechargeView.setOnItemClickListener(this.rechargeItemClickListener);
        this.binding.emojisView.setOnUnlockClickListener(this.unlockClickListener);
        this.binding.rechargeView.setOnVisionChangeListener(this.visionChangeListener);
    }

    @Override
    public void initViews() {
        super.initViews();
        if (this.shouldStartCall()) {
            this.binding.includedView.getRoot().setVisibility(View.VISIBLE);
            this.binding.includedView.getRoot().setOnClickListener(new FooterClickListener(1));
            this.binding.includedBar.getRoot().setVisibility(View.INVISIBLE);
            this.binding.rippleView.setVisibility(View.GONE);
            if (this.getContext() != null) {
                Context cxt = this.getContext();
                ImageLoadCallback listener = new ImageLoadCallback(this, 1);
                com.bumptech.glide.RequestBuilder req = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(cxt).asBitmap()
                        .load(R.drawable.bg_waiting).apply(AppUtils.getDefaultOptions())
                        .transform(new OptimizedBlurTransformation(4, 5));
                req.into(listener);
            }
            // Posting to the root view defers the task until the view has been laid out.
            this.binding.getRoot().post(new LiveUiTask(this, 3));
        }

        this.binding.iconShare.setOnClickListener(this);
        this.binding.giftsView.setOnRechargeClickListener(this.rechargeClickListener);
        ConfigurationPreferences.getInstance().addListener(this);
        this.binding.countDownView.setCountDownListener(this);
        if (this.getArguments() != null) {
            this.cloudAnchor = this.getArguments().getBoolean("extra_cloud_anchors");
        }

        String pageSource = this.source;
        String price = String.valueOf(this.price);
        boolean coinsEnough = LiveHelper.hasBalanceAtLeast(this.price);
        String sid = this.getCallSid();
        String root = this.getRootSource();
        ConcurrentHashMap extra = this.extraParams;
        ArrayMap params = AnalyticsEvents.params("source", pageSource, "price", price);
        params.put("coins_enough", Boolean.toString(coinsEnough));
        params.put("call_sid", sid);
        if (!TextUtils.isEmpty(root)) {
            params.put("origin", root);
        }
        if (extra != null) {
            params.putAll(extra);
        }
        AnalyticsEvents.sendEvent("event_video_chat_connect_page", params);
    }

    @Override
    public final boolean isBlurEnabled() {
        return this.binding.switchBox.isChecked();
    }

    @Override
    public final void onCallBlur(String sid, boolean enabled) {
    }

    @Override
    public final void onUpdateIce(String ice) {
        super.onUpdateIce(ice);
        this.mainHandler.post(new LiveUiTask(this, 0));
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();
        // An incoming call keeps its RING mode (from EXTRA_CONVER_STATE), so startCallSession adopts
        // the ringing call instead of placing one.
        if (this.callModeData.getValue() != CallState.RING) this.callModeData.setValue(CallState.CALL);
        // chatSession is the presenter's own PaidFreeCallState object, so free-call changes made
        // by either side are seen by both; it must be read after super.initPresenter.
        this.chatSession = this.presenter.paidCallInfo;
    }

    public void retryConnect() {
        onCallStarted(false);
    }

    @Override
    public final void onProfileLoaded(UserProfile user) {
        super.onProfileLoaded(user);
        if (user == null) {
            return;
        }
        AppUtils.loadImageSafely(this.binding.includedView.roundedImage, user.getAvatarUrl());
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.price == -1) {
            this.mainHandler.postDelayed(this.delayedStartRunnable, TimeUnit.SECONDS.toMillis(5L));
            if (!TextUtils.isEmpty(this.peerId)) {
                String anchorJid = this.peerId;
                FragmentEvent destroyEvent = FragmentEvent.DESTROY;
                LiveHelper.requestTargetAccount(RxLifecycle.bindUntilEvent(this.lifecycleSubject, destroyEvent), anchorJid, new AnchorAccountCallback(this));
            }
        }
        this.binding.includedBar.avatarView.setOnClickListener(this);
        if (this.shouldStartCall()) {
            String curJid = this.peerId;
            String source = this.getArguments() == null ? "star_video" : this.getArguments().getString("source");
            String rootSource = this.getRootSource();
            ArrayMap params = AnalyticsEvents.params("star_jid", curJid, "source", source);
            params.put("root", rootSource);
            AnalyticsEvents.sendEvent("event_user_connect_page", params);
        }

        ((ArrayList) DialogHelper.getInstance().primary).add(this);
        ArrayList dismissListeners = DismissListenerHub.getInstance().listeners;
        if (!dismissListeners.contains(this)) {
            dismissListeners.add(this);
        }

        this.lifetimeVip = AccountHelper.isVip();
        AccountManager.getInstance().addAccountListener(this);
        if (!TextUtils.isEmpty(this.peerId) && this.chatSession != null && PaidFreeCallState.isPaidUserFreeCallEnabled()) {
            int requiredPrice = this.price;
            // Example: price 60 and balance 20 gives a free-call request; price -1 gives none,
            // since the start waits for the account first.
            if (requiredPrice != -1 && !LiveHelper.hasBalanceAtLeast(requiredPrice)) {
                this.requestPaidFreeCall();
            }
        }
    }

    @Override
    public void onDestroy() {
        this.pendingPermissionAction = null;
        super.onDestroy();
        this.cancelAnimations();
        LiveHelper.getMainHandler().removeCallbacks(this.connectTimeoutRunnable);
        ConfigurationPreferences.getInstance().removeListener(this);
        PaymentManager paymentManager = this.paymentManager;
        if (paymentManager != null) {
            paymentManager.release();
        }

        Handler mainHandler1 = this.mainHandler;
        if (mainHandler1 != null) {
            mainHandler1.removeCallbacks(this.retryRunnable);
            this.mainHandler.removeCallbacks(this.secondRetryRunnable);
        }

        DialogHelper.getInstance().removeListener(this);
        this.releaseCall();
        DismissListenerHub.getInstance().removeListener(this);
        AccountManager.getInstance().removeAccountListener(this);
        if (!this.isFinished.getAndSet(true)) {
            AnalyticsEvents.logExitCall(this.source, this.getSessionId(), this.stage, this.callConnected, this.eventParams, this.getRootSource(), this.anchorInfo);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 7) {
            this.permissionRequested = false;
            if (this.binding != null && LiveHelper.isActivityAlive(this.getActivity())) {
                if (PermissionUtils.hasPermissions(this.getActivity(), PermissionGroups.cameraPermissions)) {
                    LiveCameraController.INSTANCE.ensureCapture();
                    this.updateVideoPanels(this.muted);
                    LiveUiTask task = this.pendingPermissionAction;
                    this.pendingPermissionAction = null;
                    if (task != null) {
                        task.run();
                        return;
                    }
                } else {
                    this.pendingPermissionAction = null;
                    if (PermissionUtils.requestPermissions((AppCompatActivity) this.getActivity(),
                            PermissionUtils.filterGranted(permissions, grantResults), new TaggedCallback(this, 17))) {
                        this.finishActivity();
                    }
                }
            }
        }
    }

    /**
     * PermissionUtils opened the app's settings for the camera permission the user had blocked:
     * the call cannot start without it, so the call screen leaves (as after the permission
     * dialog's Cancel or Settings).
     */
    public void onPermissionSettingsOpened() {
        this.finishActivity();
    }

    @Override
    public void onResume() {
        // Restores capture and panels whenever the permission is present on resume. A pendingRetry
        // is turned into one retry with retryScheduled set, so later short-balance starts keep
        // retrying.
        super.onResume();
        if (this.binding != null && LiveHelper.isActivityAlive(this.getActivity()) && PermissionUtils.hasPermissions(this.getActivity(), PermissionGroups.cameraPermissions)) {
            LiveCameraController.INSTANCE.ensureCapture();
            this.updateVideoPanels(this.muted);
        }
        if (this.pendingRetry) {
            this.pendingRetry = false;
            this.retryScheduled = true;
            this.retryCall();
        }
    }

    @Override
    public final void finishCall(int reason) {
        super.finishCall(reason);
        String sid = this.getCallSid();
        boolean emptySid = TextUtils.isEmpty(sid);
        ConcurrentHashMap params = this.eventParams;
        String reasonStr = "";
        if (emptySid) {
            Object storedSid = params.get("call_sid");
            if (storedSid != null) {
                sid = storedSid.toString();
            } else {
                sid = "";
            }
        }
        if (TextUtils.isEmpty("")) {
            Object storedReason = params.get("error_reason");
            if (storedReason != null) {
                reasonStr = storedReason.toString();
            }
        }

        if (!this.callStarted) {
            String callJid2 = this.peerId;
            long elapsedSeconds = LiveHelper.elapsedSeconds(this.connectStartTime);
            PaidFreeCallState freeCallState = this.chatSession;
            AnalyticsEvents.logCallResult(callJid2, elapsedSeconds, freeCallState != null ? Boolean.valueOf(freeCallState.hasFreeCallTimes()) : null,
                    this.source, this.getRootSource(), sid, "failed", reasonStr);
        } else {
            String anchorJid2 = this.peerId;
            long callDurationSeconds = (System.currentTimeMillis() - this.establishedTime) / 1000L;
            PaidFreeCallState freeCallState = this.chatSession;
            // Free-call state is reported as null when chatSession does not exist.
            Boolean zeroFee = freeCallState != null ? Boolean.valueOf(freeCallState.hasFreeCallTimes()) : null;
            String sourceValue2 = this.source;
            String rootSourceStr2 = this.getRootSource();

            HashMap params2 = new HashMap<>();
            params2.put("anchor_id", anchorJid2);
            params2.put("call_type", "private_call");
            params2.put("first_call", null);
            params2.put("paid_user_free_call", zeroFee);
            params2.put("call_duration_seconds", callDurationSeconds);
            params2.put("source", sourceValue2);
            params2.put("origin", rootSourceStr2);
            params2.put("session_id", sid);
            params2.put("end_reason", reasonStr);
            params2.toString();
            AnalyticsEvents.sendEvent("call_end", params2);
        }

        if (this.callStarted) {
            this.callStarted = false;
            this.getVideoHistory().setVideoType(1);
        } else {
            this.getVideoHistory().setVideoType(3);
            this.getVideoHistory().setVideoStartTime(System.currentTimeMillis());
        }

        // The call status is copied only when a call object exists; otherwise the entry keeps its
        // earlier status.
        if (this.call != null) {
            this.getVideoHistory().setCallStatus(this.call.getCallStatus());
        }

        // The countdown listener is detached before cancelling, so the cancel does not call back
        // into this fragment.
        CallRoomBinding roomBinding = this.binding;
        if (roomBinding != null) {
            roomBinding.countDownView.setCountDownListener(null);
            this.binding.countDownView.cancel();
        }

        this.getVideoHistory().setVideoEndTime(System.currentTimeMillis());
        VideoHistoryCache.instance.saveHistory(this.getVideoHistory());
    }

    @Override
    public final void onChange(VCProto.AccountInfo response) {
        int useBurnVip;
        // Once lifetimeVip is set, useBurnVip stays 0, so the status reset at the end runs only on
        // the update that first shows VIP.
        if (!this.lifetimeVip) {
            if (!AccountHelper.isVip()) {
                AccountHelper.getInstance().getClass();
                VCProto.UserAccount userAccount2 = AccountHelper.getUserAccount();
                if (userAccount2 != null ? !userAccount2.isLifetimeVip : true) {
                    useBurnVip = 0;
                } else {
                    useBurnVip = 1;
                }
            } else {
                useBurnVip = 1;
            }
        } else {
            useBurnVip = 0;
        }
        if (useBurnVip != 0) {
            this.lifetimeVip = true;
        }

        RechargeView rechargeView = this.binding.rechargeView;
        AccountHelper.getInstance().getClass();
        rechargeView.updateCoins(AccountHelper.getGemsBalance(), true);

        GiftsView giftsView = this.binding.giftsView;
        AccountHelper.getInstance().getClass();
        giftsView.updateCoins(AccountHelper.getGemsBalance(), true);

        int coinPerMinute = this.presenter.currentEmojiIndex;
        int minutes;
        if (coinPerMinute == 0) {
            minutes = Integer.MAX_VALUE;
        } else {
            AccountHelper.getInstance().getClass();
            long balance = AccountHelper.getGemsBalance();
            // Integer division rounds down, and a zero balance gives 0 minutes.
            minutes = balance == 0L ? 0 : (int) (balance / coinPerMinute);
        }

        // More than two minutes of balance, or the account flag, marks the balance as enough. The
        // countdown is cancelled only when the flag is not set. This method never sets
        // hasPendingSync back to false.
        boolean burnVip = AccountManager.getInstance().isFlagSet() || minutes > 2L;
        if (burnVip) {
            this.presenter.hasPendingSync = true;
            if (!AccountManager.getInstance().isFlagSet()) {
                this.binding.countDownView.cancel();
            }
        }

        if (this.rechargePending) {
            this.rechargePending = false;
            this.respondVipChat(Boolean.TRUE);
        }

        if (useBurnVip != 0) {
            DismissListenerHub.getInstance().setStatus(257);
        }
    }

    @Override
    public final void onDismiss() {
        if (DismissListenerHub.getInstance().isReady()) {
            BillingManager billingManager = BillingManager.getInstance();
            FragmentActivity activity = this.getActivity();
            String rootSource = this.getRootSource();
            if (!AccountManager.isBlocked() && billingManager.shouldShowCountDown()) {
                DismissListenerHub.getInstance().setStatus(257);
                CountDownActivity.launch(activity, rootSource, true);
            }
        }
    }

    @Override
    public final void updateVideoPanels(boolean connected) {
        if (this.binding != null && LiveHelper.isActivityAlive(this.getActivity()) && PermissionUtils.hasPermissions(this.getActivity(), PermissionGroups.cameraPermissions)) {
            if (this.binding.switchBox.isChecked() && LiveHelper.isActivityAlive(this.getActivity())) {
                ViewGroup group;
                if (connected) {
                    group = this.binding.rootLayout;
                } else {
                    group = this.binding.frameExtra;
                }
                LiveCameraController globalCallRenderer = LiveCameraController.INSTANCE;
                if (group == null) {
                    return;
                }

                // With blur on, the local camera view is taken out of the panel
                View surface = globalCallRenderer.localRenderer;
                if (surface != null && surface.getParent() == group) {
                    group.removeView(globalCallRenderer.localRenderer);
                    return;
                }
            } else {
                super.updateVideoPanels(connected);
            }
        }
    }

    /**
     * Cancels every listed animator, then, when a binding exists, hides the waiting overlay and
     * finishes the bounce animator. Its listeners are removed and the match progress is set to
     * full. With no binding, only the animators are cancelled.
     */
    public final void cancelAnimations() {
        for (ValueAnimator animator : new ArrayList<>((ArrayList<ValueAnimator>) this.animators)) { // a copy: a cancelled waiting animation's end starts and lists the next
            if (animator != null) {
                animator.cancel();
            }
        }

        CallRoomBinding roomBinding = this.binding;
        if (roomBinding != null) {
            roomBinding.includedView.getRoot().setVisibility(View.GONE);
            if (this.binding != null) {
                ValueAnimator progressAnimator = this.bounceAnimator;
                if (progressAnimator != null) {
                    // end() moves the animator to its final value before its update listeners are
                    // removed, and the progress is then set to 1.0 explicitly.
                    progressAnimator.end();
                    this.bounceAnimator.removeAllUpdateListeners();
                    this.binding.includedBar.matchProgress.setProgress(1.0F);
                }
            }
        }
    }
}
