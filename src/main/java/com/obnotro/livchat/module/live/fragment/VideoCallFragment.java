/*
 * Drives a live call screen on top of BaseLiveFragment. It inflates the call layout, keeps
 * system-bar insets applied and fills the in-call chat list. It also moves the shared
 * LiveCameraController renderers between the full-size rootLayout and the small frameExtra window.
 * onCreateView must run initViews, then initPresenter, then bindClickListeners, and
 * onActivityCreated then registers the fragment with the camera controller. showCallView switches
 * the state to CONVERSATION and plays the reveal; finishCall returns it to NORMAL, may play an end
 * tone and closes the screen, and onDestroy undoes the registrations made along the way.
 */
package com.obnotro.livchat.module.live.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountManager;
import app.account.MainInfoListener;

import callback.TextCallback;
import app.gift.GiftRegistryHolder;
import ui.activity.ComponentRegistry;
import app.type.EntryType;

import app.analytics2.AnalyticsEvents;
import io.reactivex.internal.functions.Functions;

import app.ui.cardswipe.MultiAnimatorUpdateListener;

import call.VideoCallStatus;

import app.chat.message.ChatMessage;
import app.chat.message2.VoiceMessage;
import app.chat.message2.ShareMessage;
import app.chat.message2.TranslatableMessage;

import co.weldania.core.dao.User;
import co.weldania.core.dao.VideoHistoryInfo;
import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.bumptech.glide.Glide;
import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.module.api.ApiProvider;
import io.reactivex.functions.Action;
import com.obnotro.livchat.module.billing.ui.coin.CoinItemAdapter;
import com.obnotro.livchat.module.dialog.BlockUtils;
import com.obnotro.livchat.module.dialog.ReportDialog;
import com.obnotro.livchat.module.display.TransparentActionsActivity;
import com.obnotro.livchat.module.home.ChatInterceptor;
import com.obnotro.livchat.module.home.VideoCallManager;
import com.obnotro.livchat.module.live.CallState;
import com.obnotro.livchat.module.live.CameraSwitchCallback;
import com.obnotro.livchat.module.live.ImageLoadCallback;
import com.obnotro.livchat.module.live.LiveCameraController;
import com.obnotro.livchat.module.live.LiveEventListener;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.module.live.MarqueeHolder;
import com.obnotro.livchat.module.live.MessageSource;
import com.obnotro.livchat.module.live.PlanMessageCallback;
import com.obnotro.livchat.module.live.adapter.ReceivedGiftItemProvider;
import com.obnotro.livchat.module.live.adapter.ReceivedEmojiItemProvider;
import com.obnotro.livchat.module.live.adapter.SentGiftItemProvider;
import com.obnotro.livchat.module.live.adapter.SentEmojiItemProvider;
import com.obnotro.livchat.module.live.present.MainInfoCallback;
import com.obnotro.livchat.module.live.present.PresentTimerHandler;
import com.obnotro.livchat.module.live.present.PropReadyListener;
import com.obnotro.livchat.module.live.view.CountDownView;
import com.obnotro.livchat.module.live.view.ChatMessageItem;
import com.obnotro.livchat.module.live.view.SentMessageItem;
import com.obnotro.livchat.module.notify.NotifyAction;
import com.obnotro.livchat.module.notify.NotifyManager;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.BackPressHandler;
import com.obnotro.livchat.ui.widgets.SwitchBox;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;
import com.obnotro.livchat.utility.AppUtils;
import com.obnotro.livchat.utility.FragmentHolder;
import io.reactivex.Observable;
import com.obnotro.livchat.utility.DateUtils;
import com.obnotro.livchat.utility.DensityUtils;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.LocaleManager;
import com.obnotro.livchat.utility.MediaPlayerHelper;
import com.obnotro.livchat.utility.MultiTypeHandler;
import com.obnotro.livchat.utility.ResultCallback;
import com.obnotro.livchat.utility.TaskDispatcher;
import com.obnotro.livchat.utility.UIHelper;
import com.obnotro.livchat.utility.ViewAnimations;

import app.config.ConfigurationPreferences;

import io.reactivex.functions.Consumer;

import app.databinding.CallRoomBinding;
import app.databinding.MatchingBinding;
import app.databinding.TabPagerBaseBinding;
import app.databinding.FrameImageBinding;

import app.content.TaggedDelegate;

import app.chat.message.MessageType;

import freecall.PaidFreeCallState;

import handler.ClickHandler;

import callview.CallViewBinder;

import typeflow.BinderGroup;

import app.animation.listeners.TaggedAnimatorListener;

import app.web.TaggedLogger;

import app.adapter.BaseItemDelegate;

import org.webrtc.CameraVideoCapturer;

import prefs.PrefsHolder;

import app.chat.ConnectionFinder;

import app.rtc.call.FirstFrameListener;

import app.analytics.AppDataStore;

import download.StickerCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Implements the click, checked-change, account, call-event and first-frame callbacks itself. The
 * same instance is registered with AccountManager, VideoCallManager and LiveCameraController, and
 * onDestroy removes it from each of them.
 */
public abstract class VideoCallFragment extends BaseLiveFragment implements BackPressHandler, View.OnClickListener,
        LiveEventListener, FirstFrameListener, CompoundButton.OnCheckedChangeListener, MainInfoListener, ChatInterceptor {

    /**
     * Copied into presenter.lastEmojiIndex by initPresenter.
     */
    public int priceDefault = 100;
    /**
     * Read from the "story_id" argument in onCreateView; it stays null when the fragment has no
     * arguments.
     */
    public String storyId;
    public int step;
    public PaidFreeCallState chatSession;
    public AlertDialog pendingDialog;
    public AlertDialog hangupDialog;
    /**
     * Created in initPresenter. onActivityCreated, onStart and bindClickListeners dereference it
     * without a null check, so they rely on onCreateView having run first.
     */
    public PresentTimerHandler presenter;
    public boolean userCanceled;
    public String calleeName;

    /**
     * Set true in showCallView and not cleared anywhere in this class. onStop posts the
     * continue-call notification only once it is set, and finishCall clears AccountManager's
     * active call only once it is set.
     */
    public boolean callStarted = false;

    /**
     * -1 means no price argument, and initPresenter then keeps the presenter's own
     * currentEmojiIndex. Bundle.getInt returns 0 for a missing key, so a bundle without "price"
     * still overwrites the value with 0, which hides the price row in onProfileLoaded.
     */
    public int price = -1;

    /**
     * Wall-clock millis of the last snapshot request made in onFinish, compared there against the
     * monitor interval.
     */
    public long lastMonitorTime = 0L;
    /**
     * onMainInfoUpdated skips sending the VIP chat info while this is true; showCallView
     * overwrites it with the current enabled flag.
     */
    public boolean vipChatSent;

    public FrameImageBinding emojiBinding;
    public boolean mediaReady;
    /**
     * Set in onCreateView. onDestroy and finishCall check it for null, while most other methods
     * assume it is already there.
     */
    public CallRoomBinding binding;
    public final TaggedLogger logger = new TaggedLogger("LBE_D");

    /**
     * Built lazily and cached by getVideoHistory.
     */
    public VideoHistoryInfo historyInfo;
    public Integer rippleColor;
    /**
     * Set in onActivityCreated. showCallView and onFinish dereference it, so they assume that
     * callback has already run.
     */
    public SharedPreferences prefs;
    /**
     * Picks which video is full-size. true puts the local renderer in rootLayout and the remote
     * one in frameExtra; false does the reverse. The video_widget click toggles it.
     */
    public boolean muted = false;
    /**
     * Taken from elapsedRealtime in onActivityCreated, so wall-clock changes do not affect it.
     */
    public long startTime;
    public CoinItemAdapter coinAdapter;
    /**
     * Both values are set in showCallView. avatarStartX is frameBottom's x at that moment, and
     * avatarEndX is that x shifted by the view's width toward the start side (minus in LTR, plus
     * in RTL).
     */
    public int avatarEndX;
    public int avatarStartX;
    /**
     * Loaded from the "video_gift_guide_has_show" preference in onCreateView; dismissGiftGuide
     * sets both this field and the preference.
     */
    public boolean giftGuideShown;
    /**
     * Once true, alignRippleWithAvatar stops moving the ripple. It is also reported in the exit
     * analytics and gates the end-actions screen in finishCall.
     */
    public boolean callConnected;
    public boolean showEndActions;
    public MarqueeHolder callTimer;
    public ValueAnimator bounceAnimator;
    public boolean viewsReady;
    public boolean panelsReady;
    /**
     * The constructor adds it to MediaPlayerHelper's shared owner list and onDestroy removes it.
     * finishCall stores the close task in its fragment field before starting an end tone.
     */
    public final FragmentHolder playbackListener;
    /**
     * These three listeners are handed to the emoji, input and gift panels in bindClickListeners.
     */
    public final MultiTypeHandler cameraCallback;
    public final TaggedDelegate layoutCallback;
    public final MultiTypeHandler renderCallback;

    /**
     * The helper's owner list is created here only when it is still null, and is shared between
     * instances. Each fragment adds its own holder; onDestroy removes it and drops the list once
     * it is empty.
     */
    public VideoCallFragment() {
        FragmentHolder listener = new FragmentHolder();
        MediaPlayerHelper helper = MediaPlayerHelper.getInstance();
        if ((ArrayList) helper.owner == null) {
            helper.owner = new ArrayList<>();
        }
        ((ArrayList) helper.owner).add(listener);
        playbackListener = listener;
        mediaReady = false;
        viewsReady = false;
        panelsReady = false;
        cameraCallback = new MultiTypeHandler(this, 11);
        layoutCallback = new TaggedDelegate(this, 12);
        renderCallback = new MultiTypeHandler(this, 11);
    }

    /**
     * Appends at the end and notifies only that one insertion, so existing rows keep their views.
     * With 3 messages, for example, the new one lands at index 3 and the list scrolls there.
     * coinAdapter and binding come from onCreateView, so this must not run before it.
     */
    public void addChatMessage(ChatMessage chatMessage) {
        coinAdapter.items.add(chatMessage);
        coinAdapter.notifyItemInserted(coinAdapter.items.size() - 1);
        binding.chatList.smoothScrollToPosition(coinAdapter.items.size() - 1);
    }

    /**
     * Called once per onCreateView through initPresenter. The returned handler's propListener, if
     * any, is registered with StickerCache, and the handler itself with AccountManager.
     */
    public abstract PresentTimerHandler createPresenter();

    public abstract MessageSource getMessageSource();

    /**
     * Gives the initial checked state of the blur switch, read in setupBlurSwitch.
     */
    public abstract boolean isBlurEnabled();

    /**
     * Checked by finishCall only for a non-zero end reason. true plays a tone and leaves closing
     * the screen to the task run after playback.
     */
    public abstract boolean shouldPlayRingtone();

    /** Whether the screen is a video call (VideoChatFragment and RingCallFragment answer it). */
    public abstract boolean isVideoCall();

    /**
     * Passed to the chat entry's attachViews in showCallView when that entry exists and is
     * enabled.
     */
    public abstract TextCallback getAdRequest();

    /** The binder of the screen's call views (VideoChatFragment builds a VideoChatViewBinder). */
    public abstract CallViewBinder createViewBinder();

    /** The user blocked the peer from this screen: the call ends. */
    public abstract void onUserBlocked();

    /**
     * Keeps the call screen's ripple avatar centred on the connecting page's avatar spot while
     * either lays out, so the reveal in showCallView starts from there. Once the call is connected
     * showCallView moves the ripple itself.
     */
    public final void alignRippleWithAvatar() {
        // Once connected, showCallView's own translation animation positions the ripple, so layout
        // changes must not pull it back.
        if (binding == null || callConnected) {
            return;
        }
        View anchor = binding.includedBar.overlayView;
        View ripple = binding.rippleView;
        // Before the first layout a height is 0 and the window locations are not final, so nothing
        // is moved yet.
        if (anchor.getHeight() == 0 || ripple.getHeight() == 0) {
            return;
        }
        int[] anchorLocation = new int[2];
        int[] rippleLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        ripple.getLocationInWindow(rippleLocation);
        // Difference of the two vertical centres. An anchor at top 400 with height 100 has centre
        // 450; a ripple at top 300 with height 200 has centre 400; the offset of 50 moves the
        // ripple down by 50. The window location already includes the current translation, so the
        // next call finds an offset of 0 and leaves the ripple alone.
        float offset = (anchorLocation[1] + anchor.getHeight() / 2f) - (rippleLocation[1] + ripple.getHeight() / 2f);
        if (offset != 0f) {
            ripple.setTranslationY(ripple.getTranslationY() + offset);
        }
    }

    /** The page name analytics use: the host activity's page name, as BaseFragment2 gives it, else its class name. */
    public String getPageName() {
        if (getContext() instanceof com.obnotro.livchat.base.VideoChatActivity) {
            return ((com.obnotro.livchat.base.VideoChatActivity) getContext()).getPageName();
        }
        // With no context, for example once the fragment is detached, the page name is null.
        return getContext() != null ? getContext().getClass().getSimpleName() : null;
    }

    /** The peer's video shows (its first frame): the waiting ripple around the avatar stops and goes. */
    public final void onRemoteVideoShown() {
        if (binding != null) {
            binding.rippleView.stopRippleAnimation();
            binding.rippleView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs from onCreateView before initPresenter, so it uses only binding and isBlurEnabled and
     * never presenter.
     */
    public void initViews() {
        setupBlurSwitch();
        UIHelper.applyTopSystemBarInsetMargin(binding.includedBar.marqueeText);

        // One listener serves both views, because a layout change in either one moves one of the
        // two centres that alignRippleWithAvatar compares.
        View.OnLayoutChangeListener layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> alignRippleWithAvatar();
        binding.includedBar.overlayView.addOnLayoutChangeListener(layoutChangeListener);
        binding.rippleView.addOnLayoutChangeListener(layoutChangeListener);


        // Replaced on every initViews call; onDestroy disposes its request and stops its marquee.
        callTimer = new MarqueeHolder(binding.includedBar.marqueeText);
        if (shouldShowBanner()) {
            MarqueeHolder holder = callTimer;
            // The plan message is requested only once per holder
            if (!holder.loaded) {
                holder.loaded = true;
                PlanMessageCallback planCallback = new PlanMessageCallback(holder);
                // The disposable is kept on the holder so onDestroy can cancel a request still in
                // flight. Errors reach onFail as their string form.
                holder.disposable = app.rx.RxUtils.subscribeOnMain(ApiProvider.requestPlanMsg(),
                        planCallback::onSuccess, throwable -> planCallback.onFail(String.valueOf(throwable)));
            }
        }

    }

    public boolean shouldShowBanner() {
        // Only MatchSuccessWaitFragment hides the plan-message banner; every other subclass
        // requests it.
        return !(this instanceof MatchSuccessWaitFragment);
    }

    public final void setupBlurSwitch() {
        binding.labelTwo.setOnClickListener(this);
        // The listener is detached while the initial state is set, so applying isBlurEnabled does
        // not reach onCheckedChanged, which subclasses can override. It is reattached right after.
        binding.switchBox.setOnCheckedChangeListener(null);
        binding.switchBox.setCheckedImmediately(isBlurEnabled());
        binding.switchBox.setOnCheckedChangeListener(this);
    }

    public final void dismissGiftGuide() {
        // The flag makes this one-shot: later gift clicks skip both the preference write and the
        // animation. The saved preference also makes onCreateView hide the guide on later call
        // screens.
        if (!giftGuideShown) {
            giftGuideShown = true;
            ConfigurationPreferences.getInstance().setBoolean("video_gift_guide_has_show", true);
            // Slides the hint 20dp down while fading it to alpha 0. Its visibility is not changed,
            // so it keeps its place in the layout.
            binding.labelSix.animate().translationY(DensityUtils.dpToPx(App.instance, 20.0F)).alpha(0.0F).start();
        }
    }

    public void updateVideoPanels(boolean currentState) {
        // true puts the local renderer full-size in rootLayout, and false puts it in the small
        // frameExtra window. switchDisplayMode places the remote renderer in the other container.
        if (currentState) {
            LiveCameraController.INSTANCE.attachLocalView(binding.rootLayout, false);
            return;
        }
        LiveCameraController.INSTANCE.attachLocalView(binding.frameExtra, true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public final void onRtcConnected(String sid) {
    }

    @Override
    public void onCallEnded(String endReason, VideoCallStatus callStatus) {
        // Maps the call status to the end reason that finishCall uses for the tone: PEER_BUSY
        // gives 1, PEER_OFFLINE 2, NO_ANSWER 3, and any other status 0, which closes without a
        // tone.
        int reason = 1;
        switch (callStatus) {
            case PEER_BUSY:
                break;
            case PEER_OFFLINE:
                reason = 2;
                break;
            case NO_ANSWER:
                reason = 3;
                break;
            default:
                reason = 0;
                break;
        }
        finishCall(reason);
    }

    @Override
    public final void onVipCall(final String sid, final Call.VipCallStatus vipCallStatus) {
        // Acts only on a status for the current call. The sid must be non-empty and equal to this
        // call's sid, and VIP chat must be enabled locally.
        if (LiveHelper.isVipChatEnabled() && vipCallStatus != null
                && call != null && !TextUtils.isEmpty(call.getSid())
                && TextUtils.equals(call.getSid(), sid)) {
            final VipCallRunnable runnable = new VipCallRunnable(this, vipCallStatus);
            LiveHelper.getMainHandler().removeCallbacks(runnable);
            // Posting on the main handler runs the runnable on the main thread, whichever thread
            // delivered the callback.
            LiveHelper.getMainHandler().postDelayed(runnable, 0L);
        }
    }

    @Override
    public final void onVipCallInfo(String sid, boolean vipStatus) {
        String targetJid = this.peerId;
        String source = this.source;

        boolean mineSupport = LiveHelper.isVipChatEnabled();

        // Reports whether the peer (vipStatus) and this device (mineSupport) support VIP chat,
        // tagged with the source and the peer jid.
        androidx.collection.ArrayMap params = AnalyticsEvents.params("source", source, "target_jid", targetJid);
        params.put("is_target_support", String.valueOf(vipStatus));
        params.put("is_support", String.valueOf(mineSupport));
        AnalyticsEvents.sendEvent("event_vip_chat_support_check", params);
    }

    @Override
    public final boolean shouldIntercept() {
        return true;
    }

    @Override
    public final void onMainInfoUpdated(VCProto.MainInfoResponse response) {
        // Skipped while vipChatSent is true, so a main-info refresh after the info went out does
        // not send it again.
        if (!vipChatSent && LiveHelper.isVipChatEnabled()) {
            vipChatSent = true;
            XMPPCallManager.shared().sendVipChatExchangeInfo(getSessionId(), true);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // When visible, restores the renderer layout for the current mode. switchDisplayMode skips
        // the swap if the mode is unchanged and rootLayout still has children.
        if (!isHidden()) switchDisplayMode(muted);
        presenter.applyBeautyFilter(ConfigurationPreferences.getInstance().readInt("selected_beauty_index"));
        // The id is derived from the VIDEO_CHAT_CONTINUE action name, the same way finishCall
        // derives it. A failure to reach the notification manager is only printed.
        int notificationId = NotifyAction.VIDEO_CHAT_CONTINUE.toString().hashCode();
        try {
            NotificationManager manager = NotifyManager.getNotificationManager();
            if (manager != null) {
                manager.cancel(notificationId);
                return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Only after the call has started and with a known peer. Leaving the screen then posts a
        // notification with the VIDEO_CHAT_CONTINUE action, the peer name as title and the peer id
        // as caller. An empty name or peer id posts nothing.
        if (callStarted && peerUser != null) {
            String name = peerUser.getName();
            String caller = peerId;
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(caller)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("notify_title", name);
                map.put("notify_caller", caller);
                map.put("notify_context",
                        App.instance.getResources().getString(R.string.notification_video_chat_desc));
                map.put("notify_action", NotifyAction.VIDEO_CHAT_CONTINUE.toString());
                NotifyManager.showNotification(map,
                        BitmapFactory.decodeResource(App.instance.getResources(), R.mipmap.ic_launcher));
            }
        }
        LiveHelper.flushUtility();
    }

    @Override
    public void onDestroy() {
        // Before super.onDestroy, the pending plan-message request is cancelled and the marquee
        // stopped. callTimer is set to null so a second pass skips this block.
        MarqueeHolder holder = callTimer;
        if (holder != null) {
            io.reactivex.disposables.Disposable disposable = holder.disposable;
            if (disposable != null) {
                disposable.dispose();
                holder.disposable = null;
            }
            holder.marqueeView.stopAnimation();
            callTimer = null;
        }
        super.onDestroy();
        // Undoes the constructor's registration and drops the shared list when this was the last
        // holder; the player is then released.
        FragmentHolder listener = this.playbackListener;
        MediaPlayerHelper helper = MediaPlayerHelper.getInstance();
        ArrayList listeners = (ArrayList) helper.owner;
        if (listeners != null) {
            listeners.remove(listener);
            if (((ArrayList) helper.owner).size() == 0) {
                helper.owner = null;
            }
        }
        MediaPlayerHelper.getInstance().release();
        // Clearing the insets listener releases the InsetsApplier, which was constructed with this
        // fragment.
        ViewDataBinding dataBinding = binding;
        if (dataBinding != null) {
            View root = dataBinding.getRoot();
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(root, null);
            binding.inputView.destroy();
            binding.giftsView.destroy();
        }
        // Reverses what initPresenter and the presenter registered. The queues are cleared,
        // subscriptions disposed and messages 1 and 2 removed from its handler. The presenter is
        // also taken off AccountManager, StickerCache and the conversation listeners, and the
        // route selector is cleared.
        if (presenter != null) {
            PresentTimerHandler released = presenter;
            released.pendingProps.clear();
            released.pendingProps.clear();
            released.pendingEmojis.clear();
            LiveHelper.disposeAll(released.disposables);
            Handler presenterHandler = released.handler;
            presenterHandler.removeMessages(1);
            AccountManager.getInstance().removeAccountListener(released);
            PropReadyListener syncListener = released.propListener;
            if (syncListener != null) {
                // Same StickerCache.class lock as the add in initPresenter, so the list is never
                // changed by two threads at once.
                synchronized (StickerCache.class) {
                    StickerCache.listeners.remove(syncListener);
                }
            }
            ConnectionFinder.getInstance().getConversations().listeners.remove(released);
            ConnectionFinder.getInstance().routeSelector = null;
            presenterHandler.removeMessages(2);
        }
        // The local renderer is detached from whatever parent it has before the controller is
        // released. The fragment then leaves the controller's pending-task and listener lists it
        // joined in onActivityCreated.
        LiveCameraController cameraController = LiveCameraController.INSTANCE;

        if (cameraController.localRenderer != null) {
            if (cameraController.localRenderer.getParent() != null) {
                ((ViewGroup) cameraController.localRenderer.getParent()).removeView(cameraController.localRenderer);
            }
            cameraController.release();
        }
        cameraController.pendingTasks.remove(this);
        cameraController.removeFragmentListener(this);


        // Pairs with bindClickListeners, which added the main-info listener and the interceptor.
        AccountManager.getInstance().removeMainInfoListener(this);
        UIHelper.fixInputMethodManagerLeak(getActivity());
        VideoCallManager.getInstance().interceptors.remove(this);
        if (bounceAnimator != null) {
            bounceAnimator.removeAllUpdateListeners();
            bounceAnimator = null;
        }
    }

    public void initPresenter() {
        PresentTimerHandler created = createPresenter();
        presenter = created;
        PropReadyListener syncListener = created.propListener;
        if (syncListener != null) {
            synchronized (StickerCache.class) {
                StickerCache.listeners.add(syncListener);
            }
        }
        AccountManager.getInstance().addAccountListener(created);
        PresentTimerHandler handler = presenter;
        // With a price argument of 30, for example, lastEmojiIndex becomes 100 (priceDefault) and
        // currentEmojiIndex becomes 30. With no arguments, price stays -1 and currentEmojiIndex
        // keeps the presenter's own value.
        int customPrice = price;
        handler.lastEmojiIndex = priceDefault;
        if (customPrice != -1) {
            handler.currentEmojiIndex = customPrice;
        }
    }

    /**
     * Needs presenter already created: the input view gets it as its text listener and the emoji
     * panel gets its emojiClickListener.
     */
    public void bindClickListeners() {
        binding.iconCamera.setOnClickListener(this);
        binding.iconMic.setOnClickListener(this);
        binding.labelSeven.setOnClickListener(this);
        binding.iconClose.setOnClickListener(this);
        binding.iconGift.setOnClickListener(this);
        binding.iconLike.setOnClickListener(this); // iv_emoji and iv_report, which onClick handles
        binding.iconSettings.setOnClickListener(this);
        binding.inputView.setInputTextEventsListener(presenter);
        binding.emojisView.setOnVisionChangeListener(this.cameraCallback);
        binding.inputView.setOnVisionChangeListener(this.layoutCallback);

        binding.frameExtra.setOnClickListener(this);
        binding.emojisView.setOnItemClickListener(presenter.emojiClickListener);
        binding.emojisView.setFragmentManager(getChildFragmentManager());
        binding.giftsView.setFragmentManager(getChildFragmentManager());
        binding.giftsView.setOnVisionChangeListener(this.renderCallback);
        binding.giftsView.isVideoView(true);

        // Both registrations are undone in onDestroy.
        AccountManager.getInstance().addMainInfoListener(this);
        VideoCallManager.getInstance().addInterceptor(this);
    }



    public final void loadUserInfo(final String targetJid) {
        // Does nothing without a presenter or a peer jid. The thread lookup runs on the io
        // scheduler and its result is delivered on the main thread to a handler built on the
        // presenter; errors are only printed.
        if (presenter != null && !TextUtils.isEmpty(targetJid)) {
            PresentTimerHandler handler = presenter;
            ConnectionFinder.getInstance().getMessageStore().getThreadByEntityId(targetJid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new MultiTypeHandler(handler, 13), Throwable::printStackTrace);
        }
    }



    @Override
    public void onClick(View view) {
        // Dispatches by view id. Ids without a case, and the cases that break out early, do
        // nothing.
        switch (view.getId()) {
            case R.id.iv_emoji:
                binding.inputView.clickEmoji();
                return;
            case R.id.tv_input:
                binding.inputView.clickInput();
                return;
            case R.id.iv_gift:
                dismissGiftGuide();
                binding.giftsView.showView();
                androidx.collection.ArrayMap params = AnalyticsEvents.newParams();
                VCProto.UserInfo info = AccountManager.getInstance().getUserInfoCopy();
                // is_user is true unless the account's role is 1; missing user info counts as a
                // user.
                params.put("is_user", String.valueOf(!(info != null && info.role == 1)));
                AnalyticsEvents.sendEvent("event_video_chat_click_gift_menu", params);
                return;
            case R.id.iv_report:
                // When showIfBlocked returns true, the report dialog is skipped.
                if (BlockUtils.showIfBlocked(peerId)) {
                    break;
                }
                ReportDialog.newInstance(peerId, "star_video")
                        .show(getFragmentManager(), "ReportFragment");
                return;
            case R.id.sb_blur:
            case R.id.tv_blur:
                SwitchBox box = binding.switchBox;
                box.setChecked(!box.isChecked());
                return;
            case R.id.video_widget:
                // Toggles which video is full-size; see the muted field.
                muted = !muted;
                switchDisplayMode(muted);
                return;
            case R.id.iv_camera_switch: {
                PresentTimerHandler handler = presenter;
                // The presenter's emojiBusy flag is claimed atomically, so a tap while it is
                // already set does nothing. This method does not clear it; the failure paths
                // report through switchCallback instead.
                if (handler.emojiBusy.getAndSet(true)) {
                    break;
                }
                LiveCameraController controller = LiveCameraController.INSTANCE;
                TaskDispatcher switchCallback = new TaskDispatcher(handler, 18);
                CameraVideoCapturer capturer = LiveCameraController.capturer;
                // With no capturer yet, the method fails through the callback without touching
                // started.
                if (capturer == null) {
                    switchCallback.onFailure(new Exception("No camera is open so far, so cannot switch the camera"));
                    return;
                }
                if (controller.started) {
                    switchCallback.onFailure(new Exception("Camera is switching."));
                    return;
                }
                // started is set before switchCamera, so a tap during the switch hits the
                // "Camera is switching." path.
                controller.started = true;
                capturer.switchCamera(new CameraSwitchCallback(controller, switchCallback));
                return;
            }
            default:
                break;
        }
    }

    public final void animateAvatarPosition(ResultCallback runnable, boolean current) {
        // Animates an int from avatarStartX to avatarEndX when current is true, or the reverse
        // when false, over 500 ms. MultiAnimatorUpdateListener receives each value and the end
        // listener is given runnable.
        int targetX = current ? avatarStartX : avatarEndX;
        int endX = current ? avatarEndX : avatarStartX;
        final ValueAnimator animator = ValueAnimator.ofInt(targetX, endX);
        animator.addUpdateListener(new MultiAnimatorUpdateListener(this, 4));
        animator.addListener(new TaggedAnimatorListener(runnable, 9));
        animator.setDuration(500L);
        animator.start();
    }

    public final void dismissWithAnimation(ResultCallback runnable) {
        // Animates only while frameBottom sits exactly at avatarStartX. showCallView moves it to
        // avatarEndX, so right after connecting runnable is called at once with null. In LTR, with
        // frameBottom at x 0 and 300 wide, the start is 0 and the end is -300.
        if (binding.frameBottom.getX() == avatarStartX) {
            animateAvatarPosition(runnable, true);
            return;
        }
        runnable.onResult(null);
    }

    /**
     * The tag on rootLayout records the mode last applied. The swap is skipped only when a tag
     * exists, the mode is unchanged and rootLayout already has children, so calling this again
     * from onStart or showCallView is cheap.
     */
    public final void switchDisplayMode(boolean currentMode) {
        // Nothing happens once the activity is gone.
        if (LiveHelper.isActivityAlive(getActivity())) {
            Object tag = binding.rootLayout.getTag();
            // A missing tag reads as false, but the tag == null test below still forces the first
            // swap.
            boolean currentState = tag != null && ((Boolean) tag);

            if (tag == null || currentMode != currentState || binding.rootLayout.getChildCount() <= 0) {
                muted = currentMode;
                binding.rootLayout.setTag(Boolean.valueOf(currentMode));
                LiveCameraController controller = LiveCameraController.INSTANCE;

                // Both renderers are removed from their current parents first, because a view can
                // have only one parent and the new container may be a different one.
                if (controller.localRenderer != null && controller.localRenderer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) controller.localRenderer.getParent())
                            .removeView(controller.localRenderer);
                }

                if (controller.remoteRenderer != null && controller.remoteRenderer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) controller.remoteRenderer.getParent())
                            .removeView(controller.remoteRenderer);
                }

                updateVideoPanels(currentMode);

                if (currentMode) {
                    controller.attachRemoteView(binding.frameExtra, true);
                    return;
                }
                controller.attachRemoteView(binding.rootLayout, false);
            }
        }
    }


    public static boolean pollNextPrompt(VideoChatFragment videoChatFragment) {
        // Drops the prop just played. If none remain, the prop frame is hidden, its image cleared
        // and false returned; otherwise the next prop starts and playNextProp's result is
        // returned.
        videoChatFragment.presenter.pendingProps.poll();
        if (videoChatFragment.presenter.pendingProps.isEmpty()) {
            videoChatFragment.binding.frameEnd.setVisibility(View.GONE);
            videoChatFragment.binding.iconFlip.setImageDrawable(null);
            return false;
        }
        return videoChatFragment.presenter.playNextProp(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // presenter exists here because onCreateView ran initPresenter before this callback.
        presenter.targetJid = peerId;
        LiveCameraController controller = LiveCameraController.INSTANCE;
        // fragmentListeners is locked for the add, just as finishCall locks it for its remove.
        synchronized (controller.fragmentListeners) {
            controller.fragmentListeners.add(this);
        }
        controller.pendingTasks.add(this);
        startTime = SystemClock.elapsedRealtime();
        prefs = PrefsHolder.instance.get();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The spacer's layout height is read right after inflating, before any insets are applied,
        // and handed to InsetsApplier.
        int height = (binding = (CallRoomBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_live, container,
                false)).spacer.getLayoutParams().height;
        // Every margin and padding is recorded before insets are applied, so InsetsApplier can
        // compute each value as original plus inset and repeated dispatches do not add up. Margins
        // are stored as [start, top, end, bottom]; paddings as [left, top, right, bottom].
        int[] extraMargins = readMarginInsets(binding.frameExtra);
        int[] bottomMargins = readMarginInsets(binding.containerLayout);
        int[] toolsMargins = readMarginInsets(binding.layoutRight);
        int[] guideMargins = readMarginInsets(binding.labelSix);
        int[] translateMargins = readMarginInsets(binding.labelNine);
        int[] actionsMargins = readMarginInsets(binding.layoutLeft);
        int[] giftMargins = readMarginInsets(binding.iconGift);
        int[] closeMargins = readMarginInsets(binding.iconClose);
        int[] moreMargins = readMarginInsets(binding.iconShare);
        int[] switchMargins = readMarginInsets(binding.switchBox);
        int[] countDownMargins = readMarginInsets(binding.countDownView);
        int chatPaddingBottom = binding.chatList.getPaddingBottom();
        int[] giftsPadding = new int[4];
        View giftsContent = binding.giftsView.binding.contentLayout;
        giftsPadding[0] = giftsContent.getPaddingLeft();
        giftsPadding[1] = giftsContent.getPaddingTop();
        giftsPadding[2] = giftsContent.getPaddingRight();
        giftsPadding[3] = giftsContent.getPaddingBottom();
        int[] emojisPadding = new int[4];
        View emojisContent = ((TabPagerBaseBinding) binding.emojisView.binding).tabContainer;
        emojisPadding[0] = emojisContent.getPaddingLeft();
        emojisPadding[1] = emojisContent.getPaddingTop();
        emojisPadding[2] = emojisContent.getPaddingRight();
        emojisPadding[3] = emojisContent.getPaddingBottom();
        int[] panelPadding = new int[4];
        View panelContent = binding.rechargeView.binding.listContainer;
        panelPadding[0] = panelContent.getPaddingLeft();
        panelPadding[1] = panelContent.getPaddingTop();
        panelPadding[2] = panelContent.getPaddingRight();
        panelPadding[3] = panelContent.getPaddingBottom();
        View root = binding.getRoot();
        InsetsApplier insetsHandler = new InsetsApplier(this, height, extraMargins, bottomMargins,
                guideMargins, translateMargins, toolsMargins, actionsMargins, giftMargins, closeMargins, moreMargins,
                switchMargins, countDownMargins, chatPaddingBottom, giftsPadding, emojisPadding, panelPadding);
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(root, insetsHandler);
        // Asks for a new insets dispatch so the listener runs even if insets were already
        // delivered to the window.
        androidx.core.view.ViewCompat.requestApplyInsets(root);
        if (getArguments() != null) {
            storyId = getArguments().getString("story_id");
            step = getArguments().getInt("step");
            price = getArguments().getInt("price");
        }
        binding.labelTwo.setVisibility(View.VISIBLE);
        binding.switchBox.setVisibility(View.VISIBLE);
        binding.iconCamera.setVisibility(View.VISIBLE);
        binding.iconShare.setVisibility(View.VISIBLE);
        CallRoomBinding emojisBinding = binding;
        emojisBinding.inputView.setEmojisView(emojisBinding.emojisView);
        CallRoomBinding inputBinding = binding;
        inputBinding.inputView.setTvInput(inputBinding.labelSeven);
        CallRoomBinding transBinding = binding;
        transBinding.inputView.setTvTrans(transBinding.labelNine);
        CallRoomBinding translateBinding = binding;
        translateBinding.inputView.setIvTranslate(translateBinding.iconShare);
        // A true preference hides the gift hint. Otherwise the hint shows, and a task is posted on
        // it to run after 4 seconds.
        boolean guideShown = giftGuideShown = ConfigurationPreferences.getInstance().readBoolean("video_gift_guide_has_show");
        binding.labelSix.setVisibility(guideShown ? View.GONE : View.VISIBLE);
        binding.labelSix.setText(R.string.guide_send_gift);
        if (!giftGuideShown) {
            binding.labelSix.postDelayed(new IndexedRunnable(this, 0), 4000L);
        }
        int guideOffset = DensityUtils.dpToPx(App.instance, 4.0F);
        // A 4dp nudge toward the end side, which is a negative x in RTL.
        binding.labelSix.setTranslationX(DeviceUtils.isRtl() ? -guideOffset : guideOffset);
        binding.chatList.setLayoutManager(UIHelper.getStackEndSpeedyLinearLayoutManager(getActivity()));
        int space = DensityUtils.dpToPx(getActivity(), 6);
        RecyclerView chatList = binding.chatList;
        // Adds 6dp of space above and below each chat row.
        SpaceItemDecoration decoration = new SpaceItemDecoration();
        decoration.top = space;
        decoration.bottom = space;
        chatList.addItemDecoration(decoration);
        CoinItemAdapter adapter = new CoinItemAdapter(new ArrayList<>());
        // Each message class has a sent and a received binder, and the linker picks one by
        // messageType. A TranslatableMessage of type SentText binds with SentMessageItem; any
        // other type binds with ChatMessageItem. The gift and sticker groups follow the same
        // pattern.
        BinderGroup textFlow = adapter.registerGroup(TranslatableMessage.class);
        textFlow.binders = new BaseItemDelegate[]{new SentMessageItem(0), new ChatMessageItem(0)};
        textFlow.withLinker(item -> ((TranslatableMessage) item).messageType == MessageType.SentText ? SentMessageItem.class : ChatMessageItem.class);
        BinderGroup giftFlow = adapter.registerGroup(VoiceMessage.class);
        giftFlow.binders = new BaseItemDelegate[]{new SentGiftItemProvider(), new ReceivedGiftItemProvider()};
        giftFlow.withLinker(item -> ((VoiceMessage) item).messageType == MessageType.SentGift ? SentGiftItemProvider.class : ReceivedGiftItemProvider.class);
        BinderGroup noticeFlow = adapter.registerGroup(ShareMessage.class);
        noticeFlow.binders = new BaseItemDelegate[]{new SentEmojiItemProvider(), new ReceivedEmojiItemProvider(0)};
        noticeFlow.withLinker(item -> ((ShareMessage) item).messageType == MessageType.SentSticker ? SentEmojiItemProvider.class : ReceivedEmojiItemProvider.class);
        coinAdapter = adapter;
        binding.chatList.setAdapter(adapter);
        source = LiveHelper.getSourceFromBundle(getArguments());
        androidx.lifecycle.MutableLiveData stateData = this.callModeData;
        // The starting state comes from the EXTRA_CONVER_STATE argument: CALL sets isBackgrounded
        // and RING sets isPendingLaunch. finishCall unregisters and closes the screen only when
        // one of them is true, and getVideoHistory records type 2 for CALL.
        stateData.setValue((CallState) getArguments().getSerializable("EXTRA_CONVER_STATE"));
        isBackgrounded = stateData.getValue() == CallState.CALL;
        isPendingLaunch = stateData.getValue() == CallState.RING;
        rippleColor = getResources().getColor(R.color.ripple_color_default);
        // Order matters: bindClickListeners hands presenter and presenter.emojiClickListener to the
        // views, so initPresenter must run first, and initViews needs binding from the inflate
        // above.
        initViews();
        initPresenter();
        bindClickListeners();
        PresentTimerHandler handler = presenter;
        Set disposables = handler.disposables;
        // Observable.just emits the key once, so the stored beauty index is read and applied a
        // single time on the main thread. The subscription goes into presenter.disposables, which
        // onDestroy disposes; errors are ignored.
        Observable<String> beautyChanges = Observable.just("selected_beauty_index");
        io.reactivex.functions.Function<String, Integer> beautyFilter = key -> ConfigurationPreferences.getInstance().readInt(key);
        disposables.add(app.rx.RxUtils.subscribeOnMain(Observable.wrap(beautyChanges).map(beautyFilter),
                index -> handler.applyBeautyFilter(index), Functions.emptyConsumer()));
        AccountManager.getInstance().requestMainInfo(new MainInfoCallback(handler));
        return binding.getRoot();
    }

    /**
     * The result is loaded into the bar's close icon. onProfileLoaded calls this with a null
     * profile too, so implementations must accept null.
     */
    public abstract String formatProfileSubtitle(UserProfile userProfileEntity);

    /**
     * A null profile clears the name fields. RingCallFragment never calls loadUserInfo.
     */
    @Override
    public void onProfileLoaded(UserProfile entity) {
        if (!(entity == null || (this instanceof RingCallFragment))) {
            loadUserInfo(entity.getJId());
        }

        // A null profile sets both name fields to empty strings; the country label keeps its
        // previous text.
        binding.labelEight.setText(entity == null ? "" : entity.getName());
        binding.includedBar.countText.setText(entity == null ? "" : entity.getName());
        if (entity != null)
            binding.labelFour.setText(AppDataStore.getCountryName(entity.getCountryCode()));
        VCProto.MainInfoResponse info = AccountManager.getInstance().mainInfo;
        if (entity != null && info != null) {
            // Age is computed against the server time from main info, so without main info both
            // age labels keep their state. An age of 0 hides both labels.
            int age = DateUtils.getAge(info.serverTime, entity.getBirthday());
            TextView ageView = binding.labelOne;
            if (age == 0) {
                ageView.setVisibility(View.GONE);
            } else {
                ageView.setVisibility(View.VISIBLE);
                ageView.setText(String.valueOf(age));
            }
            TextView barAgeView = binding.includedBar.statusText;
            if (age == 0) {
                barAgeView.setVisibility(View.GONE);
            } else {
                barAgeView.setVisibility(View.VISIBLE);
                barAgeView.setText(String.valueOf(age));
            }
        }

        RoundedImageView avatarView = binding.roundAvatar;
        if (entity != null && !TextUtils.isEmpty(entity.getAvatarUrl()))
            Glide.with(avatarView).load(entity.getAvatarUrl()).placeholder(R.drawable.ic_avatar_default).into(avatarView);

        AppUtils.loadImageSafely(binding.includedBar.closeIcon, formatProfileSubtitle(entity));

        FragmentActivity activity = getActivity();
        String avatarUrl = (null == entity) ? null : entity.getAvatarUrl();
        // An empty avatar url reports 0 straight to the callback instead of loading an image.
        FragmentCallbackDispatcher avatarCallback = new FragmentCallbackDispatcher(this, 1);
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarCallback.onResult(0);
        } else {
            AppUtils.loadImageInto(activity, avatarUrl, new ImageLoadCallback(avatarCallback, 0));
        }

        if (entity != null && !TextUtils.isEmpty(entity.getCountryCode())) {
            binding.includedBar.tipText.setText(AppDataStore.getCountryName(entity.getCountryCode()));
        }

        // The price row shows only when the presenter has a positive per-minute price.
        if (this.presenter == null || this.presenter.currentEmojiIndex <= 0) {
            this.binding.includedBar.buttonRow.setVisibility(View.GONE);
            return;
        }
        String price = App.instance.getString(R.string.video_per_min, this.presenter.currentEmojiIndex);
        SpannableString span = new SpannableString(price);
        // The first "@" in the formatted price text is replaced, as a one-character span, by the
        // coin drawable at its intrinsic size, aligned to the baseline. Text without "@" stays
        // plain.
        int index = price.indexOf("@");
        if (index >= 0) {
            Drawable drawable = App.instance.getResources().getDrawable(R.drawable.ic_coin_padding3);
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, w, h);
            span.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        this.binding.includedBar.buttonRow.setVisibility(View.VISIBLE);
        this.binding.includedBar.timeText.setText(span);
    }

    @Override
    public void showCallView() {
        // Both flags flip here. callStarted gates onStop's notification and the AccountManager
        // cleanup; callConnected stops alignRippleWithAvatar and is reported at exit.
        callStarted = true;
        callConnected = true;
        stage = "call_connected";
        this.callModeData.setValue(CallState.CONVERSATION);
        switchDisplayMode(muted);
        ViewAnimations.animateHide(binding.containerLayout, true);
        binding.containerLayout.setVisibility(View.VISIBLE);
        // getVideoHistory builds the record if none exists yet, so its type and user id are fixed
        // from the state at that first call.
        getVideoHistory().setVideoStartTime(System.currentTimeMillis());
        PresentTimerHandler livePresenter = presenter;
        // The presenter's call timer starts from the monotonic clock, not from wall time.
        livePresenter.callStartTime = SystemClock.elapsedRealtime();
        livePresenter.updateCallTimer();
        livePresenter.scheduleCheck();
        binding.rippleView.setRippleColor(rippleColor);
        binding.rippleView.initView();
        // frameBottom is pushed one width toward the start edge. In LTR, at x 0 and 300 wide,
        // avatarStartX is 0 and avatarEndX and the new x are -300; in RTL the shift is +300.
        int width = binding.frameBottom.getWidth();
        avatarStartX = (int) binding.frameBottom.getX();
        int hiddenX;
        if (DeviceUtils.isRtl()) {
            hiddenX = avatarStartX + width;
        } else {
            hiddenX = avatarStartX - width;
        }
        avatarEndX = hiddenX;
        binding.frameBottom.setX(hiddenX);
        FragmentActivity activity = getActivity();
        CallRoomBinding roomBinding = binding;
        if (LiveHelper.isActivityAlive(activity)) {
            int[] location = new int[2];
            roomBinding.roundAvatar.getLocationInWindow(location);
            // Final ripple translation: 40% of the screen height less half the ripple height,
            // rounded. For a 2000px screen and a 200px ripple: 800 - (int)(100 + 0.5) = 700.
            int targetY = UIHelper.getScreenHeight(0.4F) - (int) (App.instance.getResources()
                    .getDimensionPixelSize(R.dimen.avatar_ripple_height) / 2 + 0.5);
            double avatarX = location[0];
            // The reveal is centred on the avatar's horizontal middle in window coordinates and at
            // 40% of the screen height.
            int centerX = (int) (roomBinding.roundAvatar.getWidth() / 2 + 0.5 + avatarX);
            int centerY = UIHelper.getScreenHeight(0.4F);
            MatchingBinding bar = roomBinding.includedBar;
            ObjectAnimator fadeAnimator = ViewAnimations.alphaAnimator(bar.getRoot(), 600,
                    new AccelerateDecelerateInterpolator(), 1.0F, 0.8F, 0.0F);
            float startRadius = UIHelper.getScreenHeight();
            float endRadius = DensityUtils.dipToPixelsFloat(App.instance, 60.0F);
            View revealView = bar.contentLayout;
            // createCircularReveal here needs revealView's parent to be a RevealFrameLayout. Any other parent
            // throws IllegalArgumentException, so the layout must keep that parent type.
            if (!(revealView.getParent() instanceof com.obnotro.livchat.ui.widgets.circulareveal.widget.RevealFrameLayout)) {
                throw new IllegalArgumentException("Parent must be instance of RevealViewGroup");
            }
            Animator revealAnimator = ViewAnimationUtils.createCircularReveal(revealView, centerX, centerY, startRadius, endRadius);
            AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
            View rippleView = roomBinding.rippleView;
            float[] values = {rippleView.getTranslationY(), targetY};
            ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(rippleView, View.TRANSLATION_Y, values);
            long duration = 600;
            translateAnimator.setDuration(duration);
            translateAnimator.setInterpolator(interpolator);
            revealAnimator.addListener(new TaggedAnimatorListener(roomBinding, 19));
            revealAnimator.setDuration(duration);
            ViewAnimations.playTogether(revealAnimator, fadeAnimator, translateAnimator).start();
        }
        LiveHelper.flushUtility();
        // The report-monitor query is sent only when the stored status is "on"; its results and
        // errors are ignored.
        if ("on".equals(prefs.getString("report_monitor_status", "off"))) {
            Consumer<Throwable> onReport = Functions.emptyConsumer();
            Action onReportError = Functions.EMPTY_ACTION;
            app.rx.RxUtils.subscribeOnMain(AppDataStore.getXmppManager().getQueryReportMonitorIQ().toObservable(),
                    Functions.emptyConsumer(), onReport, onReportError);
        }
        // This is an assignment, not a comparison: it records whether the VIP chat info was sent,
        // which onMainInfoUpdated checks.
        if (vipChatSent = LiveHelper.isVipChatEnabled()) {
            XMPPCallManager.shared().sendVipChatExchangeInfo(getSessionId(), true);
        }
        EntryType entryType = EntryType.ENTRY_TYPE_CHAT;
        ComponentRegistry adManager = GiftRegistryHolder.instance;
        // The chat entry's views are attached to the root only when the registry exists and the
        // entry is present and enabled.
        if (adManager != null && adManager.getEntry(entryType) != null && GiftRegistryHolder.instance.getEntry(entryType).enabled
                && binding.getRoot() != null) {
            GiftRegistryHolder.instance.getEntry(entryType).attachViews((ViewGroup) binding.getRoot(), null, getAdRequest());
        }
        if (AccountManager.getInstance().isFlagSet()) {
            CountDownView countDownView = binding.countDownView;
            VCProto.MainInfoResponse info = AccountManager.getInstance().mainInfo;
            // The free-call countdown is userFreeCallTime seconds times 1000, or 60 seconds
            // without main info. A value of 45, for example, gives 45000 ms.
            countDownView.start((info == null ? 60 : info.userFreeCallTime) * 1000);
        }
    }

    /**
     * Returns an empty string rather than null when there is no call, so callers can pass it on
     * unchecked.
     */
    public final String getCallSid() {
        return call != null ? call.getSid() : "";
    }

    public final String getSessionId() {
        return call != null ? call.getSid() : "";
    }

    public void respondVipChat(Boolean flag) {
        XMPPCallManager.shared().responseVipChat(getSessionId(), flag);
    }

    // Reports the client IP for monitoring while the conversation is running
    @Override
    public final void onFinish() {
        // Runs only in the CONVERSATION state and when either monitor switch is "on".
        if (callModeData.getValue() == CallState.CONVERSATION && ("on".equals(prefs.getString("report_monitor_status", "off"))
                || "on".equals(ConfigurationPreferences.getInstance().readString("main_monitor_status")))) {
            int firstFrameTime;
            int monitorInterval;
            // The main_monitor settings win when that switch is on. Otherwise the stored strings
            // are parsed, falling back to 10 seconds for the first delay and 30 for the interval
            // when parsing fails.
            if ("on".equals(ConfigurationPreferences.getInstance().readString("main_monitor_status"))) {
                ConfigurationPreferences instance = ConfigurationPreferences.getInstance();
                firstFrameTime = instance.readInt("main_monitor_firstframe");

                ConfigurationPreferences instance2 = ConfigurationPreferences.getInstance();
                monitorInterval = instance2.readInt("main_monitor_interval");
            } else {
                SharedPreferences sharedPreferences = prefs;
                String interval = "10";
                try {
                    firstFrameTime = Integer.valueOf(sharedPreferences.getString("report_monitor_interval", interval));
                } catch (Exception exception) {
                    exception.printStackTrace();
                    firstFrameTime = 10;
                }

                try {
                    monitorInterval = Integer.valueOf(sharedPreferences.getString("report_monitor_interval", "30"));
                } catch (Exception exception) {
                    final Exception exception1 = exception;
                    exception1.printStackTrace();
                    monitorInterval = 30;
                }

            }
            // isConnecting marks that the first snapshot was requested; until then only the
            // first-delay branch below can fire.
            boolean reported = this.isConnecting;
            String firstClientIp = "";
            // Periodic snapshot, sent once more than monitorInterval seconds have passed since the
            // last one. With an interval of 30 and the last snapshot at t, the next goes out on
            // the first call after t + 30 s. A failed main-info copy sends an empty IP.
            if (reported && System.currentTimeMillis() - lastMonitorTime > monitorInterval * 1000 && peerUser != null) {
                System.currentTimeMillis();
                String clientIp;
                try {
                    clientIp = AccountManager.getInstance().getMainInfoCopy().clientIp;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    clientIp = "";
                }
                LiveCameraController.INSTANCE.requestSnapshot(peerUser.getEntityID(), clientIp);
                lastMonitorTime = System.currentTimeMillis();
            }
            // First snapshot, taken once at least firstFrameTime seconds have passed since
            // establishedTime. Setting isConnecting and lastMonitorTime here starts the periodic
            // clock.
            if (!this.isConnecting && System.currentTimeMillis() - establishedTime >= firstFrameTime * 1000 && peerUser != null) {
                System.currentTimeMillis();
                this.isConnecting = true;
                try {
                    firstClientIp = AccountManager.getInstance().getMainInfoCopy().clientIp;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                try {
                    LiveCameraController.INSTANCE.requestSnapshot(peerUser.getEntityID(), firstClientIp);
                    lastMonitorTime = System.currentTimeMillis();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFirstFrameRendered() {
        // Posted to the main handler so the ripple views change on the main thread.
        Runnable task = this::onRemoteVideoShown;
        LiveHelper.getMainHandler().removeCallbacks(task);
        LiveHelper.getMainHandler().postDelayed(task, 0L);
    }

    public final VideoHistoryInfo getVideoHistory() {
        // Built once and cached, so later changes to peerUser or the call state are not reflected.
        // A null peerUser records user id 0; the type is 2 when the screen started in CALL state,
        // else 1.
        if (historyInfo == null) {
            long j;
            VideoHistoryInfo.Builder anon = VideoHistoryInfo.Builder.newBuilder().withJId(peerId);
            User certInfo = peerUser;
            if (certInfo == null) {
                j = 0L;
            } else {
                j = certInfo.getId().longValue();
            }
            anon = anon.withUserId(j);
            historyInfo = anon.withVideoType(isBackgrounded ? 2 : 1).build();
        }
        return historyInfo;
    }

    public final void endCallByUser() {
        // Marks the end as user-started before sending the terminate message, then finishes with
        // reason 0, so no end tone plays.
        startedFlag.set(true);
        if (call != null) {
            XMPPCallManager.shared().sendRtcTerminate(call.getSid());
        }
        releaseCall();
        finishCall(0);
    }

    /**
     * Sets CallState.NORMAL first. The call-end analytics event is sent at most once, because
     * isFinished is switched with getAndSet.
     */
    public void finishCall(int reason) {
        this.callModeData.setValue(CallState.NORMAL);
        stage = "call_end";
        if (!isFinished.getAndSet(true)) {
            AnalyticsEvents.logExitCall(source, getSessionId(), stage, callConnected, eventParams, getRootSource(), this.anchorInfo);
        }
        if (callStarted) {
            // Only a call that reached showCallView clears AccountManager's active call.
            AccountManager.getInstance().setActiveCall(null);
        }
        int notificationId = NotifyAction.VIDEO_CHAT_CONTINUE.toString().hashCode();
        try {
            NotificationManager manager = NotifyManager.getNotificationManager();
            if (manager != null) {
                manager.cancel(notificationId);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Sent through LocalBroadcastManager, so only receivers inside this app process get it.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(App.instance).sendBroadcast(new Intent("com.obnotro.livchat.endVideo"));
        CallRoomBinding roomBinding = binding;
        if (roomBinding != null) {
            roomBinding.frameStart.setVisibility(View.GONE);
            binding.endedPanel.setVisibility(View.GONE);
        }
        LiveCameraController controller = LiveCameraController.INSTANCE;
        View remoteView = controller.remoteRenderer;
        // The remote renderer is detached on every end, before the state-dependent cleanup below.
        if (remoteView != null && remoteView.getParent() != null) {
            ((ViewGroup) controller.remoteRenderer.getParent()).removeView(controller.remoteRenderer);
        }
        // The end-actions screen opens only for a connected call with an anchor peer, while the
        // activity exists and showEndActions is set. It receives Actions 2 and an "extra" bundle
        // holding the peer, the source and the root source.
        if (callConnected && AccountManager.isAnchor(peerId) && getActivity() != null) {
            Bundle bundle = new Bundle();
            if (showEndActions) {
                bundle.putString("target_jid", peerId);
                bundle.putString("source", source);
                bundle.putString("root", getRootSource());
                Context activity = getActivity();
                Intent intent = new Intent(activity, TransparentActionsActivity.class);
                intent.putExtra("Actions", 2);
                intent.putExtra("extra", bundle);
                activity.startActivity(intent);
            }
        }
        // Cleanup below runs only if the fragment was started in CALL or RING state
        // (isBackgrounded or isPendingLaunch).
        if (isBackgrounded || isPendingLaunch) {
            synchronized (controller.fragmentListeners) {
                controller.fragmentListeners.remove(this);
            }
            // The local renderer is removed only when rootLayout is its parent, which is the
            // full-size mode; in frameExtra it stays attached.
            ViewGroup rootLayout = binding.rootLayout;
            if (rootLayout != null) {
                View attached = controller.localRenderer;
                if (attached != null && attached.getParent() == rootLayout) {
                    rootLayout.removeView(controller.localRenderer);
                }
            }
            View localView = controller.localRenderer;
            // When the local renderer is detached, message 1002 is scheduled 1.5 s later on the
            // controller's handler. An earlier pending 1002 is removed first, so only one stays
            // queued.
            if (localView != null && localView.getParent() == null) {
                Handler controllerHandler = controller.handler;
                if (controllerHandler.hasMessages(1002)) {
                    controllerHandler.removeMessages(1002);
                }
                controllerHandler.sendMessageDelayed(controllerHandler.obtainMessage(1002), 1500);
            }
            if (LiveHelper.isActivityAlive(getActivity())) {
                // With a non-zero reason and a subclass that wants tones, the method returns
                // without finishScreen. The task stored in playbackListener.fragment runs when
                // playback finishes.
                if (reason != 0 && shouldPlayRingtone()) {
                    playbackListener.fragment = new IndexedRunnable(this, 1);
                    LiveHelper.flushUtility();
                    // Tone for the end reason: 2 offline, 3 no answer, otherwise busy
                    Uri uri = Uri.parse("android.resource://com.obnotro.livchat/" + ("hi"
                            .equalsIgnoreCase(LocaleManager.getInstance().getAppLocale().getLanguage())
                            ? reason != 2
                            ? reason != 3 ? R.raw.phone_busy_hindi
                            : R.raw.phone_timeout_hindi
                            : R.raw.phone_offline_hindi
                            : reason != 2
                            ? reason != 3 ? R.raw.phone_busy
                            : R.raw.phone_timeout : R.raw.phone_offline));
                    MediaPlayerHelper.getInstance().prepareMedia(uri, false);
                    return;
                }
                // Reason 0, or a subclass without tones, closes the activity at once.
                finishActivity();
            }
        }
    }

    /**
     * Left, right and bottom get the inset added to the recorded padding, and top keeps its
     * original value. For example, {16, 8, 16, 0} with a 48px bottom inset gives 16, 8, 16, 48. If
     * the view already has those values, setPadding is skipped, so no extra layout pass is
     * requested.
     */
    public static void applyPaddingInsets(ViewGroup view, final int[] originalPadding, final androidx.core.graphics.Insets insets) {
        int newLeft = originalPadding[0] + insets.left;
        int newTop = originalPadding[1];
        int newRight = originalPadding[2] + insets.right;
        int newBottom = originalPadding[3] + insets.bottom;
        if (view.getPaddingLeft() == newLeft && view.getPaddingTop() == newTop
                && view.getPaddingRight() == newRight && view.getPaddingBottom() == newBottom) {
            return;
        }
        view.setPadding(newLeft, newTop, newRight, newBottom);
    }

    public static void applyMarginInsets(View view, final int[] originalMargin, final androidx.core.graphics.Insets insets, boolean includeBottom) {
        ViewGroup.LayoutParams rawParams = view.getLayoutParams();
        // Views whose params carry no margins are left untouched.
        if (!(rawParams instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rawParams;

        // In RTL the start edge is the right one, so start takes the right inset and end takes the
        // left. In RTL with start 10, end 10 and a left inset of 24, start stays 10 and end
        // becomes 34.
        boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        int newStart = originalMargin[0] + (isRtl ? insets.right : insets.left);
        int newTop = originalMargin[1];
        int newEnd = originalMargin[2] + (isRtl ? insets.left : insets.right);
        // With includeBottom false, the recorded bottom margin is kept.
        int newBottom = originalMargin[3] + (includeBottom ? insets.bottom : 0);

        // setLayoutParams, which triggers a new layout, is called only when a value actually
        // changes.
        if (params.getMarginStart() != newStart || params.topMargin != newTop || params.getMarginEnd() != newEnd
                || params.bottomMargin != newBottom) {
            params.setMarginStart(newStart);
            params.topMargin = newTop;
            params.setMarginEnd(newEnd);
            params.bottomMargin = newBottom;
            view.setLayoutParams(params);
        }
    }

    public static int[] readMarginInsets(View view) {
        ViewGroup.LayoutParams rawParams = view.getLayoutParams();
        // Returns zeros for views without margin params; applyMarginInsets returns early for such
        // views anyway.
        if (!(rawParams instanceof ViewGroup.MarginLayoutParams)) {
            return new int[]{0, 0, 0, 0};
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rawParams;
        // The order [start, top, end, bottom] matches the indexes applyMarginInsets reads.
        return new int[]{
                params.getMarginStart(),
                params.topMargin,
                params.getMarginEnd(),
                params.bottomMargin
        };
    }
}
