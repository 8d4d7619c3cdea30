/*
 * Wait-mode variant of the video chat screen for a matched anchor. initViews hides the standard
 * bar and overlay, builds a CallUiHandler that owns a main-looper Handler, a CallTimer and an
 * inflated head view, and places that view in the binding's container. The stateLiveData value
 * goes from 0 at setup to 1 when startCall runs and to 4 when the call view appears, and a
 * HomeDataConsumer observer reacts to each change. onDestroy tears down the helper's handler,
 * timer and animations.
 */
package com.obnotro.livchat.module.live.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.home.HomeDataConsumer;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.MediaPlayerHelper;

import app.config2.PermissionGroups;
import app.databinding.MatchHeadBinding;
import com.obnotro.livchat.utility.PermissionUtils;
import app.call.timer.CallTimer;
import app.call.timer.CallUiHandler;
import app.chat.ui.DispatchingClickListener;

public class MatchSuccessWaitFragment extends VideoChatFragment {
    /**
     * Built in initViews; it stays null if initViews throws on a missing anchor, which onDestroy
     * checks for.
     */
    public CallUiHandler waitModeHelper;
    public VCProto.AnchorInfo matchedAnchor;

    /**
     * One listener instance, code 22, serves the animation, icon and badge views.
     */
    public final DispatchingClickListener clickListener = new DispatchingClickListener(this, 22);

    /**
     * Untyped LiveData carrying the integer state codes 0, 1 and 4 set by this class.
     */
    public final MutableLiveData stateLiveData = new MutableLiveData();
    /**
     * Only read and cleared here; a permission result is ignored unless this is true.
     */
    public boolean permissionPending;

    @Override
    public final void startCall() {
        super.startCall();
        stateLiveData.setValue(1);
    }

    @Override
    public final String getPageName() {
        return "match_success_waitmode";
    }

    @Override
    public final void showCallView() {
        super.showCallView();
        stateLiveData.setValue(4);
        // The head view is removed and its container hidden once the call view takes over.
        this.binding.container.removeAllViews();
        this.binding.container.setVisibility(View.GONE);
    }

    @Override
    public final void initViews() {
        super.initViews();
        this.binding.includedBar.getRoot().setVisibility(View.GONE);
        this.binding.includedView.getRoot().setVisibility(View.GONE);
        matchedAnchor = getArguments().getParcelable("anchor_info");
        Context context = getContext();
        VCProto.AnchorInfo profile = matchedAnchor;
        CallUiHandler waitModeHelper = new CallUiHandler();
        // The helper is passed as the Handler's callback, so messages posted to it are handled by
        // the helper itself on the main thread.
        waitModeHelper.handler = new Handler(Looper.getMainLooper(), waitModeHelper);
        waitModeHelper.timer = new CallTimer(15000L, 1000L);
        waitModeHelper.context = context;
        waitModeHelper.anchorInfo = profile;
        // The check comes after the fields are filled but before the helper is stored, so a null
        // anchor leaves waitModeHelper null.
        if (profile == null) {
            throw new RuntimeException("anchor info should not be null");
        }

        this.waitModeHelper = waitModeHelper;
        ViewGroup container = this.binding.container;
        // Inflated without attaching and added to the container only after the media and timer
        // setup.
        waitModeHelper.callView = (MatchHeadBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_anchor_wait_mode_layout, container, false);
        waitModeHelper.callView.animationView.setImageAssetsFolder("live_mode");
        MediaPlayer mediaPlayer = (MediaPlayer) MediaPlayerHelper.getInstance().source;
        // Start the ringtone and countdown only if nothing is playing yet
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            MediaPlayerHelper.getInstance().prepareMedia(Uri.parse("android.resource://com.obnotro.livchat/2131886112"), true);
            // The timer starts together with the media, so if media is already playing neither is
            // restarted.
            waitModeHelper.timer.start();
        }
        container.addView(waitModeHelper.callView.getRoot());

        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
        // the observer never touches a dead view.
        stateLiveData.observe(getViewLifecycleOwner(), new HomeDataConsumer(this, 1));

        waitModeHelper.callView.animationView.setOnClickListener(this.clickListener);
        waitModeHelper.callView.iconView.setOnClickListener(this.clickListener);
        waitModeHelper.callView.badgeIcon.setOnClickListener(this.clickListener);
        // Set after the observer is registered, so the observer receives the initial state while
        // the view is active.
        stateLiveData.setValue(0);
        app.analytics2.AnalyticsEvents.sendEvent("event_matching_success_show", app.analytics2.AnalyticsEvents.params("anchor_jid", matchedAnchor.jid, "anchor_state", "waitmode"));
    }

    @Override
    public final void onDestroy() {
        // Cleanup runs after super.onDestroy, and each resource is null-checked because it may
        // already have been cleared.
        super.onDestroy();
        if (waitModeHelper != null) {
            waitModeHelper.callView.animationView.cancelAnimation();
            Handler handler = waitModeHelper.handler;
            if (handler != null) {
                // Dropping all pending messages stops the helper from reacting after the fragment
                // is gone; the reference is then nulled so the handler is not reused.
                handler.removeCallbacksAndMessages(null);
                waitModeHelper.handler = null;
            }
            LiveHelper.flushUtility();
            CountDownTimer countDownTimer = waitModeHelper.timer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                waitModeHelper.timer = null;
            }
            ValueAnimator valueAnimator = waitModeHelper.animator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 28673 is the request code this handler answers; other codes, and results arriving while
        // no request is pending, are ignored.
        if (requestCode != 28673 || !this.permissionPending) {
            return;
        }
        this.permissionPending = false;
        if (getView() == null || !LiveHelper.isActivityAlive(getActivity())) {
            return;
        }

        if (PermissionUtils.hasPermissions(requireContext(), PermissionGroups.cameraPermissions)) {
            // After a grant the accept view is clicked programmatically so the accept flow runs
            // again with permissions in place; if no view has that id nothing happens.
            View acceptView = getView().findViewById(R.id.call_accept);
            if (acceptView != null) {
                acceptView.performClick();
            }
        } else {
            // On denial the permissions returned by PermissionUtils.filterGranted go to the
            // activity-level request.
            PermissionUtils.requestPermissions(
                    (AppCompatActivity) requireActivity(),
                    PermissionUtils.filterGranted(permissions, grantResults),
                    null);
        }
    }
}
