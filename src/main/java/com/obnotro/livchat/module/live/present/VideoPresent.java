/*
 * Presenter for a single anchor video. It shows the video either as locked behind a coin purchase
 * or as playable, unlocks it by purchase, and logs unlock events. An empty videoInfo.b means the
 * video is locked; a non-empty one is the URL to play. A purchase stores the returned URL and
 * broadcasts it, and receivers whose videoInfo.c matches copy the URL and refresh. setVisible
 * plays or pauses the video and logs a page-show event once, and onChange reacts to a VIP account.
 * starJid, videoInfo and source are dereferenced everywhere, so they must be set before any of
 * these run. The view is always cast to VideoFragment.
 */
package com.obnotro.livchat.module.live.present;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.activity.p_2;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import co.weldania.core.types.AnchorVideoInfo;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.ui.coin.CoinPurchaseCallback;
import com.obnotro.livchat.module.live.fragment.VideoFragment;
import com.obnotro.livchat.module.live.view.AnchorVideoView;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.LBEToast;
import com.obnotro.livchat.utility.ViewUtils;

import java.io.File;
import java.util.HashSet;

import app.account.AccountInfoListener;
import account.AccountService;
import analytics.EventTracker;
import api.ApiClient;
import broadcast.LocalBroadcaster;
import databinding.AnchorVideoBinding;
import app.databinding.LockedCoinBinding;
import errors.IgnoreErrorConsumer;
import params.ParamMap;
import rx.ResultConsumer;

public final class VideoPresent implements AccountInfoListener {
    public final Activity activity;
    public final AnchorVideoView view;
    public final FragmentManager fragmentManager;
    public String starJid;
    public AnchorVideoInfo videoInfo;
    public String source;
    /**
     * Holds the subscriptions returned by ApiClient.subscribe for the purchase and video-reload
     * requests.
     */
    public final HashSet disposables = new HashSet();
    public boolean visible = false;
    /**
     * onChange acts on a VIP account only while this is false.
     */
    public boolean vipHandled;
    /**
     * Limits the page-show event in setVisible to at most once per presenter.
     */
    public boolean unlockEventSent = false;

    public String pendingAction;
    /**
     * Only a successful coin purchase goes on to unlock the video; cancelling does nothing.
     */
    public final CoinPurchaseCallback purchaseListener = new CoinPurchaseCallback() {
        @Override
        public final void onPurchaseResult(boolean success) {
            if (success) {
                purchaseVideo2();
            }

        }

        @Override
        public final void onCancel() {
        }
    };

    public final void purchaseVideo2() {
        // Asks the API to unlock the video with checksum videoInfo.c for starJid. A non-empty
        // response string is the video URL and counts as success.
        this.disposables.add(ApiClient.subscribe(ApiClient.getApi().purchaseVideo(this.starJid, this.videoInfo.c), new ResultConsumer() {
            @Override
            public final void accept(Object s) throws Exception {
                boolean success = !TextUtils.isEmpty((CharSequence)s);
                if (success) {
                    LBEToast.makeText(VideoPresent.this.activity, R.string.successfully_unlocked, 0).show();
                    // Storing the URL marks this video as unlocked. The broadcast carries the
                    // updated info to every receiver listening for it.
                    VideoPresent.this.videoInfo.b = (String)s;
                    Intent intent = new Intent("action_purchase_video_success");
                    intent.putExtra("video_info", VideoPresent.this.videoInfo);
                    LocalBroadcaster.getInstance(App.instance).sendBroadcast(intent);
                    AccountService.getInstance().refreshAccount(null);
                    VideoPresent.this.trackUnlockResult("Success", "coins", "");
                } else {
                    LBEToast.makeText(VideoPresent.this.activity, R.string.purchase_failed, 0).show();
                    VideoPresent.this.trackUnlockResult("Failure", "coins", "no_reason");
                }

            }
        }, new ResultConsumer() {
            @Override
            public final void accept(Object throwable) throws Exception {
                LBEToast.makeText(VideoPresent.this.activity, R.string.purchase_failed, 0).show();
                // On an error, the full stack trace text is logged as the failure reason.
                VideoPresent.this.trackUnlockResult("Failure", "coins", Log.getStackTraceString((Throwable)throwable));
            }
        }));
    }

    public final BroadcastReceiver purchaseSuccessReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only the purchase-success action is handled. The checksum in c identifies the video,
            // so a purchase of a different video leaves this presenter unchanged.
            if (intent != null && TextUtils.equals(intent.getAction(), "action_purchase_video_success")) {
                AnchorVideoInfo videoInfo = (AnchorVideoInfo)intent.getParcelableExtra("video_info");
                if (videoInfo != null && TextUtils.equals(videoInfo.c, VideoPresent.this.videoInfo.c)) {
                    VideoPresent.this.videoInfo.b = videoInfo.b;
                    VideoPresent.this.refreshVideoView();
                }
            }

        }
    };

    public VideoPresent(FragmentActivity activity, AnchorVideoView view, FragmentManager fragmentManager) {
        this.activity = activity;
        this.view = view;
        this.fragmentManager = fragmentManager;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
        // Becoming hidden pauses the player whether or not the video is locked.
        if (visible) {
            // Playback starts only for an unlocked video whose fragment presenter is currently
            // visible.
            if (!TextUtils.isEmpty(this.videoInfo.b)) {
                VideoFragment fragment = (VideoFragment)this.view;
                VideoPresent presenter = fragment.presenter;
                if (presenter != null && presenter.visible) {
                    ((AnchorVideoBinding)fragment.binding).videoView.start();
                }
            }

            // The event fires when a locked page is shown and has not been logged yet. For
            // example, the first show of a locked video logs once, and later shows log nothing.
            if (this.visible && TextUtils.isEmpty(this.videoInfo.b) && !this.unlockEventSent) {
                ParamMap params = p_2.g("star_jid", this.starJid, "source", this.source);
                String checkSum = this.videoInfo.c;
                params.put("check_sum", checkSum);
                EventTracker.logEvent("event_unlock_privatevideo_page_show", params);
                this.unlockEventSent = true;
            }
        } else {
            ((AnchorVideoBinding)((VideoFragment)this.view).binding).videoView.pause();
        }

    }

    /**
     * type is "coins" or "vip". reason is empty on success, "no_reason" for an empty purchase
     * response, or a stack trace.
     */
    public final void trackUnlockResult(String result, String type, String reason) {
        ParamMap vals = p_2.g("star_jid", this.starJid, "source", this.source);
        vals.put("type", type);
        vals.put("result", result);
        vals.put("reason", reason);
        EventTracker.logEvent("event_unlock_private_video_paid_result", vals);
    }

    /**
     * Works in two independent steps: first it shows or hides the lock overlay, then it sets up
     * the player when a URL is available.
     */
    public final void refreshVideoView() {
        VideoFragment fragment = (VideoFragment)this.view;
        String videoUrl = null;
        if (TextUtils.isEmpty(videoInfo.b)) {
            // The overlay is inflated only once and reused on later calls. Its label is formatted
            // with the count in videoInfo.d.
            if (fragment.lockBinding == null) {
                fragment.lockBinding = (LockedCoinBinding) DataBindingUtil.inflate(fragment.getLayoutInflater(), R.layout.layout_anchor_video_locked, (ViewGroup)null, false);
                fragment.lockBinding.container.setOnClickListener(fragment);
                fragment.lockBinding.row.setOnClickListener(fragment);
                fragment.lockBinding.leftText.setText(fragment.getString(R.string.unlock_private_videos, Integer.valueOf(fragment.presenter.videoInfo.d)));
                ((AnchorVideoBinding)fragment.binding).lockContainer.removeAllViews();
                ((AnchorVideoBinding)fragment.binding).lockContainer.addView(fragment.lockBinding.getRoot());
            }

            ViewUtils.setVisible(((AnchorVideoBinding)fragment.binding).lockContainer, true);
        } else if (fragment.lockBinding != null) {
            ViewUtils.setVisible(((AnchorVideoBinding)fragment.binding).lockContainer, false);
        }

        String remoteUrl = videoInfo.b;
        if (!TextUtils.isEmpty(remoteUrl)) {
            // Prefer a locally cached copy of the video when it still exists.
            try {
                // "localVideo.sp" maps a remote URL to a local path. The local file is used only
                // if the path is non-empty and the file exists; for example, a deleted cached file
                // falls back to the remote URL.
                SharedPreferences sp = App.instance.getSharedPreferences("localVideo.sp", 0);
                String localVideoPath = sp.getString(remoteUrl, "");
                if (!TextUtils.isEmpty(localVideoPath) && (new File(localVideoPath)).exists()) {
                    videoUrl = "file://" + localVideoPath;
                } else {
                    videoUrl = remoteUrl;
                }
            } catch (Exception e) {
                e.printStackTrace();
                videoUrl = remoteUrl;
            }
        }

        // A locked video has no URL, so the player is set up only for an unlocked one and stays
        // untouched otherwise.
        if (!TextUtils.isEmpty(videoUrl)) {
            ((AnchorVideoBinding)fragment.binding).videoView.initPlayer();
            ((AnchorVideoBinding)fragment.binding).videoView.setOnPreparedListener(fragment);
            ((AnchorVideoBinding)fragment.binding).videoView.setOnCompletionListener(fragment);
            ((AnchorVideoBinding)fragment.binding).videoView.setLooping(true);
            ((AnchorVideoBinding)fragment.binding).videoView.prepare(videoUrl);
            ViewUtils.setVisible(((AnchorVideoBinding)fragment.binding).videoContainer, true);
            // This matches the check in setVisible, so a refresh while visible starts playback at
            // once, and a refresh while hidden waits for setVisible(true).
            if (!TextUtils.isEmpty(this.videoInfo.b)) {
                VideoPresent presenter = fragment.presenter;
                if (presenter != null && presenter.visible) {
                    ((AnchorVideoBinding)fragment.binding).videoView.start();
                }
            }
        }

    }

    /**
     * A VIP account counts as unlocking the video. It logs a "vip" success and, unless the source
     * is "star_video", requests the anchor video again; errors from that request are ignored.
     */
    @Override
    public final void onChange(VCProto.AccountInfo accountInfo) {
        if (accountInfo != null) {
            VCProto.UserAccount userAccount = accountInfo.userAccount;
            if (userAccount != null && !this.vipHandled && userAccount.isVip) {
                this.trackUnlockResult("Success", "vip", "");
                if (!TextUtils.equals(this.source, "star_video")) {
                    this.disposables.add(ApiClient.subscribe(ApiClient.getApi().getAnchorVideo(this.starJid), new AnchorVideoLoadedHandler(this), new IgnoreErrorConsumer()));
                }
            }
        }

    }

}
