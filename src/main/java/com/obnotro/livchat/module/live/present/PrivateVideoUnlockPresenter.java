/*
 * Controls the lock overlay and playback of one private anchor video inside a VideoFragment. While
 * the video's b url is empty, the video counts as locked. In that state refreshLockState lays a
 * locked overlay over the player, requestPurchase asks the API to buy the video, and
 * onVisibilityChanged logs a one-time page-show event. Once b gets a url, from a purchase
 * broadcast or from a VIP account change that refetches the anchor's videos, refreshLockState
 * prepares looping playback and prefers a locally cached file. Playback only starts while the
 * fragment's presenter is marked visible, and Rx subscriptions opened here are collected in
 * subscriptions.
 */
package com.obnotro.livchat.module.live.present;

import android.content.BroadcastReceiver;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.account.AccountInfoListener;
import app.analytics2.AnalyticsEvents;
import app.analytics2.TaggedCallback;
import app.analytics.AppDataStore;
import app.content.TaggedDelegate;
import java.util.List;
import app.databinding.VideoBinding;
import app.databinding.LockedCoinBinding;
import androidx.collection.ArrayMap;
import taskcallbacks.ThreadListLoader;

import co.weldania.core.types.AnchorVideoInfo;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.fragment.VideoFragment;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.ViewAnimations;

import java.io.File;
import java.util.HashSet;

public final class PrivateVideoUnlockPresenter implements AccountInfoListener {
    public final FragmentActivity activity;
    public final VideoFragment fragment;
    public final FragmentManager fragmentManager;
    /**
     * Holds the Rx subscriptions opened by this presenter, one added per purchase or refetch
     * request.
     */
    public final HashSet subscriptions = new HashSet();

    public String starJid;
    public String source;
    public AnchorVideoInfo videoInfo;
    public String pendingVideoKey;

    public boolean visible = false;
    /**
     * Guards requestPurchase so that only one purchase request goes out.
     */
    public boolean unlockRequested = false;
    public final TaggedCallback refreshTask = new TaggedCallback(this, 19);
    /**
     * When true, onChange ignores every account update.
     */
    public boolean vipHandled;
    /**
     * Keeps the unlock page-show event to a single send per presenter.
     */
    public boolean unlockEventSent = false;
    /**
     * A purchase of the same video (checksum c) elsewhere hands its unlocked url here and redraws, as VideoPresent's
     * receiver does.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(android.content.Context context, android.content.Intent intent) {
            if (intent != null && TextUtils.equals(intent.getAction(), "action_purchase_video_success")) {
                AnchorVideoInfo info = (AnchorVideoInfo) intent.getParcelableExtra("video_info");
                // A broadcast for a video with a different checksum is ignored.
                if (info != null && TextUtils.equals(info.c, videoInfo.c)) {
                    videoInfo.b = info.b;
                    refreshLockState();
                }
            }
        }
    };

    public PrivateVideoUnlockPresenter(FragmentActivity activity, VideoFragment fragment, FragmentManager fm) {
        this.activity = activity;
        this.fragment = fragment;
        this.fragmentManager = fm;
    }

    /**
     * 购买未解锁的视频
     */
    public final void requestPurchase() {
        if (unlockRequested) {
            return;
        }

        // A non-empty b means the video is already unlocked, so there is nothing to buy.
        if (!TextUtils.isEmpty(videoInfo.b)) {
            return;
        }

        unlockRequested = true;
        // The purchase result is routed back to this presenter through delegates tagged 15 and 11.
        subscriptions.add(app.rx.RxUtils.subscribeOnMain(AppDataStore.getApi().purchaseVideo(starJid, videoInfo.c),
                new TaggedDelegate(this, 15), new app.wrap.TaggedDelegate(this, 11)));
    }

    /**
     * 页面可见时播放视频，不可见时暂停
     */
    public final void onVisibilityChanged(boolean visible) {
        this.visible = visible;
        if (!visible) {
            ((VideoBinding) fragment.binding).videoView.pause();
            return;
        }
        // Playback resumes only for an unlocked video, and only when the fragment's presenter is
        // visible.
        if (!TextUtils.isEmpty(videoInfo.b)) {
            PrivateVideoUnlockPresenter presenter = fragment.presenter;
            if (presenter != null && presenter.visible) {
                ((VideoBinding) fragment.binding).videoView.start();
            }
        }
        // The event is sent only while the page is visible and the video is still locked, and only
        // the first time.
        if (this.visible && TextUtils.isEmpty(videoInfo.b) && !unlockEventSent) {
            ArrayMap params = AnalyticsEvents.params("star_jid", starJid, "source", source);
            params.put("check_sum", videoInfo.c);
            AnalyticsEvents.sendEvent("event_unlock_privatevideo_page_show", params);
            unlockEventSent = true;
        }
    }

    /**
     * 上报解锁结果
     */
    public final void reportUnlockResult(String result, String type, String reason) {
        ArrayMap params = AnalyticsEvents.params("star_jid", starJid, "source", source);
        params.put("type", type);
        params.put("result", result);
        params.put("reason", reason);
        AnalyticsEvents.sendEvent("event_unlock_private_video_paid_result", params);
    }

    /**
     * 根据解锁状态显示锁屏并加载视频
     */
    public final void refreshLockState() {
        VideoFragment fragment = this.fragment;
        // Locked means there is no playable url in b; url stays null in that case, so the player
        // below is not touched.
        boolean locked = TextUtils.isEmpty(videoInfo.b);
        String url = null;
        if (locked) {
            // The overlay is inflated once and reused, so later locked refreshes only re-show the
            // frame. Its label is filled from the fragment presenter's video price field d.
            if (fragment.lockBinding == null) {
                fragment.lockBinding = (LockedCoinBinding) DataBindingUtil.inflate(
                        fragment.getLayoutInflater(), R.layout.layout_anchor_video_locked, null, false);
                fragment.lockBinding.container.setOnClickListener(fragment);
                fragment.lockBinding.row.setOnClickListener(fragment);
                fragment.lockBinding.leftText.setText(fragment.getString(R.string.unlock_private_videos,
                        Integer.valueOf(fragment.presenter.videoInfo.d)));
                ((VideoBinding) fragment.binding).frame.removeAllViews();
                ((VideoBinding) fragment.binding).frame.addView(fragment.lockBinding.getRoot());
            }
            ViewAnimations.animateHide(((VideoBinding) fragment.binding).frame, true);
        } else if (fragment.lockBinding != null) {
            ViewAnimations.animateHide(((VideoBinding) fragment.binding).frame, false);
        }
        String remoteUrl = videoInfo.b;
        if (!TextUtils.isEmpty(remoteUrl)) {
            // 优先使用本地缓存的视频文件
            try {
                // The local cache maps a remote url to a file path. A missing entry, a stored path
                // whose file is gone, or any exception while reading falls back to streaming the
                // remote url.
                String localUrl = App.instance.getSharedPreferences("localVideo.sp", 0).getString(remoteUrl, "");
                if (!TextUtils.isEmpty(localUrl) && new File(localUrl).exists()) {
                    url = "file://" + localUrl;
                } else {
                    url = remoteUrl;
                }
            } catch (Exception e) {
                e.printStackTrace();
                url = remoteUrl;
            }
        }
        if (!TextUtils.isEmpty(url)) {
            VideoBinding binding = (VideoBinding) fragment.binding;
            binding.videoView.initPlayer();
            binding.videoView.setOnPreparedListener(fragment);
            binding.videoView.setOnCompletionListener(fragment);
            // Playback loops, and the fragment receives both the prepared and the completion
            // callbacks.
            binding.videoView.setLooping(true);
            binding.videoView.prepare(url);
            ViewAnimations.animateHide(binding.videoView, true);
            if (!TextUtils.isEmpty(videoInfo.b)) {
                PrivateVideoUnlockPresenter presenter = fragment.presenter;
                if (presenter != null && presenter.visible) {
                    binding.videoView.start();
                }
            }
        }
    }

    @Override
    public final void onChange(VCProto.AccountInfo info) {
        // Null info or a missing user account is skipped, and so is every update once vipHandled
        // is set.
        if (info == null || info.userAccount == null || vipHandled) {
            return;
        }
        if (info.userAccount.isVip) {
            reportUnlockResult("Success", "vip", "");

            // For any source other than star_video, the anchor's videos are refetched and the
            // first one with the same checksum supplies the url before the view redraws. A
            // star_video source still gets the success report but no refetch.
            if (!TextUtils.equals(source, "star_video")) {
                subscriptions.add(app.rx.RxUtils.subscribeOnMain(AppDataStore.getApi().getAnchorVideo(starJid),
                        videos -> { for (AnchorVideoInfo video : (List<AnchorVideoInfo>) videos) { if (video != null && TextUtils.equals(video.c, videoInfo.c)) { videoInfo.b = video.b; refreshLockState(); break; } } }, new ThreadListLoader(11)));
            }
        }
    }
}
