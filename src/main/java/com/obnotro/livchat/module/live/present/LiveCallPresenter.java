/*
 * Runs the chat and effects of a live video call screen. Chat messages of the current thread,
 * received or sent, go into the fragment's chat list. Gift props and shared emojis are queued so
 * that their animations play one at a time. A beauty filter is picked by index, and a Handler
 * ticks the call timer once a second. Each tick also applies the paid free-call rules: a recharge
 * reminder, match-to-flash, and ending the call when the free time runs out. The public fields are
 * set from outside. fragment, handler, pendingProps, pendingEmojis and propCache must be in place
 * before any callback fires, since they are used without null checks.
 */
package com.obnotro.livchat.module.live.present;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Property;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.animation.listeners.TaggedAnimatorListener;

import com.obnotro.livchat.utility.PermissionUtils;

import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.model.BeautyInfo;
import com.obnotro.livchat.model.MaterialType;
import com.obnotro.livchat.module.live.LiveCameraController;
import com.obnotro.livchat.module.live.RechargeDialogs;
import com.obnotro.livchat.module.live.SnapshotVideoFilter;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.module.live.fragment.CoinPurchaseListener;
import com.obnotro.livchat.module.live.fragment.FragmentActionRunner;
import com.obnotro.livchat.module.live.fragment.PageTaskRunner;
import com.obnotro.livchat.module.live.fragment.VideoCallFragment;
import com.obnotro.livchat.module.live.fragment.VideoChatFragment;
import com.obnotro.livchat.module.live.view.TextSendListener;
import com.obnotro.livchat.module.billing.util.DismissListenerHub;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.IndexChangedListener;
import com.obnotro.livchat.utility.UIHelper;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.ViewAnimations;

import app.config2.AppConstants;

import io.reactivex.Observable;

import app.chat.MessageListener;
import app.chat.ConnectionFinder;
import app.chat.MessageMapper;
import app.chat.message.ChatMessage;
import app.chat.message.SendStatus;
import app.chat.message2.MediaMessage;
import app.chat.message2.ProfileCardMessage;
import app.chat.message2.ShareMessage;
import app.chat.message2.TranslatableMessage;
import app.chat.message2.VoiceMessage;
import app.analytics2.AnalyticsEvents;
import app.account.AccountHelper;
import app.account.AccountInfoListener;
import app.account.AccountManager;
import app.shop.item.MaterialItem;
import app.databinding.TabPagerBaseBinding;
import app.databinding.FrameImageBinding;

import app.config.ConfigurationPreferences;

import propertyutil.PropUtils;

import sticker.ImageFormat;
import sticker.StickerPaths;
import download.StickerCache;

import session.ChatSession;

import freecall.PaidFreeCallState;

import handlers.ErrorHandler;

import image.loader.ImageLoadTask;

import chat.conversation.ConfirmCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.collection.ArrayMap;

public abstract class LiveCallPresenter implements MessageListener, TextSendListener, IndexChangedListener, Handler.Callback, AccountInfoListener {
    /**
     * Chat session of the call; EmojiItemClickListener posts stickers into its thread.
     */
    public ChatSession account;
    /**
     * BeautyInfo entries addressed by beauty index; may be null, which applyBeautyFilter and
     * onIndexChanged treat as no entry.
     */
    public ArrayList beautyFilters;
    /**
     * Start of the call on the SystemClock.elapsedRealtime scale; zero or less means not started,
     * and the timer then shows zero.
     */
    public long callStartTime;
    public FragmentActivity activity;
    public VideoChatFragment fragment;
    /**
     * updateCallTimer reposts message 1 on this handler every second, and handleMessage turns
     * message 1 back into a tick.
     */
    public Handler handler;
    /**
     * Maps a prop's text, which is also the name of its download task, to the prop waiting for
     * that download; PropReadyListener reads it when the download completes.
     */
    public HashMap propCache;
    public boolean hasPendingSync;
    /**
     * FIFO of props whose animation is waiting or playing; the head is the one on screen and is
     * only read, not removed, by playNextProp.
     */
    public ConcurrentLinkedQueue pendingProps;
    /**
     * JID of the other side of the call, used in analytics events.
     */
    public String targetJid;
    public LinkedHashSet sentGiftIds;
    public AtomicBoolean propBusy;
    /** Set while a camera switch runs (VideoCallFragment); TaskDispatcher kind 18 clears it when the switch ends. */
    public final AtomicBoolean emojiBusy = new AtomicBoolean(false);
    public int lastEmojiIndex;
    public int currentEmojiIndex;
    public EmojiItemClickListener emojiClickListener;
    /**
     * FIFO of MaterialItem emojis to show; the head is the one on screen, read but not removed by
     * showNextEmoji.
     */
    public ConcurrentLinkedQueue pendingEmojis;
    public PropReadyListener propListener;
    public PaidFreeCallState paidCallInfo;
    /**
     * Subscriptions of the call screen (e.g. the beauty index), disposed when it is destroyed.
     */
    public final HashSet disposables = new HashSet();

    @Override
    public final void onChange(VCProto.AccountInfo accountInfo) {
        if (accountInfo != null) {
            AccountHelper.getInstance().getClass();
            long gemsBalance = AccountHelper.getGemsBalance();
            VideoCallFragment fragment = this.fragment;
            fragment.binding.giftsView.updateCoins(gemsBalance, true);
            fragment.binding.rechargeView.updateCoins(gemsBalance, true);
            DismissListenerHub.getInstance().setStatus(257);
        }
    }

    /**
     * Fills in the gift's name and price from the prop catalogue when its id is known; otherwise
     * the message's own values are logged. sendStatus must be set, or name() throws.
     */
    public final void reportGiftResult(MediaMessage mediaMessage) {
        VCProto.VPBProp prop = LiveHelper.findPropById(mediaMessage.giftId);
        if (prop != null) {
            mediaMessage.giftName = prop.title;
            mediaMessage.giftPrice = prop.gemsPrice;
        }
        String peerJid = targetJid;
        ArrayMap eventParams = AnalyticsEvents.newParams();
        eventParams.put("gift_id", mediaMessage.giftId);
        eventParams.put("gift_name", mediaMessage.giftName);
        eventParams.put("price", String.valueOf(mediaMessage.giftPrice));
        eventParams.put("result", mediaMessage.sendStatus.name());
        eventParams.put("from_jid", AccountManager.getCurrentJid());
        eventParams.put("to_jid", peerJid);
        AnalyticsEvents.sendEvent("event_star_send_gift_message_result", eventParams);
    }

    /**
     * Updates the call duration, runs the paid free-call checks and schedules the next tick.
     */
    public final void updateCallTimer() {
        long startTime = callStartTime;
        long elapsedTime = 0L;
        // elapsedTime is clamped at zero, so a start time later than the clock shows 00:00 rather
        // than a negative value.
        if (startTime > 0L) {
            elapsedTime = Math.max(0L, SystemClock.elapsedRealtime() - startTime);
        }
        // The hour field appears from exactly one hour on: 3,600,000 ms uses "H:mm:ss", while
        // 3,599,999 ms still uses "mm:ss".
        String formattedDuration = elapsedTime >= TimeUnit.HOURS.toMillis(1L) ? PermissionUtils.formatTime(elapsedTime, "H:mm:ss") : PermissionUtils.formatTime(elapsedTime, "mm:ss");

        VideoChatFragment fragment = this.fragment;
        fragment.binding.labelFive.setText(formattedDuration);

        PaidFreeCallState callInfo = fragment.chatSession;
        // These checks run only when the fragment's free-call state has free call times and the
        // free call is actually in use.
        if (callInfo != null && callInfo.hasFreeCallTimes()) {
            PaidFreeCallState freeCallState = fragment.chatSession;
            if (freeCallState.freeCallUsed) {
                VCProto.PaidUserFreeCallResponse freeCallResp = freeCallState.freeCallResponse;
                // Durations are compared in seconds against thresholds from the server's free-call
                // info, and the comparisons are strict. With a reminder time of 60, a tick that
                // reads 60 seconds shows nothing and the first tick reading 61 shows the dialog.
                long callDuration = LiveHelper.elapsedSeconds(fragment.presenter.callStartTime);
                long reminderTime = freeCallResp.freeCallInfo.rechargeReminderTime;
                String fallback = "";
                // Recharge reminder, shown once per call
                if (callDuration > reminderTime && !fragment.rechargeDialogShown) {
                    // The flag is set before the dialog opens, so later ticks skip this block even
                    // while the dialog is still up.
                    fragment.rechargeDialogShown = true;
                    String callSid = fragment.getCallSid();
                    Call call = fragment.call;
                    String callee = call != null ? call.getCallee() : "";
                    Call call2 = fragment.call;
                    String caller = call2 != null ? call2.getCaller() : "";
                    ArrayMap p = AnalyticsEvents.params("call_sid", callSid, "callee_jid", callee);
                    p.put("caller_jid", caller);
                    AnalyticsEvents.sendEvent("event_paid_user_freecall_timesup_dialog", p);
                    fragment.presenter.hasPendingSync = false;
                    RechargeDialogs.showRechargeDialog(fragment.getActivity(), -1, new FragmentActionRunner(fragment, 0));
                }
                // Once past matchToFlashTime, a VIP or paying user has the call turned to flash
                // exactly once, guarded by matchToFlashSent. Otherwise "no_coins" is logged once,
                // guarded by noCoinsReported. In that case matchToFlashSent stays false, so the
                // free-duration check below still applies.
                if (LiveHelper.elapsedSeconds(fragment.presenter.callStartTime) > freeCallResp.freeCallInfo.matchToFlashTime && !fragment.matchToFlashSent) {
                    if (LiveHelper.isVipOrHasBalance(fragment.price)) {
                        String callSid = fragment.getCallSid();
                        Call call = fragment.call;
                        String callee = call != null ? call.getCallee() : "";
                        Call call2 = fragment.call;
                        AnalyticsEvents.logPaidUserFreeCallToFlash("", callSid, callee, call2 != null ? call2.getCaller() : "", true);
                        if (!fragment.matchToFlashSent) {
                            fragment.matchToFlashSent = true;
                            Call call3 = fragment.call;
                            String sid;
                            if (call3 != null) {
                                sid = call3.getSid();
                            } else {
                                sid = "";
                            }
                            // The call id is the Call's sid when present, else the fragment's
                            // "callid" argument, else an empty string.
                            String callId = TextUtils.isEmpty(sid)
                                    ? fragment.getArguments() != null ? fragment.getArguments().getString("callid") : fallback : sid;
                            // Send match-to-flash message via XMPP
                            XMPPCallManager.shared().sendMatchToFlash(callId);
                            if (fragment.presenter != null) {
                                PaidFreeCallState state = fragment.chatSession;
                            }
                        }
                    } else if (!fragment.noCoinsReported) {
                        String callSid = fragment.getCallSid();
                        Call call = fragment.call;
                        String callee = call != null ? call.getCallee() : "";
                        Call call2 = fragment.call;
                        AnalyticsEvents.logPaidUserFreeCallToFlash("no_coins", callSid, callee, call2 != null ? call2.getCaller() : fallback, false);
                        fragment.noCoinsReported = true;
                    }
                }
                // Free duration used up: end the call
                if (LiveHelper.elapsedSeconds(fragment.presenter.callStartTime) > freeCallResp.freeCallInfo.freeDuration && !fragment.matchToFlashSent) {
                    fragment.eventParams.put("error_reason", "count_down_finish");
                    fragment.endCallByUser();
                }
            }
        }

        long delayMs = TimeUnit.SECONDS.toMillis(1L);
        Handler handler = this.handler;
        // Removing any queued tick before posting keeps a single pending tick, so an extra call to
        // this method does not double the tick rate.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, delayMs);
    }

    /**
     * Starts the animation of the prop at the head of pendingProps when start is true. start is
     * false while an earlier prop still plays, and the listener of that animation moves on.
     * Returns true only if an animation was started. If the activity is gone, the prop stays
     * queued and false is returned.
     */
    public final boolean playNextProp(boolean start) {
        if (start && !this.pendingProps.isEmpty()) {
            try {
                // element() peeks at the head without removing it; the isEmpty check above keeps
                // it from throwing NoSuchElementException.
                ConfirmCallback animation = PropUtils.buildFileRequest((VCProto.VPBProp) this.pendingProps.element());
                VideoChatFragment fragment = this.fragment;
                if (LiveHelper.isActivityAlive(fragment.getActivity())) {
                    Context context = fragment.getActivity();
                    // The prop's stored effect file plays in the gift animation view; the
                    // CoinPurchaseListener hides the chat list while it plays and goes on to the
                    // next prop when it ends (as the chat screen's PropAnimationHelper does).
                    ImageLoadTask animationLoader = new ImageLoadTask(0);
                    animationLoader.src = animation.file;
                    animationLoader.callback = new CoinPurchaseListener(fragment);
                    Observable<ImageLoadTask> stage = Observable.just(animationLoader);
                    PageTaskRunner taskRunner = new PageTaskRunner(fragment, 0);
                    ErrorHandler errorHandler = new ErrorHandler(25);
                    stage.subscribe(taskRunner, errorHandler);
                    return true;
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                // A prop whose request cannot be built is dropped and the next one tried, so the
                // recursion ends at the latest when the queue is empty.
                this.pendingProps.poll();
                return playNextProp(true);
            }
        }
        return false;
    }

    /**
     * @param start whether the queue was empty before adding (true = play immediately)
     */
    public final boolean showNextEmoji(boolean start) {
        ConcurrentLinkedQueue pendingEmojis = this.pendingEmojis;
        // A false start means an emoji is already showing, so the new one just waits in the queue;
        // true is returned only when an animation starts.
        if (pendingEmojis.isEmpty() || !start) {
            return false;
        }
        MaterialItem materialItem = (MaterialItem) pendingEmojis.element();
        VideoChatFragment fragment = this.fragment;
        if (materialItem == null) {
            fragment.getClass();
            return false;
        }
        // Inflate the emoji overlay on first use
        if (fragment.emojiBinding == null) {
            // The overlay is inflated straight into frameTop and sized to the emoji icon dimension
            // in both directions.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) (fragment.emojiBinding = (FrameImageBinding) DataBindingUtil.inflate(fragment.getLayoutInflater(),
                    R.layout.view_image_view, fragment.binding.frameTop, true)).frameLayout.getLayoutParams();
            layoutParams.height = fragment.getResources().getDimensionPixelSize(R.dimen.video_emoji_animator_icon_size);
            layoutParams.width = fragment.getResources().getDimensionPixelSize(R.dimen.video_emoji_animator_icon_size);
            layoutParams.gravity = 81;
            int height = ((TabPagerBaseBinding) fragment.binding.emojisView.binding).tabContainer.getHeight();
            // The emoji sits just above the emoji picker's tab container. Before that container
            // has been measured its height reads 0, and 224 dp is used instead.
            layoutParams.bottomMargin = height == 0 ? DeviceUtils.dipToPixels(App.context, 224) : height;
            fragment.emojiBinding.frameLayout.setLayoutParams(layoutParams);
            fragment.emojiBinding.frameLayout.setTag(AppConstants.EMOJI_VIEW_TAG);
        }
        Object tag;
        // frameTop is shared with other overlays: unless its first child is already the emoji
        // view, it is emptied and the emoji root added in its place.
        if (fragment.binding.frameTop.getChildCount() > 0) {
            tag = fragment.binding.frameTop.getChildAt(0).getTag();
        } else {
            tag = null;
        }
        if (tag == null || !(tag instanceof Integer) || tag != AppConstants.EMOJI_VIEW_TAG) {
            fragment.binding.frameTop.removeAllViews();
            fragment.binding.frameTop.addView(fragment.emojiBinding.getRoot());
        }
        fragment.binding.frameTop.setVisibility(0);
        UIHelper.loadUrlOrPathImage(fragment.emojiBinding.imageView, materialItem.material.thumbUrl, materialItem.name, 2131231887);
        View emojiView = fragment.emojiBinding.getRoot();
        TaggedAnimatorListener animatorListener = new TaggedAnimatorListener(fragment, 10);
        int mode = ViewAnimations.DEFAULT;
        AnimatorSet set = new AnimatorSet();
        // A third of the screen height, e.g. 640 px on a 1920 px screen: the emoji rises from 640
        // px below its spot and later leaves 640 px above it.
        float offsetY = DeviceUtils.getScreenHeight() / 3;
        // These starting values are applied before the set starts, so the view stays invisible
        // during the 100 ms start delay instead of showing at its previous size and place.
        emojiView.setTranslationY(offsetY);
        emojiView.setScaleX(0.0F);
        emojiView.setScaleY(0.0F);
        Property<View, Float> scaleX = View.SCALE_X;
        PropertyValuesHolder scaleXIn = PropertyValuesHolder.ofKeyframe(scaleX, Keyframe.ofFloat(0.0F, 0.0F),
                Keyframe.ofFloat(1.0F, 1.0F));
        Property<View, Float> scaleY = View.SCALE_Y;
        PropertyValuesHolder scaleYIn = PropertyValuesHolder.ofKeyframe(scaleY, Keyframe.ofFloat(0.0F, 0.0F),
                Keyframe.ofFloat(1.0F, 1.0F));
        Property<View, Float> translationY = View.TRANSLATION_Y;
        PropertyValuesHolder translationIn = PropertyValuesHolder.ofKeyframe(translationY, Keyframe.ofFloat(0.0F, offsetY),
                Keyframe.ofFloat(1.0F, 0.0F));
        Property<View, Float> alpha = View.ALPHA;
        // Pop in from below
        ObjectAnimator enterAnimator = ObjectAnimator.ofPropertyValuesHolder(emojiView, scaleXIn, scaleYIn, translationIn,
                PropertyValuesHolder.ofKeyframe(alpha, Keyframe.ofFloat(0.0F, 0.0F), Keyframe.ofFloat(1.0F, 1.0F)));
        enterAnimator.setDuration(480L);
        enterAnimator.setInterpolator(new OvershootInterpolator());
        enterAnimator.setStartDelay(100L);
        // Shrink and fly out upwards
        ObjectAnimator exitAnimator = ObjectAnimator.ofPropertyValuesHolder(emojiView,
                PropertyValuesHolder.ofKeyframe(scaleX, Keyframe.ofFloat(0.0F, 1.0F), Keyframe.ofFloat(1.0F, 0.0F)),
                PropertyValuesHolder.ofKeyframe(scaleY, Keyframe.ofFloat(0.0F, 1.0F), Keyframe.ofFloat(1.0F, 0.0F)),
                PropertyValuesHolder.ofKeyframe(translationY, Keyframe.ofFloat(0.0F, 0.0F), Keyframe.ofFloat(1.0F, -offsetY)),
                PropertyValuesHolder.ofKeyframe(alpha, Keyframe.ofFloat(0.0F, 1.0F), Keyframe.ofFloat(1.0F, 0.0F)));
        exitAnimator.setStartDelay(1000L);
        exitAnimator.setDuration(600L);
        exitAnimator.setInterpolator(new AnticipateOvershootInterpolator(3.0F));
        // Played in sequence, one emoji lasts about 100 + 480 + 1000 + 600 = 2180 ms: a delay, the
        // pop-in, a hold that comes from the exit's start delay, and the fly-out.
        set.playSequentially(enterAnimator, exitAnimator);
        // The listener is on the whole set, so it hears the end only after the exit animation
        // finishes.
        set.addListener(animatorListener);
        set.start();
        return true;
    }

    /**
     * Looks up the BeautyInfo for beautyIndex; a null list or an out-of-range index gives none.
     * The filter event is logged with the requested index either way. Returns true only when an
     * entry was found.
     */
    public final boolean applyBeautyFilter(int beautyIndex) {
        BeautyInfo beautyInfo = null;
        ArrayList beautyList = beautyFilters;
        if (beautyList != null && beautyIndex >= 0 && beautyIndex < beautyList.size()) {
            beautyInfo = (BeautyInfo) beautyList.get(beautyIndex);
        }

        ArrayMap eventParams = AnalyticsEvents.newParams();
        eventParams.put("filter_index", beautyIndex);
        AnalyticsEvents.sendEvent("event_use_filter", eventParams);

        LiveCameraController instance = LiveCameraController.INSTANCE;
        if (instance.videoFilter != null && beautyInfo != null) {
            beautyInfo.getCheek();
            SnapshotVideoFilter chinFilter = instance.videoFilter;
            beautyInfo.getChin();
            chinFilter.getClass();
            SnapshotVideoFilter dermabrasionFilter = instance.videoFilter;
            beautyInfo.getDermabrasion();
            dermabrasionFilter.getClass();
            SnapshotVideoFilter eyeFilter = instance.videoFilter;
            beautyInfo.getEye();
            eyeFilter.getClass();
            SnapshotVideoFilter rosyFilter = instance.videoFilter;
            beautyInfo.getRosy();
            rosyFilter.getClass();
            SnapshotVideoFilter whiteFilter = instance.videoFilter;
            beautyInfo.getWhite();
            whiteFilter.getClass();
            String downloadUrl = beautyInfo.getFilterMaterial().downloadUrl;
        }
        return beautyInfo != null;
    }

    public final void dispatchMessage(ChatMessage chatMessage) {
        ConnectionFinder connectionFinder = ConnectionFinder.getInstance();
        boolean isCurrentThread;
        // The thread check runs while holding the ConnectionFinder lock. A null message, or one
        // without an inner message, counts as belonging to another thread.
        synchronized (connectionFinder) {
            if (chatMessage != null && chatMessage.getMessage() != null) {
                isCurrentThread = connectionFinder.isCurrentThread(chatMessage.getMessage().getThread());
            } else {
                isCurrentThread = false;
            }
        }
        // Messages of other threads are dropped here without being shown, marked read or saved.
        if (!isCurrentThread) return;

        // ignore
        if (chatMessage instanceof ProfileCardMessage) return;

        if (chatMessage instanceof TranslatableMessage) {
            this.fragment.addChatMessage((TranslatableMessage) chatMessage);
        } else if (chatMessage instanceof VoiceMessage) {
            VoiceMessage voiceMessage = (VoiceMessage) chatMessage;
            // A gift message is shown with its prop details filled in. A known prop whose effect
            // is active is queued to play. Otherwise its text goes into propCache and the download
            // starts, and PropReadyListener queues the prop when that download completes.
            VoiceMessage filledMessage = LiveHelper.fillPropDetails(voiceMessage);
            this.fragment.addChatMessage(filledMessage);

            VCProto.VPBProp prop = LiveHelper.findPropById(voiceMessage.giftId);
            if (prop != null && !TextUtils.isEmpty(prop.id)) {
                if (!PropUtils.isPropActive(prop)) {
                    // Not ready yet: remember the prop and fetch its resource
                    String propText = PropUtils.getPropText(prop);
                    if (!TextUtils.isEmpty(propText)) {
                        this.propCache.put(propText, prop);
                        StickerCache.getInstance().getClass();
                        StickerCache.download(propText);
                    }
                } else if (!TextUtils.isEmpty(PropUtils.getPropText(prop))) {
                    ConcurrentLinkedQueue pendingProps = this.pendingProps;
                    // Emptiness is read before the offer, so playback starts only if nothing was
                    // queued or playing; otherwise the new prop waits its turn.
                    boolean isPropQueueEmpty = pendingProps.isEmpty();
                    pendingProps.offer(prop);
                    playNextProp(isPropQueueEmpty);
                }
            }
        } else if (chatMessage instanceof ShareMessage) {
            ShareMessage shareMessage = (ShareMessage) chatMessage;
            this.fragment.addChatMessage(shareMessage);

            // A shared sticker is rebuilt as a Material from the message's text, resource id and
            // sticker URL, mirroring what EmojiItemClickListener sends.
            VCProto.Material material = new VCProto.Material();
            material.name = shareMessage.text;
            material.id = shareMessage.resId;
            material.thumbUrl = shareMessage.stickerUrl;

            ArrayList materialCategories = LiveHelper.getMaterialCategories(MaterialType.EMOJI);
            String localPath = null;
            if (!materialCategories.isEmpty()) {
                search:
                for (VCProto.MaterialCategory materialCategory : (ArrayList<VCProto.MaterialCategory>) materialCategories) {
                    VCProto.Material[] materials = materialCategory.materials;
                    for (VCProto.Material categoryMaterial : materials) {
                        if (TextUtils.equals(categoryMaterial.id, material.id)) {
                            StickerCache stickerCache = StickerCache.getInstance();
                            String packageUrl = materialCategory.packageUrl;
                            stickerCache.getClass();
                            String packagePath = StickerCache.getPackagePath(packageUrl);
                            String materialName = material.name;
                            if (!TextUtils.isEmpty(packagePath) && !TextUtils.isEmpty(materialName)) {
                                localPath = StickerPaths.resolve(StickerPaths.build(packagePath, materialName), ImageFormat.PNG);
                            }
                            break search;
                        }
                    }
                }
            }
            MaterialItem materialItem = new MaterialItem();
            // name carries the local path, which may be null; showNextEmoji passes it along with
            // thumbUrl to the image loader.
            materialItem.name = localPath;
            materialItem.selected = false;
            materialItem.type = 2;
            materialItem.position = 0;
            materialItem.count = 0;
            materialItem.material = material;

            boolean isEmojiQueueEmpty = this.pendingEmojis.isEmpty();
            this.pendingEmojis.offer(materialItem);
            showNextEmoji(isEmojiQueueEmpty);
        } else if (chatMessage instanceof MediaMessage) {
            this.fragment.addChatMessage((MediaMessage) chatMessage);
        } else {
            // Message types not handled above are neither marked read nor saved.
            return;
        }

        if (chatMessage.getMessage() != null) {
            // Only messages shown in the call reach this point; they are marked read before being
            // stored.
            chatMessage.getMessage().setIsRead(Boolean.TRUE);
        }
        MessageMapper.saveMessage(chatMessage);
    }

    @Override
    public final void onIndexChanged(int index) {
        if (applyBeautyFilter(index)) {
            // The index is stored only when it names a beauty entry, so an invalid index never
            // replaces the saved choice.
            ConfigurationPreferences.getInstance().setInt(index, "selected_beauty_index");
            if (this.beautyFilters != null && index >= 0 && index < this.beautyFilters.size()) {
                BeautyInfo beautyInfo = (BeautyInfo) this.beautyFilters.get(index);
                if (beautyInfo != null) {
                    String name = beautyInfo.getName();
                    AnalyticsEvents.sendEvent("event_video_use_beauty", AnalyticsEvents.params("type", name));
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Any message other than 1 returns false, which lets the Handler handle it the usual way.
        if (msg.what != 1) {
            return false;
        }
        updateCallTimer();
        return true;
    }

    @Override
    public final void onMessageReceived(ChatMessage chatMessage) {
        if (chatMessage == null) return;

        ChatSession subscription = this.account;
        if (chatMessage.getMessage() == null || !ConnectionFinder.getInstance().isCurrentThread(chatMessage.getMessage().getThread())) return;

        VideoCallFragment videoCallFragment = this.fragment;
        if (chatMessage instanceof VoiceMessage) {
            VoiceMessage voiceMessage = (VoiceMessage) chatMessage;
            if (voiceMessage.sendStatus == SendStatus.SendSuccess) {
                AccountManager.getInstance().requestAccountUpdate(null);
            }
            String requestedGiftId = videoCallFragment.calleeName;
            String giftId = voiceMessage.giftId;
            if (TextUtils.equals(giftId, requestedGiftId)) {
                AnalyticsEvents.logSendGiftResult(this.targetJid, "star_ask_for_gifts", voiceMessage);
            } else {
                AnalyticsEvents.logSendGiftResult(this.targetJid, "gift_button", voiceMessage);
            }
        } else if (chatMessage instanceof MediaMessage) {
            reportGiftResult((MediaMessage) chatMessage);
        }

        // indexOf matches by equals, so the list entry for this message is replaced by the new
        // instance and only its row is redrawn; messages not in the list are ignored.
        int indexOf = videoCallFragment.coinAdapter.items.indexOf(chatMessage);
        if (indexOf >= 0) {
            videoCallFragment.coinAdapter.items.set(indexOf, chatMessage);
            videoCallFragment.coinAdapter.notifyItemChanged(indexOf);
        }
    }

    @Override
    public final void onMessageUpdated(ChatMessage chatMessage) {

    }

    @Override
    public final void onThreadUpdated(co.weldania.core.dao.Thread thread, ChatMessage chatMessage) {
        LiveCallPresenter liveCallPresenter = this;
        liveCallPresenter.dispatchMessage(chatMessage);
    }

    /**
     * The consumer of what a text or sticker send in the call emits: the stored message's wrapper
     * (or a ChatMessage). The sent message joins the call's chat list and plays as a received one
     * does; own messages do not come back through the conversation listeners.
     */
    public final io.reactivex.functions.Consumer<Object> sendResult() {
        return this::showSentMessage;
    }

    /**
     * The observer of a gift send in the call (app.chat.Requests.sendGift, which emits the sent
     * ChatMessage once and then completes or fails): the gift shows at once, and its final status
     * is reported as onMessageReceived reports a gift result, under the given source when there is
     * one (else onMessageReceived picks it).
     */
    public final io.reactivex.Observer<Object> giftSendResult(final String source) {
        return new io.reactivex.Observer<Object>() {
            // The last gift that onNext showed; if the emitted item was not a VoiceMessage it
            // stays null and finish does nothing.
            private VoiceMessage gift;

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
            }

            @Override
            public void onNext(Object sent) {
                ChatMessage chatMessage = showSentMessage(sent);
                if (chatMessage instanceof VoiceMessage) {
                    gift = (VoiceMessage) chatMessage;
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                finish(SendStatus.SendFailed);
            }

            @Override
            public void onComplete() {
                finish(SendStatus.SendSuccess);
            }

            // With no source, onMessageReceived does the thread check, balance refresh, logging
            // and row refresh. With a source, those steps run here under that name. The row only
            // needs notifying, since the listed object is the same instance whose status was just
            // set.
            private void finish(SendStatus status) {
                if (gift == null) {
                    return;
                }
                gift.sendStatus = status;
                if (source == null) {
                    onMessageReceived(gift);
                    return;
                }
                if (status == SendStatus.SendSuccess) {
                    AccountManager.getInstance().requestAccountUpdate(null);
                }
                AnalyticsEvents.logSendGiftResult(targetJid, source, gift);
                int index = fragment.coinAdapter.items.indexOf(gift);
                if (index >= 0) {
                    fragment.coinAdapter.notifyItemChanged(index);
                }
            }
        };
    }

    /** Puts a message sent in the call (a ChatMessage or a stored message's wrapper) into the call's list. */
    public final ChatMessage showSentMessage(Object sent) {
        // A MessageWrapper is converted from its stored message; any other non-null type throws
        // ClassCastException. A null input is returned as null and nothing is dispatched.
        ChatMessage chatMessage = sent instanceof model.MessageWrapper
                ? MessageMapper.convert(((model.MessageWrapper) sent).message) : (ChatMessage) sent;
        if (chatMessage != null) {
            dispatchMessage(chatMessage);
        }
        return chatMessage;
    }
}
