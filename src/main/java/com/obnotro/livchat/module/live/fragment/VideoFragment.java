/*
 * Page for one anchor video that plays it and sells access to it. newInstance packs the video
 * info, contact, source and pending key into arguments. onActivityCreated moves these into a
 * PrivateVideoUnlockPresenter, registers the presenter for purchase broadcasts and account
 * changes, starts two image loads (the thumbnail with OptimizedBlurTransformation, and the cover),
 * and subscribes purchaseListener to DismissListenerHub. Player callbacks set the prepared flag,
 * log one play event and loop playback while the presenter is visible. onDestroy undoes those
 * registrations and releases the player.
 */
package com.obnotro.livchat.module.live.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.weldania.core.types.AnchorVideoInfo;

import app.account.AccountHelper;
import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.databinding.BaseListItemBinding;
import app.databinding.VideoBinding;
import app.databinding.LockedCoinBinding;
import app.fragment.BaseFragment2;
import app.player.IMediaPlayer;
import app.player.ExoMediaPlayer;
import app.player.OnCompletionListener;
import app.player.OnPreparedListener;
import app.glide.transformations.OptimizedBlurTransformation;
import vip.subscription.VipSubscribeDialog;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.ui.coin.BuyCoinFragment;
import com.obnotro.livchat.module.billing.util.DismissListenerHub;
import com.obnotro.livchat.module.dialog.CountDownActivity;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.module.live.present.PrivateVideoUnlockPresenter;
import com.obnotro.livchat.utility.AppUtils;
import com.obnotro.livchat.utility.UIHelper;
import com.obnotro.livchat.utility.ViewAnimations;

import java.util.ArrayList;

public class VideoFragment extends BaseFragment2<VideoBinding> implements View.OnClickListener, OnCompletionListener, OnPreparedListener {
    /**
     * May be null; ImageLoadCallback mode 0 then skips the thumbnail.
     */
    public BaseListItemBinding thumbnailBinding;
    /**
     * The lock layout shown over a locked private video, inflated once by the presenter.
     */
    public LockedCoinBinding lockBinding;
    /**
     * Created in onActivityCreated and null before that, which setUserVisibleHint guards against;
     * onResume, onPause and onClick assume it exists.
     */
    public PrivateVideoUnlockPresenter presenter;
    /**
     * Set by onPrepared and read by ImageLoadCallback to skip its animation once the video is
     * ready.
     */
    public boolean prepared;
    /**
     * Makes the play analytics event fire once per fragment instance rather than on every prepare.
     */
    public boolean playTracked = false;
    /**
     * Kept in a final field so the very instance added to DismissListenerHub is the one later
     * removed; a separately evaluated method reference is not guaranteed to be equal to it.
     */
    public final DismissListener purchaseListener = this::showCountDownOffer;

    /**
     * The arguments are read back under the same keys in onActivityCreated; pendingVideoKey is
     * stored under "root".
     */
    public static VideoFragment newInstance(AnchorVideoInfo anchorVideoInfo, String starJid, String source, String pendingVideoKey) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putParcelable("video_info", anchorVideoInfo);
        args.putString("EXTRA_CONTACT", starJid);
        args.putString("source", source);
        args.putString("root", pendingVideoKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void initViews() {}

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_anchor_video;
    }

    /**
     * When a coin store over this screen closes (DismissListenerHub), the count-down offer opens as
     * on the call and chat screens: only when the hub is ready, the account is not blocked and a
     * purchase may be shown. The hub status is set before launching.
     */
    public final void showCountDownOffer() {
        if (DismissListenerHub.getInstance().isReady()) {
            FragmentActivity activity = getActivity();
            if (activity != null && !AccountManager.isBlocked()
                    && com.obnotro.livchat.module.billing.util.BillingManager.getInstance().shouldShowCountDown()) {
                DismissListenerHub.getInstance().setStatus(257);
                // Without a presenter, the activity is launched with a null key.
                CountDownActivity.launch(activity, presenter != null ? presenter.pendingVideoKey : null, true);
            }
        }
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new PrivateVideoUnlockPresenter(getActivity(), this, getChildFragmentManager());
        Bundle arguments = getArguments();
        presenter.starJid = arguments.getString("EXTRA_CONTACT");
        presenter.videoInfo = arguments.getParcelable("video_info");
        presenter.pendingVideoKey = arguments.getString("root");
        presenter.source = arguments.getString("source");
        presenter.refreshLockState();
        // Registered on the presenter's activity; onDestroy unregisters the same receiver against
        // the same activity.
        LocalBroadcastManager.getInstance(presenter.activity).registerReceiver(presenter.receiver, new IntentFilter("action_purchase_video_success"));
        presenter.vipHandled = AccountHelper.getInstance().isVip();
        AccountManager.getInstance().addAccountListener(presenter);

        Context context = getContext();
        // Both loads use videoInfo.a: mode 0 gets the OptimizedBlurTransformation(80, 2) result
        // for the thumbnail, and mode 1 gets the AppUtils load for the cover.
        String url = presenter.videoInfo.a;
        ImageLoadCallback target = new ImageLoadCallback(this, 0);
        com.bumptech.glide.RequestBuilder requestBuilder = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).asBitmap().load(url)
                .apply(AppUtils.getDefaultOptions())
                .transform(new OptimizedBlurTransformation(80, 2));
        requestBuilder.into(target);
        AppUtils.loadImageInto(this.getContext(), presenter.videoInfo.a, new ImageLoadCallback(this, 1));
        DismissListenerHub hub = DismissListenerHub.getInstance();
        DismissListener listener = this.purchaseListener;
        ArrayList listeners = hub.listeners;
        // The contains check keeps the listener from being added twice if this method runs again
        // for the same fragment.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public final void onPrepared(IMediaPlayer player) {
        ((ExoMediaPlayer) player).released = true;
        // From here on ImageLoadCallback sets images without animating them.
        prepared = true;
        ViewAnimations.animateHide(((VideoBinding) binding).progressBar, false);
        ViewAnimations.animateHide(((VideoBinding) binding).cover, false);
        if (!playTracked) {
            AnchorVideoInfo videoInfo = presenter.videoInfo;
            // Field e of the video info picks the event name; both events carry star_jid, source,
            // and a url taken from field b.
            if (videoInfo.e) {
                androidx.collection.ArrayMap params = AnalyticsEvents.params("star_jid", presenter.starJid, "source", presenter.source);
                params.put("url", videoInfo.b);
                AnalyticsEvents.sendEvent("event_star_video_play", params);
            } else {
                androidx.collection.ArrayMap params = AnalyticsEvents.params("star_jid", presenter.starJid, "source", presenter.source);
                params.put("url", videoInfo.b);
                AnalyticsEvents.sendEvent("event_star_video_privatevideo_play", params);
            }
            playTracked = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the current visibility hint on every resume, because resuming does not itself
        // change the hint.
        presenter.onVisibilityChanged(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onActivityCreated has built the presenter; such early calls
        // are skipped, and onResume applies the hint later.
        if (presenter != null) {
            String videoUrl = presenter.videoInfo.b;
            presenter.onVisibilityChanged(isVisibleToUser);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_buy:
                // A repeat tap while an unlock is pending does nothing, and so does a tap when
                // field b is non-empty.
                if (presenter.unlockRequested || !TextUtils.isEmpty(presenter.videoInfo.b)) {
                    return;
                }
                androidx.collection.ArrayMap coinParams = AnalyticsEvents.params("star_jid", presenter.starJid, "source", presenter.source);
                coinParams.put("type", "coins");
                AnalyticsEvents.sendEvent("event_unlock_private_video_paid", coinParams);
                // If LiveHelper.hasBalanceAtLeast fails for field d, the coin store opens with the
                // source "unlock_video_" plus the page source (for example "unlock_video_profile")
                // and the presenter's refreshTask as its loading controller; otherwise the
                // purchase is requested directly.
                if (!LiveHelper.hasBalanceAtLeast(presenter.videoInfo.d)) {
                    BuyCoinFragment fragment = BuyCoinFragment.newInstance("unlock_video_" + presenter.source, presenter.pendingVideoKey, true);
                    fragment.loadingController = presenter.refreshTask;
                    fragment.show(presenter.fragmentManager, BuyCoinFragment.class.getSimpleName());
                } else {
                    presenter.requestPurchase();
                }
                return;
            case R.id.ll_subscribe_vip:
                PrivateVideoUnlockPresenter presenter = this.presenter;
                FragmentActivity activity = presenter.activity;
                // The dialog needs an AppCompatActivity's support fragment manager, so it is
                // skipped for other activities and for ones UIHelper.isActivityAlive rejects; the
                // analytics event is sent either way.
                if (UIHelper.isActivityAlive(activity) && (activity instanceof AppCompatActivity)) {
                    LiveDialogFragment vipSubscribeDialog = VipSubscribeDialog.newInstance("private_video",
                            presenter.pendingVideoKey, null, null);
                    vipSubscribeDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), vipSubscribeDialog.getClass().getSimpleName());
                }
                androidx.collection.ArrayMap vipParams = AnalyticsEvents.params("star_jid", presenter.starJid, "source", presenter.source);
                vipParams.put("type", "vip");
                AnalyticsEvents.sendEvent("event_unlock_private_video_paid", vipParams);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clearing visible stops onCompletion from restarting the video while the page is paused.
        presenter.visible = false;
        ((VideoBinding) presenter.fragment.binding).videoView.pause();
    }

    @Override
    public final void onCompletion(IMediaPlayer player) {
        if (presenter == null || !presenter.visible) {
            return;
        }
        ((VideoBinding) binding).videoView.start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The presenter cleanup is wrapped so that any failure, including a null presenter, still
        // lets the player release and hub removal below run.
        try {
            PrivateVideoUnlockPresenter presenter = this.presenter;
            LiveHelper.disposeAll(presenter.subscriptions);
            ((VideoBinding) presenter.fragment.binding).videoView.stopPlayback();
            LocalBroadcastManager.getInstance(presenter.activity).unregisterReceiver(presenter.receiver);
            AccountManager.getInstance().removeAccountListener(presenter);
        } catch (Exception e) {
        }
        // Listeners are detached before release so that no prepared or completion callback reaches
        // the destroyed fragment.
        if (binding != null && ((VideoBinding) binding).videoView != null) {
            ((VideoBinding) binding).videoView.setOnPreparedListener(null);
            ((VideoBinding) binding).videoView.setOnCompletionListener(null);
            ((VideoBinding) binding).videoView.release();
            ((VideoBinding) binding).videoView.removeAllViews();
        }
        // Removes the same instance that onActivityCreated added.
        DismissListenerHub.getInstance().removeListener(purchaseListener);
    }
}
