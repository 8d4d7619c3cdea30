/*
 * Drives the ringing phase of an outgoing call. initViews sets the app state to CALL, puts a
 * RingCallFragment in the activity's fragment container, fetches the contact and a marquee plan
 * message, starts the ring animation and posts a 12-second timeout. Tapping answer runs
 * startConnect, which checks camera permission, sends the accept reply, and then either starts the
 * call session or takes the recharge path. finishCall reports the call, resets the state to NORMAL
 * and finishes the activity. onDestroy clears every pending task on the handler.
 */
package com.obnotro.livchat.module.live.fragment;

import android.content.pm.PackageManager;

import android.animation.ValueAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.fragment.BaseFragment2;
import callbacks.PermissionCallbacks;
import app.config2.PermissionGroups;
import app.databinding.MatchBinding2;
import app.content.TaggedDelegate;
import io.reactivex.disposables.Disposable;
import com.obnotro.livchat.utility.PermissionUtils;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiHelper;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.api.ApiResponseConsumer;
import com.obnotro.livchat.module.dialog.SwitchApiCallback;
import com.obnotro.livchat.module.home.VideoCallManager;
import com.obnotro.livchat.module.live.CallState;
import com.obnotro.livchat.module.live.ErrorConsumer;
import com.obnotro.livchat.module.live.LiveActivity;
import com.obnotro.livchat.module.live.LiveCameraController;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.module.live.MarqueeHolder;
import com.obnotro.livchat.module.live.PlanMessageCallback;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.MediaPlayerHelper;
import com.obnotro.livchat.utility.UIHelper;
import com.obnotro.livchat.utility.ViewAnimations;

import java.util.ArrayList;
import java.util.List;

/**
 * Ringing screen layered over a RingCallFragment. Subclasses set cancelReason and timeoutReason,
 * which go into the call's error_reason, and log their own events.
 */
public abstract class BaseRingFragment extends BaseFragment2<MatchBinding2> implements PermissionCallbacks {
    /**
     * Created in initViews, and null before that. startConnect does nothing while this is null.
     */
    public RingCallFragment callFragment;
    public String contactJid;
    /**
     * Bound to the looper of the thread that constructs the fragment. It carries the 12-second
     * ring timeout and the 10-second task that brings back the decline avatar.
     */
    public final Handler handler = new Handler();
    /**
     * Set when answering finds the user neither VIP, nor with enough balance, nor with a free call
     * left. If rejectConfirmed is still false at onDestroy, the call is finished as a reject with
     * reason code 5.
     */
    public boolean pendingReject;
    public com.obnotro.livchat.module.live.MarqueeHolder planLoader;
    /**
     * Set by RingCallFragment.retryConnect before it reconnects, which keeps onDestroy from
     * sending the pending reject.
     */
    public boolean rejectConfirmed;
    /**
     * Created on the first startConnect and reused after that. RingCallFragment.showCallView ends
     * it and sets the progress to 1.
     */
    public ValueAnimator ringAnimator;
    public String source;
    public String storyId;
    public int step;

    /**
     * Both stay empty if a subclass's readArguments does not set them, and error_reason is then
     * recorded as an empty string.
     */
    public String cancelReason = "";
    public String timeoutReason = "";
    /**
     * Kind 0 is the no-answer task. initViews posts it with a 12-second delay, and either call
     * button removes it before it can run.
     */
    public final CallTimeoutTask timeoutTask = new CallTimeoutTask(this, 0);

    public void sendAcceptReply() {}

    public void sendRejectReply(String str) {}

    public abstract void trackAnswerClick();

    /**
     * Runs from initViews only when arguments exist. Subclasses call this first and then add their
     * reasons and show events. Missing string keys read as null, and a missing step reads as 0.
     */
    public void readArguments() {
        this.contactJid = getArguments().getString("EXTRA_CONTACT");
        this.storyId = getArguments().getString("story_id");
        this.step = getArguments().getInt("step");
        this.source = getArguments().getString("source");
        VCProto.PaidUserFreeCallResponse response = (VCProto.PaidUserFreeCallResponse) getArguments().getParcelable("paid_user_free");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_fake_ring_connecting;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The app stays in CALL until finishCall sets it back to NORMAL.
        App.instance.appState.setValue(CallState.CALL);
        if (getArguments() != null) {
            readArguments();
        }
        // The same Bundle, possibly null, goes to the call fragment, so it sees the contact, story
        // and source keys too.
        Bundle args = getArguments();
        RingCallFragment call = new RingCallFragment();
        call.setArguments(args);
        // This delegate's target is this fragment. RingCallFragment's retryCall and retryConnect
        // cast it back to BaseRingFragment to call startConnect.
        call.ringListener = new TaggedDelegate(this, 13);
        this.callFragment = call;
        // If the activity is gone, the call fragment is built but never attached. The answer
        // button then stays inert, because CallButtonListener checks isAdded.
        if (UIHelper.isActivityAlive(getActivity())) {
            // The cast requires the host to be a LiveActivity. currentFragment is pointed at the
            // call fragment before the replace runs. Using commitAllowingStateLoss lets the change
            // happen even after state was saved, but the change can be lost on restore.
            LiveActivity liveActivity = (LiveActivity) getActivity();
            liveActivity.currentFragment = call;
            FragmentManager fragmentManager = liveActivity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0);
            transaction.replace(R.id.fragment_container, liveActivity.currentFragment, null);
            transaction.commitAllowingStateLoss();
        }
        ApiHelper.requestUser(bindToLifecycle(), this.contactJid, new SwitchApiCallback(this, 2));
        UIHelper.applyTopSystemBarInsetMargin(this.binding.nameText);
        MarqueeHolder marqueeNameController = new MarqueeHolder(this.binding.nameText);
        this.planLoader = marqueeNameController;
        // The loaded flag keeps the plan-message request to one run per holder. Its disposable is
        // kept so onDestroy can dispose it.
        if (!marqueeNameController.loaded) {
            marqueeNameController.loaded = true;
            PlanMessageCallback callback = new PlanMessageCallback(marqueeNameController);
            marqueeNameController.disposable = app.rx.RxUtils.subscribeOnMain(ApiProvider.requestPlanMsg(), new ApiResponseConsumer(callback, 5), new ErrorConsumer(callback, 1));
        }
        MediaPlayerHelper.getInstance().prepareMedia(Uri.parse("android.resource://com.obnotro.livchat/2131886112"), true);
        this.binding.avatar.setVisibility(0);
        this.binding.animationView.setVisibility(0);
        this.binding.animationView.playAnimation();
        // Kind 0 is the answer handler on the animation view. Kind 1 takes the decline branch on
        // the avatar image.
        this.binding.animationView.setOnClickListener(new CallButtonListener(this, 0));
        this.binding.avatarImage.setOnClickListener(new CallButtonListener(this, 1));
        // If neither button is pressed within 12000 ms, CallTimeoutTask kind 0 shows a toast,
        // records timeoutReason and finishes the call with code 5 and "timeout".
        this.handler.postDelayed(this.timeoutTask, 12000);
    }

    /**
     * Runs on answer, after a camera grant, and on RingCallFragment retries. The binding and
     * activity checks make late callbacks after teardown do nothing.
     */
    public final void startConnect() {
        if (this.binding != null && LiveHelper.isActivityAlive(getActivity())) {
            // Without camera permission, request code 7 is used, and onPermissionGranted calls
            // back into this method.
            if (!PermissionUtils.hasPermissions(getContext(), PermissionGroups.cameraPermissions)) {
                requestPermissions(PermissionGroups.cameraPermissions, 7);
                return;
            }
            RingCallFragment ringCallFragment = this.callFragment;
            if (ringCallFragment != null) {
                LiveCameraController.INSTANCE.ensureCapture();
                // The accept reply goes out before the coin check below, so a user who then lacks
                // coins has already accepted. Both buttons are hidden here.
                sendAcceptReply();
                this.binding.animationView.cancelAnimation();
                ViewAnimations.animateImageVisibility(this.binding.animationView, 8);
                ViewAnimations.animateImageVisibility(this.binding.avatarImage, 8);
                // After 10 seconds, CallTimeoutTask kind 1 shows the avatar again. Since the
                // animation view is now hidden, a decline tap takes the cancel-call branch.
                this.handler.postDelayed(new CallTimeoutTask(this, 1), 10000);
                this.binding.countText.setText(R.string.connecting);
                this.binding.progress.setVisibility(View.VISIBLE);
                if (this.ringAnimator == null) {
                    // Goes from 0 to 0.8 over 5000 ms, fastest around the middle. The last fifth
                    // is filled by showCallView.
                    ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 0.8f);
                    this.ringAnimator = ofFloat;
                    ofFloat.setDuration(5000);
                    this.ringAnimator.addUpdateListener(animation -> this.binding.progress.setProgress((Float) animation.getAnimatedValue()));
                    this.ringAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                }
                this.ringAnimator.start();
                // The session starts when the user is VIP or can pay the price, or when a free
                // call is left.
                if (LiveHelper.isVipOrHasBalance(this.callFragment.price) || this.callFragment.chatSession.hasFreeCallTimes()) {
                    this.callFragment.startCallSession();
                    LiveHelper.flushUtility();
                    if (!TextUtils.isEmpty(this.callFragment.peerId)) {
                        this.callFragment.loadUserInfo(this.callFragment.peerId);
                    }
                } else {
                    // not enough coins: the call is rejected on destroy unless it gets through
                    if (!ringCallFragment.retryScheduled) {
                        ringCallFragment.showRechargeDialog();
                    } else {
                        // When a retry is already scheduled, its runnable is reposted after 200 ms
                        // instead of showing the recharge dialog.
                        ringCallFragment.mainHandler.postDelayed(ringCallFragment.retryRunnable, 200);
                    }
                    this.pendingReject = true;
                }
            }
        }
    }

    /**
     * The reject reply is a no-op unless a subclass overrides it. Callers pass 6 for a decline
     * before answering, and 5 for a timeout or an unpaid reject at destroy. The activity is
     * finished only if one is attached.
     */
    public final void finishCall(int reason, String breakReason) {
        sendRejectReply(breakReason);
        String str = this.contactJid;
        VideoCallManager.reportVideoCall(reason, this.step, str, this.storyId);
        App.instance.appState.setValue(CallState.NORMAL);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public final void onPermissionDenied(int requestCode, List denied) {
        // Only request code 7, from startConnect, is handled. The denied camera permissions are
        // requested again through PermissionUtils with a null callback.
        if (requestCode == 7 && LiveHelper.isActivityAlive(getActivity())) {
            PermissionUtils.requestPermissions((AppCompatActivity) getActivity(), (String[]) denied.toArray(new String[0]), null);
        }
    }

    @Override
    public final void onPermissionGranted(int requestCode, ArrayList grant) {
        // Permissions are checked again rather than trusting the granted list, because a partial
        // grant also lands here. With all camera permissions held, startConnect gets past its
        // permission check.
        if (requestCode == 7 && getContext() != null && PermissionUtils.hasPermissions(getContext(), PermissionGroups.cameraPermissions)) {
            startConnect();
        }
    }

    @Override
    public final void onDestroy() {
        MarqueeHolder marqueeNameController = this.planLoader;
        if (marqueeNameController != null) {
            Disposable disposable = marqueeNameController.disposable;
            if (disposable != null) {
                disposable.dispose();
                marqueeNameController.disposable = null;
            }
            marqueeNameController.marqueeView.stopAnimation();
            this.planLoader = null;
        }
        // A reject deferred by the coin check is sent now, unless retryConnect confirmed the call.
        if (this.pendingReject && !this.rejectConfirmed) {
            finishCall(5, "reject");
        }
        // Removing every callback keeps the pending timeout from calling finishCall after
        // destruction.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ArrayList granted = new ArrayList();
        ArrayList denied = new ArrayList();
        // Results are split by index, bounded by both array lengths. A partial grant runs both
        // callbacks, granted first. Empty arrays run neither.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        if (!granted.isEmpty()) {
            onPermissionGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            onPermissionDenied(requestCode, denied);
        }
    }
}
