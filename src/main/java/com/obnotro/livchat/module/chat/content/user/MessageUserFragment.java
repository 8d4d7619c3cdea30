/*
 * Runs the one-to-one chat screen: it builds the chat views, loads the target's unit price,
 * streams the thread's messages into the adapter, and sends text, image, recording, video, sticker
 * and gift messages. Each send other than a gift first passes a gate on VIP status, blocking,
 * free-message balance and affordability, then calls chargeMessage to lower the locally cached
 * balance. Clicks on message rows open pictures or videos, show unlock dialogs, or send gifts.
 * Several Disposables and listeners are shared across methods; each is disposed or removed before
 * it is replaced, and again in onDestroy. onCreateView leads to scrollToBottom, then tryLazyLoad
 * and initChatViews, and unitPrice must be set before initChatViews reads it.
 */
package com.obnotro.livchat.module.chat.content.user;

import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import chat.answer.StoryLineTip;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.types.AnchorVideoInfo;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.api.ApiResponseConsumer;
import com.obnotro.livchat.module.billing.repository.MessageListener;
import com.obnotro.livchat.module.billing.ui.coin.BuyCoinFragment;
import com.obnotro.livchat.module.billing.util.BillingManager2;
import com.obnotro.livchat.module.billing.util.DismissListenerHub;
import com.obnotro.livchat.module.chat.content.AbsMessageFragment;
import com.obnotro.livchat.module.chat.content.MessageSendObserver;
import com.obnotro.livchat.module.chat.model.UnlockMessageModel;
import com.obnotro.livchat.module.dialog.BalanceNotEnoughDialog;
import com.obnotro.livchat.module.display.DisplayPictureActivity;
import com.obnotro.livchat.module.live.ErrorConsumer;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.module.live.SourceEmitter;
import com.obnotro.livchat.module.mine.VideoActivity;
import com.obnotro.livchat.module.notify.ErrorNotifier;
import com.obnotro.livchat.module.notify.NotifyPermission;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.DimenUtils;
import com.obnotro.livchat.utility.UIHelper;
import com.ytjojo.shadowlayout.ShadowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.account.AccountHelper;
import app.account.AccountManager;
import io.reactivex.functions.Action;
import app.analytics2.AnalyticsEvents;
import app.analytics2.TaggedCallback;
import animation.FadeInListener;
import app.animation.listeners.TaggedAnimatorListener;
import app.databinding.ActionListBinding2;
import app.databinding.ChatActivityBinding;
import app.databinding.SingleTextBinding;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.chat.ConnectionFinder;
import app.chat.MessageMapper;
import app.chat.Requests;
import app.chat.message3.PlanMessage;
import ui.activity.ComponentHolder;
import ui.activity.ComponentRegistry;
import app.config.ConfigurationPreferences;
import app.config.ConfigurationChange;
import app.config.OnConfigurationChangeListener;
import crash.CrashReporter;
import chat.thread.MessageCreditChecker;
import app.analytics.AppDataStore;
import disposables.DisposableTask;
import disposables.DisposableUtils;
import app.type.EntryType;
import file.io.FileUtils;
import handlers.ErrorHandler;
import taskcallbacks.Preconditions;
import taskcallbacks.ThreadListLoader;
import app.shop.item.HeaderItem;
import app.shop.item.ItemSelectCallback;
import app.shop.item.ListItem;
import app.shop.item.MaterialItem;
import app.shop.item.SectionItem;
import app.shop.item.VpbPropItem;
import listeners.ClickHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.chat.message.ChatMessage;
import app.chat.message.MessageType;
import app.chat.message2.CallMessage;
import app.chat.message3.ChatMessageList;
import app.chat.message2.LinkMessage;
import app.chat.message2.MediaMessage;
import app.chat.message2.ShareMessage;
import app.chat.message2.CountdownMessage;
import app.chat.message2.SystemMessage;
import app.chat.message2.TipMessage;
import app.chat.message2.TranslatableMessage;
import app.chat.message2.UserProfileMessage;
import app.chat.message2.ProfileCardMessage;
import app.chat.message2.VoiceMessage;
import sensitive.SensitiveInfo;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.LambdaObserver;
import propertyutil.PropUtils;
import io.reactivex.Observable;
import app.gift.GiftRegistryHolder;
import resource.ImageCache;
import androidx.core.content.res.ResourcesCompat;
import io.reactivex.schedulers.Schedulers;
import session.ChatSession;
import download.StickerCache;
import chat.answer.AnswerClickListener;
import app.chat.message2.StoryMessage;
import chat.answer.QuestionMessage;
import androidx.core.view.ViewCompat;
import app.rx.RxUtils;

public class MessageUserFragment extends AbsMessageFragment<ChatActivityBinding> implements ItemSelectCallback, OnConfigurationChangeListener {

    /**
     * Starts true in the constructor. While false, updateFreeMessageBanner returns early and
     * leaves the banner as it already is.
     */
    public boolean freeMsgsEnabled;
    /**
     * The plan-message config request. scrollToBottom disposes any earlier request before starting
     * a new one, and onDestroy disposes it and nulls it.
     */
    public Disposable planMsgDisposable;
    /**
     * Set by onReadyToDisplay. showPlanMessage inserts nothing until this is true, so the plan
     * message never appears before the screen is ready.
     */
    public boolean isResumed;
    /**
     * Set once the plan message has been appended, so repeated showPlanMessage calls add it at
     * most once per fragment.
     */
    public boolean planMsgShown;
    /**
     * showPlanMessage only inserts a row when this is non-null and its msgContent is non-empty.
     */
    public VCProto.PlanMsgConfig planMsgConfig;

    /**
     * The 5-second polling started by scheduleRefresh. It is disposed when the fragment becomes
     * hidden, restarted when it becomes visible, and disposed in onDestroy.
     */
    public Disposable inviteTimerDisposable;
    public boolean isPaused = false;
    /**
     * The target's prices. msgChatPrice is charged for every non-gift send and for sticker pricing
     * in initChatViews. getVideoChatPrice returns -1 while this is null.
     */
    public VCProto.UnitPrice unitPrice;

    /**
     * At most one story-line question tip is held. It is dismissed before a new one is shown and
     * in onDestroy.
     */
    public StoryLineTip storyLineTip;
    /**
     * The live message-stream subscription. subscribeMessages disposes the previous one first, so
     * repeated calls never leave two streams feeding the adapter.
     */
    public Disposable messageStreamDisposable;
    public boolean hasPendingState;

    /**
     * Created in initChatViews and shared with the message list and the footer. isLoading reads
     * its pendingAction to decide whether a gift send is still waiting.
     */
    public InputStateController inputStateController;

    /**
     * Disposed when the translate tip is shown again, hidden, or the fragment is destroyed, so a
     * stale timer cannot fade the tip out later.
     */
    public Disposable translateTipDisposable;
    /**
     * The record tip's hide timer. hideRecordTip and onDestroy dispose it.
     */
    public Disposable hideTimerDisposable;

    public MessageUserFragment() {
        inviteTimerDisposable = null;

        messageStreamDisposable = null;

        freeMsgsEnabled = true;
    }

    /**
     * Adjusts the cached account after a send without waiting for the server. VIP accounts are
     * never charged. With isUseFreeCount, one free message is used up; otherwise price is taken
     * from gemsBalance. For example, 50 gems and a price of 3 leave 47. Writing the account back
     * through setAccountInfo makes the new balance visible to later reads of getAccountInfo, such
     * as the free-balance checks in onMessageSend.
     */
    public static void chargeMessage(int price, boolean isUseFreeCount) {
        if (AccountHelper.isVip()) {
            return;
        }
        if (isUseFreeCount) {
            VCProto.AccountInfo accountInfo = AccountHelper.getInstance().getAccountInfo();
            if (accountInfo != null) {
                VCProto.UserAccount myAccount = accountInfo.userAccount;
                if (myAccount != null) {
                    -- myAccount.freeMsgsBalance;
                    AccountManager.getInstance().setAccountInfo(accountInfo);
                }
            }
            // setInt takes the value first and the key second. A stored count of 3 becomes 4. The
            // counter goes up even when accountInfo is null and the balance could not be
            // decremented.
            ConfigurationPreferences.getInstance().setInt(ConfigurationPreferences.getInstance().readInt("free_message_use_count") + 1, "free_message_use_count");
        } else {
            AccountHelper accountHelper = AccountHelper.getInstance();
            // The int price is widened to long to match gemsBalance.
            long originPrice = price;
            VCProto.AccountInfo accountInfo = accountHelper.getAccountInfo();
            if (accountInfo != null) {
                VCProto.UserAccount myAccount = accountInfo.userAccount;
                if (myAccount != null) {
                    myAccount.gemsBalance -= originPrice;
                    AccountManager.getInstance().setAccountInfo(accountInfo);
                }
            }
        }
    }

    /**
     * Static helper that takes the fragment explicitly. The pending hide timer is disposed first
     * so it cannot fire a second fade after this one. Without a binding, nothing happens.
     */
    public static void hideRecordTip(MessageUserFragment fragment) {
        if (fragment.binding == null) {
            return;
        }
        Disposable disposable = fragment.hideTimerDisposable;
        if (disposable != null) {
            DisposableUtils.dispose(disposable);
        }
        fadeOutLayout(fragment.binding.recordShadow);
    }

    /**
     * Fades the layout to alpha 0 over 250 ms while moving it 10 dp down. fadeInLayout is the
     * reverse: alpha 1 and translation 0, over a shorter 140 ms.
     */
    public static void fadeOutLayout(ShadowLayout layout) {
        ViewPropertyAnimator animator = layout.animate().alpha(0.0F);
        animator.translationY(DeviceUtils.dipToPixels(App.instance, 10)).setDuration(250L)
                .setListener(new TaggedAnimatorListener(layout, 6)).start();
    }

    public static void fadeInLayout(ShadowLayout layout, AnimatorListenerAdapter adapter) {
        layout.animate().alpha(1.0F).translationY(0.0F).setDuration(140L)
                .setListener(new FadeInListener(layout, adapter, 2, false)).start();
    }

    /**
     * Dispatches a row click by message class. Picture and video rows open a viewer, or an unlock
     * dialog when paid. Profile-card and link rows open plan messages. Voice rows open their
     * gift's prop dialog. Media rows offer a gift reply, and call rows show a gift-unlock dialog
     * for a locked picture. A VoiceMessage whose gift is not found, and a replied MediaMessage, do
     * nothing.
     */
    @Override
    public final void onMessageClick(ChatMessage chatMessage, View itemView) {
        if (chatMessage instanceof SystemMessage) {
            SystemMessage systemMessage = (SystemMessage) chatMessage;
            // The view passed to DisplayPictureActivity depends on direction: sent pictures use
            // the sned_pic view and received ones use receiver_picture.
            View pictureView = systemMessage.messageType == MessageType.SentPicture ?
                    itemView.findViewById(R.id.sned_pic) : itemView.findViewById(R.id.receiver_picture);

            if (systemMessage.getMessage().isNeedPay()) {
                UnlockMessageModel model = new UnlockMessageModel(systemMessage.payPrice, systemMessage.entityId, this.targetJid, systemMessage.imageUrl, "private_img", systemMessage.fileName);
                // The viewer opens only after the unlock succeeds, and markUnlocked runs first so
                // a later click skips the dialog.
                this.showUnlockDialog(model, () -> {
                    markUnlocked(systemMessage);
                    DisplayPictureActivity.start(this.getContext(), pictureView, systemMessage.imageUrl);
                });
                return;
            }

            DisplayPictureActivity.start(this.getContext(), pictureView, systemMessage.imageUrl);
            return;

        } else if (chatMessage instanceof ProfileCardMessage) {
            showServerPlanMessage(chatRoomType);
            return;

        } else if (chatMessage instanceof VoiceMessage) {
            VoiceMessage voiceMessage = (VoiceMessage) chatMessage;
            VCProto.VPBProp prop = LiveHelper.findPropById(voiceMessage.giftId);
            if (prop != null) {
                this.showPropDialog(prop);
                return;
            }
        } else if (chatMessage instanceof LinkMessage) {
            // Note that star_jid is given targetJid and the targetJid parameter is given
            // accountJid.
            AnalyticsEvents.sendEvent("event_user_receive_video_invite_click_videochat", AnalyticsEvents.params("star_jid", targetJid, "targetJid", accountJid));
            this.showServerPlanMessage("invite_video_chat");
            return;

        } else if (chatMessage instanceof TipMessage) {
            TipMessage tipMessage = (TipMessage) chatMessage;
            if (tipMessage.needPay) {
                UnlockMessageModel model = new UnlockMessageModel(tipMessage.payPrice, tipMessage.entityId, this.targetJid, tipMessage.videoUrl, "private_video", tipMessage.fileName);
                this.showUnlockDialog(model, () -> {
                    markUnlocked(tipMessage);
                    VideoActivity.startWithVideoInfo(this.getContext(), MessageMapper.toAnchorVideoInfo(tipMessage), this.targetJid, "message");
                });
                return;
            }

            AnchorVideoInfo object = MessageMapper.toAnchorVideoInfo(tipMessage);
            VideoActivity.start(this.getContext(), object, this.targetJid, "message");

        } else if (chatMessage instanceof MediaMessage) {
            MediaMessage mediaMessage = (MediaMessage) chatMessage;
            // Only a media row not yet replied to can send its gift. After a reply, a click falls
            // out of this branch and does nothing.
            if (!mediaMessage.isReply) {
                AnalyticsEvents.logUserSendGiftMessage(mediaMessage, targetJid, "chatroom");
                VCProto.VPBProp propX = null;
                // A linear search of all props by giftId. When nothing matches, propX stays null,
                // sendGiftMessage returns false and the row is left unchanged.
                for (VCProto.VPBProp prop : LiveHelper.getAllProps()) {
                    if (TextUtils.equals(mediaMessage.giftId, prop.id)) {
                        propX = prop;
                        break;
                    }
                }
                // -1 means the gift is not tied to a message id. On success the reply flag is
                // stored under "message-reply" in the database so it survives a reload, and the
                // whole list is redrawn.
                if (sendGiftMessage(propX, -1L)) {
                    mediaMessage.isReply = true;
                    Message dbMessage = chatMessage.getMessage();
                    dbMessage.setValueForKey(Boolean.TRUE, "message-reply");
                    DaoCore.updateEntity(dbMessage);
                    ChatMessageList listAdapter = adapter;
                    if (listAdapter != null) {
                        listAdapter.notifyDataSetChanged();
                    }
                }
                return;
            }
        } else if (chatMessage instanceof CallMessage) {
            AnalyticsEvents.logSimpleEvent("event_groupmsg_view");
            CallMessage callMessage = (CallMessage) chatMessage;

            // Stays -1 when the row has no stored message, and is then passed to MultiTaskRunnable
            // as is.
            long entity_id = -1L;
            Message sysMessage = chatMessage.getMessage();
            if (sysMessage != null) {
                entity_id = sysMessage.getId();
            }
            long msgEntryId = entity_id;

            View pictureView = itemView.findViewById(R.id.receiver_picture);
            // A replied call row shows its picture directly. Otherwise the picture is locked
            // behind the gift named by giftId.
            if (callMessage.isReply) {
                DisplayPictureActivity.start(this.getContext(), pictureView, callMessage.imageUrl);
            } else {
                String picture = callMessage.giftId;
                // The gift that unlocks the picture is passed through the messageId field of the dialog.
                MultiTaskRunnable unlockTask = new MultiTaskRunnable(this, callMessage, msgEntryId, 0);
                GiftUnlockDialog unlockDialog = new GiftUnlockDialog();
                unlockDialog.unlockModel = unlockTask;
                unlockDialog.messageId = picture;
                unlockDialog.show(this.getChildFragmentManager(), "UnlockGiftPicDialog");
                AnalyticsEvents.logSimpleEvent("event_groupmsg_unlock_show");
                return;
            }
        }
    }

    @Override
    public final void onMessageSend(ChatMessage chatMessage) {
        int messageType = chatMessage.messageType.getIndex();
        ChatSession chatSession = this.threadHolder;
        // Each handled type code sends one message kind: 12 sends text, 42 an image, 22 a
        // recording, 52 a video, 62 a sticker and 72 a gift. Any other code falls through and
        // nothing is sent.
        switch (messageType) {
            case 12: {
                int price = unitPrice.msgChatPrice;
                Context context = getContext();
                String targetJid = getRoot();
                boolean sendFailed;
                boolean isUsingFreeCount;
                // The gate sets sendFailed; true means the send goes ahead. VIP always sends
                // without charge. A blocked target stops the send. A positive free balance sends
                // and uses one free message. Otherwise canAfford decides, and a send then costs
                // gems. For example, a non-VIP, unblocked user with 2 free messages sends, and
                // chargeMessage lowers the free balance to 1.
                if (AccountHelper.getInstance().isVip() || AccountHelper.isVip()) {
                    sendFailed = true;
                    isUsingFreeCount = false;
                } else if (MessageCreditChecker.shouldBlock(context, targetJid)) {
                    sendFailed = false;
                    isUsingFreeCount = false;
                } else if (AccountHelper.getInstance().getFreeMsgsBalance() > 0) {
                    sendFailed = true;
                    isUsingFreeCount = true;
                } else {
                    sendFailed = MessageCreditChecker.canAfford(context, price, targetJid);
                    isUsingFreeCount = false;
                }

                // When the gate refuses, the loop breaks before anything is sent or charged.
                if (!sendFailed)
                    break;

                ConnectionFinder.getInstance().getMessageSender();
                co.weldania.core.dao.Thread thread = chatSession.getThread();
                TranslatableMessage translatableMessage = (TranslatableMessage) chatMessage;
                Observable observable = AppDataStore.getChatHandler().sendMessageWithText(translatableMessage.text, thread,
                        translatableMessage.getMessage().getEntityID(), 0, translatableMessage.sensitiveInfo);
                ErrorNotifier errorNotifier = new ErrorNotifier(5);
                MessageSendObserver observer = new MessageSendObserver(this, 0);
                // Fatal errors are rethrown; others are reported and wrapped in a NullPointerException
                try {
                    // doOnError runs the notifier before MessageSendObserver receives the error.
                    // Only NullPointerException may leave subscribe under the RxJava contract,
                    // which is why other throwables are reported and wrapped.
                    observable.doOnError(errorNotifier).subscribe(observer);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    CrashReporter.throwIfFatal(e);
                    RxUtils.reportError(e);
                    NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                    npe.initCause(e);
                    throw npe;
                }

                // The charge happens as soon as the send is subscribed, before any result comes
                // back.
                chargeMessage(unitPrice.msgChatPrice, isUsingFreeCount);
                break;
            }

            case 42: {
                int price = unitPrice.msgChatPrice;
                Context context = getContext();
                // Image sends use this.targetJid for the credit checks, while the other cases use
                // getRoot().
                String targetJid = this.targetJid;
                boolean sendFailed;
                boolean isUsingFreeCount;
                if (AccountHelper.getInstance().isVip() || AccountHelper.isVip()) {
                    sendFailed = true;
                    isUsingFreeCount = false;
                } else if (!MessageCreditChecker.isPaidUser()) {
                    MessageCreditChecker.showPayGuide(context, "no_paid_user_click_image_message", targetJid, true);
                    sendFailed = false;
                    isUsingFreeCount = false;
                } else if (MessageCreditChecker.shouldBlock(context, targetJid)) {
                    sendFailed = false;
                    isUsingFreeCount = false;
                } else if (AccountHelper.getInstance().getFreeMsgsBalance() > 0) {
                    sendFailed = true;
                    isUsingFreeCount = true;
                } else {
                    sendFailed = MessageCreditChecker.canAfford(context, price, targetJid);
                    isUsingFreeCount = false;
                }

                if (!sendFailed)
                    break;

                ConnectionFinder.getInstance().getMessageSender();
                SystemMessage systemMessage = (SystemMessage) chatMessage;
                ImageCache imageCache = ConnectionFinder.getInstance().getCache();
                String imagePath = systemMessage.resourcesPath;
                // The original image is copied into the cache directory under its own name. For
                // example, /x/a.JPG becomes cacheDir/a.JPG, and cachedPath and copyPath name that
                // same file.
                File file = new File(imagePath);
                String separator = File.separator;
                String cachedPath = (String) imageCache.cacheDir + separator + file.getName();
                String copyPath = (String) imageCache.cacheDir + separator + file.getName();
                File compressedFile = null;
                FileUtils.copyFile(imagePath, copyPath, null);
                App app = App.instance;
                new ArrayList<>();
                String compressDir = (String) imageCache.compressDir;
                ImageCompressor compressor = new ImageCompressor();
                compressor.targetDir = compressDir;
                new Handler(Looper.getMainLooper(), compressor);
                boolean isSupported;
                if (TextUtils.isEmpty(imagePath)) {
                    isSupported = false;
                } else {
                    // Takes the text after the last dot and lowercases it, so a.JPG yields "jpg".
                    // A path with no dot has lastIndexOf -1, so the whole path is used as the
                    // extension.
                    String extension = imagePath.substring(imagePath.lastIndexOf(".") + 1, imagePath.length());
                    isSupported = ImageCompressor.EXTENSIONS.contains(extension.toLowerCase());
                }
                if (isSupported) {
                    try {
                        // The target suffix keeps the dot and the original case, for example
                        // ".JPG".
                        compressedFile = ImageCompressor.compress(compressor.newTargetFile(app,
                                TextUtils.isEmpty(imagePath) ? ".jpg" : imagePath.substring(imagePath.lastIndexOf("."), imagePath.length())),
                                imagePath);
                    } catch (IOException e) {
                        // falls back to the uncompressed copy
                    }
                }
                // The first path is the compressed file when compression succeeded, otherwise the
                // cached copy. The second path is always the cached copy.
                String[] localImages = {compressedFile != null ? compressedFile.getAbsolutePath() : cachedPath, cachedPath};
                // The image's needPay and payPrice travel with it, so the receiver may have to
                // unlock it.
                Observable observable = AppDataStore.getChatHandler().sendMessageWithImage(localImages[0], localImages[1], chatSession.getThread(), null,
                        systemMessage.needPay, systemMessage.payPrice, systemMessage.getMessage().getEntityID());
                ErrorNotifier failureLogger = new ErrorNotifier(5);
                MessageSendObserver observer = new MessageSendObserver(this, 0);
                try {
                    observable.doOnError(failureLogger).subscribe(observer);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    CrashReporter.throwIfFatal(e);
                    RxUtils.reportError(e);
                    NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                    npe.initCause(e);
                    throw npe;
                }

                chargeMessage(unitPrice.msgChatPrice, isUsingFreeCount);
                break;
            }

            case 22: {
                int price = unitPrice.msgChatPrice;
                Context context = getContext();
                String targetJid = getRoot();
                boolean sendFailed;
                boolean isUsingFreeCount;
                if (AccountHelper.getInstance().isVip() || AccountHelper.isVip()) {
                    sendFailed = true;
                    isUsingFreeCount = false;
                } else if (MessageCreditChecker.shouldBlock(context, targetJid)) {
                    sendFailed = false;
                    isUsingFreeCount = false;
                } else if (AccountHelper.getInstance().getFreeMsgsBalance() > 0) {
                    sendFailed = true;
                    isUsingFreeCount = true;
                } else {
                    sendFailed = MessageCreditChecker.canAfford(context, price, targetJid);
                    isUsingFreeCount = false;
                }

                if (!sendFailed)
                    break;

                ConnectionFinder.getInstance().getMessageSender();
                CountdownMessage storyMessage = (CountdownMessage) chatMessage;
                // The recording's file path and audioLength come from the CountdownMessage.
                Observable observable = AppDataStore.getChatHandler().sendMessageWithRecord(storyMessage.resourcesPath, storyMessage.audioLength,
                        chatSession.getThread(), null, storyMessage.getMessage().getEntityID());
                BillingManager2 errorConsumer = new BillingManager2(6);
                MessageSendObserver observer = new MessageSendObserver(this, 0);
                try {
                    observable.doOnError(errorConsumer).subscribe(observer);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    CrashReporter.throwIfFatal(e);
                    RxUtils.reportError(e);
                    NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                    npe.initCause(e);
                    throw npe;
                }

                chargeMessage(unitPrice.msgChatPrice, isUsingFreeCount);
                break;
            }

            case 52: {
                int price = unitPrice.msgChatPrice;
                Context context = getContext();
                String targetJid = getRoot();
                boolean sendFailed;
                boolean isUsingFreeCount;
                if (AccountHelper.getInstance().isVip() || AccountHelper.isVip()) {
                    sendFailed = true;
                    isUsingFreeCount = false;
                } else if (MessageCreditChecker.shouldBlock(context, targetJid)) {
                    sendFailed = false;
                    isUsingFreeCount = false;
                } else if (AccountHelper.getInstance().getFreeMsgsBalance() > 0) {
                    sendFailed = true;
                    isUsingFreeCount = true;
                } else {
                    sendFailed = MessageCreditChecker.canAfford(context, price, targetJid);
                    isUsingFreeCount = false;
                }

                if (!sendFailed)
                    break;

                ConnectionFinder.getInstance().getMessageSender();
                TipMessage videoMessage = (TipMessage) chatMessage;
                // Both the thumbnail and the video file are sent, along with the video's pay flag
                // and price.
                Observable observable = AppDataStore.getChatHandler().sendMessageWithVideo(videoMessage.thumbnailResourcesPath, videoMessage.resourcesPath,
                        chatSession.getThread(), null, videoMessage.needPay, videoMessage.payPrice,
                        videoMessage.getMessage().getEntityID());
                BillingManager2 errorConsumer = new BillingManager2(5);
                MessageSendObserver observer = new MessageSendObserver(this, 0);
                try {
                    observable.doOnError(errorConsumer).subscribe(observer);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    CrashReporter.throwIfFatal(e);
                    RxUtils.reportError(e);
                    NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                    npe.initCause(e);
                    throw npe;
                }

                chargeMessage(unitPrice.msgChatPrice, isUsingFreeCount);
                break;
            }

            case 62: {
                int price = unitPrice.msgChatPrice;
                Context context = getContext();
                String targetJid = getRoot();
                boolean sendFailed;
                boolean isUsingFreeCount;
                if (AccountHelper.getInstance().isVip() || AccountHelper.isVip()) {
                    sendFailed = true;
                    isUsingFreeCount = false;
                } else if (MessageCreditChecker.shouldBlock(context, targetJid)) {
                    sendFailed = false;
                    isUsingFreeCount = false;
                } else if (AccountHelper.getInstance().getFreeMsgsBalance() > 0) {
                    sendFailed = true;
                    isUsingFreeCount = true;
                } else {
                    sendFailed = MessageCreditChecker.canAfford(context, price, targetJid);
                    isUsingFreeCount = false;
                }

                if (!sendFailed)
                    break;

                ConnectionFinder.getInstance().getMessageSender();
                ShareMessage stickerMessage = (ShareMessage) chatMessage;
                // The sticker is sent by its URL, resource id and text.
                Observable observable = AppDataStore.getChatHandler().sendMessageWithSticker(stickerMessage.stickerUrl, stickerMessage.resId, stickerMessage.text,
                        chatSession.getThread(), stickerMessage.getMessage().getEntityID(), 0);
                ErrorNotifier errorConsumer = new ErrorNotifier(6);
                MessageSendObserver observer = new MessageSendObserver(this, 0);
                try {
                    observable.doOnError(errorConsumer).subscribe(observer);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    CrashReporter.throwIfFatal(e);
                    RxUtils.reportError(e);
                    NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                    npe.initCause(e);
                    throw npe;
                }

                chargeMessage(unitPrice.msgChatPrice, isUsingFreeCount);
                break;
            }

            case 72: {
                // Gifts skip the VIP and free-message gate. Only the gem balance against giftPrice
                // is checked, and a shortfall opens BalanceNotEnoughDialog and sends nothing.
                VoiceMessage voiceMessage = (VoiceMessage) chatMessage;
                int moneyInputString = voiceMessage.giftPrice;
                Context context3 = getContext();
                String t = this.targetJid;
                if (!AccountHelper.getInstance().hasGems(moneyInputString)) {
                    BalanceNotEnoughDialog.show(context3, t);
                    return;
                }
                ConnectionFinder.getInstance().getMessageSender();
                Observable observable = AppDataStore.getChatHandler().sendMessageWithGift(voiceMessage.forMsgId, voiceMessage.isVip,
                        voiceMessage.isAskFor, voiceMessage.giftId, voiceMessage.giftPrice, chatSession.getThread(),
                        voiceMessage.getMessage().getEntityID(), voiceMessage.giftSource, voiceMessage.sid, 0).map(new app.chat.MessageWrapperMapper());
                ErrorNotifier throwableConsumer = new ErrorNotifier(4);
                ErrorHandler errorHandler = new ErrorHandler(5);
                Action noOpAction = Preconditions.EMPTY_ACTION;
                MessageSendObserver observer = new MessageSendObserver(this, 0);
                try {
                    // Only onNext reaches MessageSendObserver. Errors go to ErrorHandler,
                    // completion is a no-op, and the empty consumer handles the subscription.
                    LambdaObserver lambdaObserver = new LambdaObserver<ChatMessage>(observer::onNext, errorHandler, noOpAction, io.reactivex.internal.functions.Functions.emptyConsumer());
                    try {
                        observable.doOnError(throwableConsumer).subscribe(lambdaObserver);
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        CrashReporter.throwIfFatal(e);
                        RxUtils.reportError(e);
                        NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                        npe.initCause(e);
                        throw npe;
                    }
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    CrashReporter.throwIfFatal(e);
                    RxUtils.reportError(e);
                    NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                    npe.initCause(e);
                    throw npe;
                }

                // Gems are taken directly, not through chargeMessage, so VIP accounts pay for
                // gifts too. For example, 120 gems minus a 30-gem gift leaves 90.
                long gemPrice = voiceMessage.giftPrice;
                VCProto.AccountInfo accountInfo = AccountHelper.getInstance().getAccountInfo();
                if (accountInfo != null && accountInfo.userAccount != null) {
                    accountInfo.userAccount.gemsBalance = accountInfo.userAccount.gemsBalance - gemPrice;
                    AccountManager.getInstance().setAccountInfo(accountInfo);
                }

                // After the send, a known prop opens its dialog; an unknown id ends quietly.
                VCProto.VPBProp prop = LiveHelper.findPropById(voiceMessage.giftId);
                if (prop != null) {
                    showPropDialog(prop);
                    return;
                }
                break;
            }
        }
    }

    @Override
    public final void hideInputPanel() {
        UIHelper.applyTopSystemBarInsets(this.binding.header);
        ConstraintLayout constraintLayout = this.binding.contentContainer;
        int topMargin1 = ((ViewGroup.MarginLayoutParams) constraintLayout.getLayoutParams()).topMargin;
        int contentStart = constraintLayout.getPaddingStart();
        int contentTop = constraintLayout.getPaddingTop();
        int contentEnd = constraintLayout.getPaddingEnd();
        int contentBott = constraintLayout.getPaddingBottom();
        ChatActivityBinding chatBinding = this.binding;
        View[] contentView = new View[]{chatBinding.sendShadow, chatBinding.recordShadow};
        int[] contentViewMb = new int[2];
        for (int i = 0; i < 2; i++) {
            contentViewMb[i] = ((ViewGroup.MarginLayoutParams) contentView[i].getLayoutParams()).bottomMargin;
        }

        ChatActivityBinding panelBinding = this.binding;
        View[] emojiPanelContainer = new View[]{panelBinding.stickerPanel.getRoot(), panelBinding.emojiPanel};
        // This array holds top margins, in the same order as emojiPanelContainer.
        int[] emojiPaddingStart = new int[2];
        for (int i = 0; i < 2; i++) {
            emojiPaddingStart[i] = ((ViewGroup.MarginLayoutParams) emojiPanelContainer[i].getLayoutParams()).topMargin;
        }

        View root = this.binding.getRoot();
        WindowInsetsAdjuster adjuster = new WindowInsetsAdjuster(this, constraintLayout, topMargin1, emojiPanelContainer, emojiPaddingStart,
                contentStart, contentTop, contentEnd, contentBott, contentView, contentViewMb);
        ViewCompat.setOnApplyWindowInsetsListener(root, adjuster);
        // Asks for insets to be dispatched now, so the adjuster runs without waiting for the next
        // inset change.
        ViewCompat.requestApplyInsets(this.binding.getRoot());
    }

    @Override
    public final void notifyVisibilityChanged(boolean isVisible) {
        super.notifyVisibilityChanged(isVisible);
        binding.footer.onVisibilityChanged(isVisible);
        if (!isVisible) {
            if (inviteTimerDisposable != null) {
                DisposableUtils.dispose(inviteTimerDisposable);
            }
        } else {
            scheduleRefresh();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_message_content;
    }

    @Override
    public final int getVideoChatPrice() {
        if (unitPrice != null) {
            return unitPrice.videoChatPrice;
        }
        return -1;
    }

    /**
     * Each item carries its own price and useFree flag. No affordability check is made in this
     * method, so callers must check before selecting. sendGiftMessage, for example, checks
     * hasGems first.
     */
    @Override
    public final void onItemSelected(ListItem item) {
        ChatSession chatSession = this.threadHolder;
        switch (item.getType()) {
            case 0: {
                HeaderItem headerItem = (HeaderItem) item;
                ConnectionFinder.getInstance().getMessageSender();
                co.weldania.core.dao.Thread thread = chatSession.getThread();
                // A null entity id sends a new text message rather than resending an existing one.
                Observable observable = AppDataStore.getChatHandler().sendMessageWithText(headerItem.title, thread, null, 0, null);
                ErrorNotifier errorConsumer = new ErrorNotifier(5);
                MessageSendObserver observer = new MessageSendObserver(this, headerItem);
                try {
                    observable.doOnError(errorConsumer).subscribe(observer);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    CrashReporter.throwIfFatal(e);
                    RxUtils.reportError(e);
                    NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                    npe.initCause(e);
                    throw npe;
                }
                chargeMessage(headerItem.count, headerItem.selected);
                break;
            }
            case 1: {
                SectionItem sectionItem = (SectionItem) item;
                ConnectionFinder.getInstance().getMessageSender();
                // The section item's title is passed as the recording path and its timestamp as
                // the audio length.
                Observable observable = AppDataStore.getChatHandler().sendMessageWithRecord(sectionItem.title, sectionItem.timestamp,
                        chatSession.getThread(), null, null);
                ErrorNotifier throwableConsumer = new ErrorNotifier(5);
                MessageSendObserver observer = new MessageSendObserver(this, sectionItem);
                try {
                    observable.doOnError(throwableConsumer).subscribe(observer);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    CrashReporter.throwIfFatal(e);
                    RxUtils.reportError(e);
                    NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                    npe.initCause(e);
                    throw npe;
                }
                chargeMessage(sectionItem.count, sectionItem.selected);
                break;
            }
            case 2: {
                MaterialItem materialItem = (MaterialItem) item;
                ConnectionFinder.getInstance().getMessageSender();
                VCProto.Material material = materialItem.material;
                String name = material.name;
                String id = material.id;
                String thumbUrl = material.thumbUrl;
                Observable observable = AppDataStore.getChatHandler().sendMessageWithSticker(thumbUrl, id, name,
                        chatSession.getThread(), null, 0);
                ErrorNotifier errorNotifier = new ErrorNotifier(6);
                MessageSendObserver observer = new MessageSendObserver(this, materialItem);
                try {
                    observable.doOnError(errorNotifier).subscribe(observer);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    CrashReporter.throwIfFatal(e);
                    RxUtils.reportError(e);
                    NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                    npe.initCause(e);
                    throw npe;
                }
                chargeMessage(materialItem.price, materialItem.useFree);
                break;
            }
            case 3: {
                VpbPropItem vpbPropItem = (VpbPropItem) item;
                // A non-empty title, such as "gift_button" set by sendGiftMessage, is handed to
                // the observer. Otherwise the observer is built without one.
                if (!TextUtils.isEmpty(vpbPropItem.title)) {
                    ConnectionFinder.getInstance().getMessageSender();
                    Requests.sendGift(chatSession, vpbPropItem.prop, vpbPropItem.selected,
                            vpbPropItem.expireAt, "message", null, 0)
                            .subscribe(new MessageSendObserver(this, vpbPropItem.title));
                } else {
                    ConnectionFinder.getInstance().getMessageSender();
                    Requests.sendGift(chatSession, vpbPropItem.prop, vpbPropItem.selected,
                            vpbPropItem.expireAt, "message", null, 0)
                            .subscribe(new MessageSendObserver(this));
                }

                // Gems are reduced by the prop's gemsPrice whatever the free flag says.
                long gemPrice = vpbPropItem.prop.gemsPrice;
                VCProto.AccountInfo accountInfo = AccountHelper.getInstance().getAccountInfo();
                if (accountInfo != null && accountInfo.userAccount != null) {
                    accountInfo.userAccount.gemsBalance = accountInfo.userAccount.gemsBalance - gemPrice;
                    AccountManager.getInstance().setAccountInfo(accountInfo);
                }

                // Active props open their dialog. Any other prop has its text preloaded into the
                // sticker cache instead.
                if (PropUtils.isPropActive(vpbPropItem.prop)) {
                    this.showPropDialog(vpbPropItem.prop);
                } else if (!PropUtils.isPropActive(vpbPropItem.prop)) {
                    StickerCache.getInstance().preload(PropUtils.getPropText(vpbPropItem.prop));
                }
                break;
            }
            // Types 4 and 6 throw ClassCastException. Any type not listed sends nothing, but still
            // reaches the permission request.
            case 4:
                throw new ClassCastException();
            case 6:
                throw new ClassCastException();
        }

        // Reached after every type that does not throw, so notification permission is requested
        // after each send from the picker.
        NotifyPermission.getInstance().requestIfNeeded(requireActivity());
    }

    @Override
    public final void onAccountInfoLoaded(VCProto.AccountInfo info) {
        if (info != null && adapter != null) {
            List items = adapter.items;
            if (items != null && items.size() > 0) {
                if (adapter.items.get(0) instanceof UserProfileMessage) {
                    UserProfileMessage userProfileView = (UserProfileMessage) adapter.items.get(0);
                    adapter.notifyItemChanged(0);
                }
            }
        }
    }

    @Override
    public final void onReadyToDisplay() {
        this.isResumed = true;
        showPlanMessage();
    }

    public final void showPlanMessage() {
        // Both paths that can satisfy these conditions call this method: the ready signal and,
        // presumably, the arrival of the config. Whichever comes last inserts the row. It is
        // appended at the end, the list scrolls to it, and null jump fields are logged as empty
        // strings.
        if (isResumed && !planMsgShown) {
            if (planMsgConfig != null
                    && !TextUtils.isEmpty(planMsgConfig.msgContent)
                    && adapter != null
                    && binding != null && isAdded()) {
                progressItem = new PlanMessage(planMsgConfig, targetJid);
                adapter.items.add(progressItem);
                adapter.notifyItemInserted(adapter.items.indexOf(progressItem));
                planMsgShown = true;
                AnalyticsEvents.logServerMessage("event_server_message_show", targetJid, planMsgConfig.msgContent,
                        planMsgConfig.jumpMsg == null ? "" : planMsgConfig.jumpMsg,
                        planMsgConfig.jumpUrl == null ? "" : planMsgConfig.jumpUrl);
                binding.messageList.scrollToPosition(adapter.items.size() - 1);
            }
        }
    }

    public final void subscribeMessages() {
        // The source runs on the io scheduler and results arrive on the main thread.
        // bindToLifecycle ends the stream with the fragment's lifecycle.
        if (messageStreamDisposable != null) {
            DisposableUtils.dispose(messageStreamDisposable);
        }
        LoadingFunc loadingFunc = new LoadingFunc(this, 0);
        messageStreamDisposable = new SourceEmitter(loadingFunc, 4).compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingFunc(this, 1), new ThreadListLoader(11), Preconditions.EMPTY_ACTION);
    }

    @Override
    public final void showInputPanel() {
        VCProto.UnitPrice defaultPrice = new VCProto.UnitPrice();
        defaultPrice.msgChatPrice = 1;
        defaultPrice.videoChatPrice = -1;
        defaultPrice.vipChatPrice = 100;
        defaultPrice.jid = this.targetJid;
        this.unitPrice = defaultPrice;

        String t = this.targetJid;
        AnchorPriceCallback callback = new AnchorPriceCallback(this);
        LiveHelper.loadUnitPrice(bindToLifecycle(), t, callback);

        loadMessages();
    }

    public final void setInputState(int state) {
        // The adapter must be non-null. With an empty list this scrolls to position -1. The footer
        // switches state with animation enabled.
        binding.messageList.setAllowDispatcher(false);
        binding.messageList.scrollToPosition(adapter.items.size() - 1);
        binding.footer.setState(state, true);
    }

    @Override
    public final void refreshMessages() {
        if (this.binding != null) {
            View focusView = this.binding.footer.getFocusView();

            if (focusView != null) {
                UIHelper.hideSystemKeyBoard(this.getContext(), focusView);
                focusView.clearFocus();
            }
        }
    }

    /**
     * The recorder's bottom margin goes back to 0 along with it.
     */
    public final void hideBottomPanel() {
        if (this.binding == null) {
            return;
        }
        binding.overlayFrame.setVisibility(View.GONE);

        // The cast requires recorderView to sit in a ConstraintLayout.
        ViewGroup.MarginLayoutParams layoutParam = (ConstraintLayout.LayoutParams) this.binding.recorderView.getLayoutParams();
        layoutParam.bottomMargin = 0;
        this.binding.recorderView.setLayoutParams(layoutParam);
    }

    /**
     * Added to the dismiss-listener hub in onActivityCreated; the contains check keeps a recreated
     * activity from adding it twice. It is removed in onDestroy.
     */
    public final BillingDismissListener accountListenerHolder = new BillingDismissListener(this, 0);

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ArrayList list = DismissListenerHub.getInstance().listeners;
        BillingDismissListener listener = accountListenerHolder;
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    @Override
    public final void onChange(VCProto.AccountInfo accountInfo) {
        if (this.binding != null) {
            binding.stickerPanel.getRoot().post(new ChatDeferredAction(this, 2));
        }
    }

    @Override
    public final void onConfigurationChange(ConfigurationChange action) {
        if (action.changedKey.equals("is_open_translate")) {
            if (ConfigurationPreferences.getInstance().readBoolean("is_open_translate")) {
                if (binding != null) {
                    if (this.translateTipDisposable != null) {
                        DisposableUtils.dispose(this.translateTipDisposable);
                    }
                    fadeInLayout(binding.sendShadow, new FadeAnimationListener(this, 0));
                    return;
                }
            } else {
                hideTranslateTip();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (planMsgDisposable != null) {
            planMsgDisposable.dispose();
            planMsgDisposable = null;
        }

        if (binding != null) {
            binding.messageList.setTouchEventListener(null);
        }
        ConnectionFinder.getInstance().getAudioPlayer().stop();
        // Clearing both uploader listeners keeps the shared uploader from calling back into this
        // destroyed fragment.
        ConnectionFinder.getInstance().getUploader().progressListener = null;
        ConnectionFinder.getInstance().getUploader().completeListener = null;
        ConnectionFinder.getInstance().getConversations().listeners.remove(this);
        DismissListenerHub.getInstance().removeListener(accountListenerHolder);
        ConfigurationPreferences.getInstance().removeListener(this);

        Disposable disposable = translateTipDisposable;
        if (disposable != null) {
            DisposableUtils.dispose(disposable);
        }

        Disposable hideTimer = hideTimerDisposable;
        if (hideTimer != null) {
            DisposableUtils.dispose(hideTimer);
        }

        Disposable inviteTimer = inviteTimerDisposable;
        if (inviteTimer != null) {
            DisposableUtils.dispose(inviteTimer);
        }

        if (binding != null) {
            ChatActivityBinding binding = this.binding;
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), null);
        }
        LocalBroadcastManager.getInstance(App.instance).unregisterReceiver(deleteConversationReceiver);
        StoryLineTip snackbar = storyLineTip;
        if (snackbar != null) {
            snackbar.dismiss();
            storyLineTip = null;
        }
    }

    public final void hideTranslateTip() {
        // Cancels the tip's timer before fading out, so the timer cannot act on the tip later.
        // Without a binding, nothing happens.
        if (binding == null) {
            return;
        }
        if (this.translateTipDisposable != null) {
            DisposableUtils.dispose(this.translateTipDisposable);
        }
        fadeOutLayout(this.binding.sendShadow);
    }

    @Override
    public final ImageView getCoverImage() {
        return this.binding.moreButton;
    }

    /**
     * Called from both scrollToBottom and onLoadMoreStart, so every registration here guards
     * against duplicates. The conversation listener is added only if absent, the config listener
     * is removed before being added, and the receiver is unregistered before being registered.
     * unitPrice must already be non-null because msgChatPrice is read.
     */
    public final void initChatViews() {
        setupRecyclerView(this.binding.messageList);
        InputStateController callback = new InputStateController(this);
        inputStateController = callback;
        this.binding.messageList.setTouchEventListener(callback);
        this.binding.footer.setTargetJid(this.targetJid);
        this.binding.footer.setRoot(getRoot());
        this.binding.footer.bindUserUi();
        this.binding.footer.setAnchorInfo(unitPrice);
        this.binding.footer.setInputStateController(inputStateController);

        this.binding.emojisView.setOnStickerClickListener(this);
        this.binding.emojisView.setEmojisPrice(unitPrice.msgChatPrice);
        this.binding.emojisView.setAnchorJid(targetJid);
        this.binding.emojisView.setRoot(getRoot());
        this.binding.voiceButton.setOnClickListener(new ChatClickListener(this, 0));
        if (!ConnectionFinder.getInstance().getConversations().listeners.contains(this)) {
            ConnectionFinder.getInstance().getConversations().listeners.add(this);
        }
        // The official account, where targetJid equals currentUserId, gets the official name and
        // no report button or invite polling.
        if (TextUtils.equals(this.targetJid, this.currentUserId)) {
            this.binding.header.setTargetName(getString(R.string.official));
        } else {
            ChatSession session = this.threadHolder;
            UserProfile userProfile = session.userProfile;
            if (userProfile != null) {
                this.binding.header.setTargetName(userProfile.getName());
                this.binding.header.setIcon(session.userProfile.getAvatarUrl());
                this.binding.footer.setUserName(session.userProfile.getName());
            }
            this.binding.header.showReport();
            this.scheduleRefresh();
        }
        this.binding.header.setSource(source);
        this.binding.header.setTargetJid(targetJid);
        this.binding.recorderView.setTouchDispatcher(this.binding.footer);
        this.binding.recorderView.setListener(new ClickHandler(this, 6));
        this.binding.recorderView.attachToView(this.binding.footer);
        ConfigurationPreferences.getInstance().removeListener(this);
        ConfigurationPreferences.getInstance().addListener(this);
        IntentFilter intentFilter = new IntentFilter("com.obnotro.livchat.ACTION_DELETE_CONVERSATION");
        LocalBroadcastManager.getInstance(this.getContext()).unregisterReceiver(this.deleteConversationReceiver);
        LocalBroadcastManager.getInstance(this.getContext()).registerReceiver(this.deleteConversationReceiver, intentFilter);
    }

    /**
     * The model travels in the fragment's argument Bundle. The success Runnable is wrapped in a
     * TaggedCallback and set directly on the dialog.
     */
    public final void showUnlockDialog(UnlockMessageModel model, Runnable r) {
        UnlockMessageDialog unlockMessageFragment = new UnlockMessageDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("unlock_message_model", model);
        unlockMessageFragment.setArguments(bundle);
        unlockMessageFragment.onUnlockSuccess = new TaggedCallback(r, 12);
        unlockMessageFragment.show(getChildFragmentManager(), "UnlockMessageFragment");
    }

    /**
     * A paid picture or video that the user unlocked: it and its stored message need no paying any
     * more, so it opens at once from now on.
     */
    public static void markUnlocked(ChatMessage message) {
        if (message instanceof SystemMessage) {
            ((SystemMessage) message).needPay = false;
        } else if (message instanceof TipMessage) {
            ((TipMessage) message).needPay = false;
        }
        // The stored row is updated as well as the in-memory flag, so a reload from the database
        // stays unlocked.
        Message stored = message.getMessage();
        if (stored != null) {
            stored.setNeedPay(false);
            DaoCore.updateEntity(stored);
        }
    }

    /**
     * The picture message that a sent gift unlocked (MessageSendObserver): its row shows the picture
     * from now on.
     */
    public final void showUnlocked(Message unlocked) {
        if (adapter == null || unlocked == null) {
            return;
        }
        // Rows are matched by stored message id. Every matching row is marked replied and redrawn,
        // and rows without a stored message are skipped.
        for (int i = 0; i < adapter.items.size(); i++) {
            Object item = adapter.items.get(i);
            if (item instanceof CallMessage && ((CallMessage) item).getMessage() != null
                    && unlocked.getId().equals(((CallMessage) item).getMessage().getId())) {
                ((CallMessage) item).isReply = true;
                adapter.notifyItemChanged(i);
            }
        }
    }

    public final boolean sendGiftMessage(VCProto.VPBProp prop, long msgId) {
        // Returns true only when the gift was sent; a null prop returns false at once. A msgId of
        // 0 or more is carried in expireAt, and a negative one leaves expireAt unset. item.id
        // holds the gem price used for the balance check.
        if (prop != null) {
            VpbPropItem item = new VpbPropItem();
            item.prop = prop;
            item.id = prop.gemsPrice;
            item.selected = true;
            if (msgId >= 0L) {
                item.expireAt = msgId;
            }

            getContext();
            getSourceId();
            if (AccountHelper.getInstance().hasGems(item.id)) {
                item.title = "gift_button";
                onItemSelected(item);
                return true;
            }
            // When gems are short, the recharge sheet opens, but only over a live
            // VideoChatActivity. Its trigger depends on msgId: -1 gives "star_ask_for_gifts", and
            // 5 gives "star_ask_for_gifts_unlock".
            String eventTrigger = "star_ask_for_gifts";
            AnalyticsEvents.logChatroomShowRecharge(prop.id, "star_ask_for_gifts");
            FragmentActivity activity = getActivity();
            if (UIHelper.isActivityAlive(activity) && activity instanceof VideoChatActivity) {
                BuyCoinFragment.newInstance(msgId >= 0L ? "star_ask_for_gifts_unlock" : eventTrigger,
                        getRoot(), false)
                        .show(((VideoChatActivity) activity).getSupportFragmentManager(), BuyCoinFragment.class.getSimpleName());
            }
        }

        return false;
    }

    @Override
    public final void onThreadUpdated(co.weldania.core.dao.Thread thread, ChatMessage message) {
        // Updates for other threads are ignored before the base class sees them.
        if (!this.isCurrentThread(thread)) {
            return;
        }

        super.onThreadUpdated(thread, message);
        if (message instanceof LinkMessage) {
            AnalyticsEvents.sendEvent("event_user_receive_video_invite_show", AnalyticsEvents.params("star_jid", targetJid, "targetJid", accountJid));
        }

        this.showStoryLineQuestion(message);

        if (message instanceof TranslatableMessage) {
            TranslatableMessage translatableMessage = (TranslatableMessage) message;
            SensitiveInfo sensitiveInfo = translatableMessage.sensitiveInfo;
            // Policy 3 wins over 2 when both are set. A message with only policy 1 passes this
            // check but returns without a tip.
            if (sensitiveInfo != null && (sensitiveInfo.hasPolicy(1)
                    || sensitiveInfo.hasPolicy(2)
                    || sensitiveInfo.hasPolicy(3))) {
                String content2;
                if (translatableMessage.sensitiveInfo.hasPolicy(3)) {
                    content2 = App.instance.getResources().getString(R.string.porn_sen_receiver_tip);
                } else if (translatableMessage.sensitiveInfo.hasPolicy(2)) {
                    content2 = App.instance.getResources().getString(R.string.offline_sen_tip);
                } else {
                    return;
                }
                showWarningTip(content2);
            }
        }
    }

    /**
     * The chat screen's view is set up by scrollToBottom, which runs the base's tryLazyLoad
     * itself and then builds the chat views; so the view is inflated here as BaseFragment2 does, and
     * scrollToBottom takes the place of the base's initViews/tryLazyLoad pair (each runs once).
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        scrollToBottom();
        return binding.getRoot();
    }

    @Override
    public final void scrollToBottom() {
        // TARGET_JID and the default price (showInputPanel) are read by initChatViews
        tryLazyLoad();
        initChatViews();

        boolean isOfficial = TextUtils.equals(this.targetJid, this.currentUserId);
        if (!isOfficial) {
            EntryType entryType = EntryType.ENTRY_TYPE_CHAT;
            ComponentRegistry registry = GiftRegistryHolder.instance;
            if (registry != null && registry.getEntry(entryType) != null
                    && GiftRegistryHolder.instance.getEntry(entryType).enabled) {
                if ((binding == null ? null : binding.bottomPanel) != null) {
                    ComponentHolder componentHolder = GiftRegistryHolder.instance.getEntry(entryType);
                    componentHolder.attachViews(binding == null ? null : binding.bottomPanel, null,
                            new PropSelectCallback(this));
                }
            }
        }

        if (planMsgDisposable != null) {
            planMsgDisposable.dispose();
        }
        PlanMsgCallback callback = new PlanMsgCallback(this);
        // The plan request's result and error both go to the same PlanMsgCallback, and the call is
        // scheduled on the main thread through RxUtils.subscribeOnMain.
        planMsgDisposable = RxUtils.subscribeOnMain(ApiProvider.requestPlanMsg(), new ApiResponseConsumer(callback, 5),
                new ErrorConsumer(callback, 1));

        subscribeMessages();

        showWarningTip(App.instance.getResources().getString(R.string.msg_reminder_tips));

        ChatSession threadHolder = this.threadHolder;
        this.showStoryLineQuestion(threadHolder != null ? threadHolder.lastMessage : null);
        this.updateFreeMessageBanner();
    }

    /**
     * The warning tip's hide, run 5 seconds after it shows: the tip slides back out of view, then
     * its container goes and hideAction runs. A tip whose activity has gone is left to its detach
     * listener (ViewAttachStateListener), which cancels this runnable and hides the container.
     */
    public static Runnable warningTipHider(Action hideAction, Activity activity, SingleTextBinding warningTip, ViewGroup container) {
        return () -> {
            if (!UIHelper.isActivityAlive(activity)) {
                return;
            }
            View tip = warningTip.getRoot();
            // Clearing the tag stops showWarningTip from trying to remove a runnable that has
            // already run.
            tip.setTag(null);
            tip.animate().translationY(-tip.getHeight()).setDuration(200L).withEndAction(() -> {
                container.setVisibility(View.GONE);
                try {
                    hideAction.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        };
    }

    public final void showWarningTip(String tipText) {
        // A single tip view inside emojiPanel is reused. More than one child clears the container,
        // and a child that cannot be bound as a warning tip is removed and inflated again. The
        // detach listener is attached only to a freshly inflated tip.
        if (binding == null || !UIHelper.isActivityAlive(getActivity())) {
            return;
        }
        BillingManager2 hideAction = new BillingManager2(14);

        ConstraintLayout container = binding.emojiPanel;
        Activity activity = UIHelper.getActivityFromView(container);
        if (!UIHelper.isActivityAlive(activity)) {
            return;
        }

        container.setVisibility(View.VISIBLE);
        if (container.getChildCount() > 1) {
            container.removeAllViews();
        }

        SingleTextBinding warningTip = null;
        if (container.getChildCount() == 1) {
            try {
                warningTip = (SingleTextBinding) androidx.databinding.DataBindingUtil.bind(container.getChildAt(0));
            } catch (Exception e) {
                container.removeAllViews();
                warningTip = null;
            }
        }

        if (warningTip == null) {
            warningTip = (SingleTextBinding) androidx.databinding.DataBindingUtil.inflate(
                    LayoutInflater.from(container.getContext()), R.layout.warning_tip, container, true);
            warningTip.getRoot().addOnAttachStateChangeListener(new ViewAttachStateListener(warningTip, container));
        }
        warningTip.titleView.setText(tipText);
        View content = warningTip.getRoot();

        // Any running slide and any pending hide stored in the view's tag are cancelled. A second
        // call 3 seconds after the first therefore resets the countdown to a full 5 seconds from
        // the second call.
        content.animate().setUpdateListener(null);
        content.animate().setListener(null);
        content.animate().cancel();
        if (content.getTag() instanceof Runnable) {
            content.removeCallbacks((Runnable) content.getTag());
        }
        Runnable dismissRunnable = warningTipHider(hideAction, activity, warningTip, container);
        content.setTag(dismissRunnable);
        content.animate().translationY(0.0F).setDuration(200L).start();
        content.postDelayed(dismissRunnable, 5000L);
    }

    @Override
    public final void onLoadMoreStart() {
        initChatViews();
        subscribeMessages();
    }

    public final void showStoryLineQuestion(ChatMessage msg) {

        if (binding == null || msg == null) {
            return;
        }

        String answer2 = null;
        if (storyLineTip != null) {
            storyLineTip.dismiss();
            storyLineTip = null;
        }

        int y = DeviceUtils.dipToPixels(App.instance, 10);
        FragmentActivity activity = getActivity();
        ConstraintLayout container = binding.bottomPanel;
        String t = targetJid;

        chat.answer.StoryLineHolder hideAction = new chat.answer.StoryLineHolder(this, y);
        if (UIHelper.isValidActivity(activity)
                && msg instanceof StoryMessage
                && msg.categoryId == 1L
                && msg.categoryContent instanceof QuestionMessage) {

            StoryMessage answerMessage = (StoryMessage) msg;
            ChatMessage m = answerMessage;
            boolean isQuestionNeedTranslate;
            listener.MessageListener extra;
            if (m.categoryId == 1L && (extra = m.categoryContent) instanceof QuestionMessage) {
                // isQuestionNeedTranslate is true once useChoice holds a selection, and the card
                // is then skipped.
                isQuestionNeedTranslate = !TextUtils.isEmpty(((QuestionMessage) extra).useChoice);
            } else {
                isQuestionNeedTranslate = true;
            }

            // a question that already has a selected answer is not shown again
            if (!isQuestionNeedTranslate) {
                ArrayList answers = ((QuestionMessage) msg.categoryContent).answers;
                if (answers != null && !answers.isEmpty()) {
                    QuestionMessage content = (QuestionMessage) msg.categoryContent;

                    LayoutInflater inflater = LayoutInflater.from(activity);
                    ActionListBinding2 question = (ActionListBinding2) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_story_line_question, container, true);
                    question.getRoot().bringToFront();
                    UIHelper.applyTopSystemBarInsetMargin(question.rightLayout);
                    String answer1;
                    // With one answer, only the title is set and the subtitle is hidden. With two
                    // or more, the first two answers are used.
                    if (answers.size() < 2) {
                        answer1 = (String) answers.get(0);
                    } else {
                        answer1 = (String) answers.get(0);
                        answer2 = (String) answers.get(1);
                    }

                    question.titleView.setText(answer1);
                    TextView secondAnswer = question.subtitleView;
                    secondAnswer.setText(answer2);
                    if (TextUtils.isEmpty(answer2)) {
                        secondAnswer.setVisibility(View.GONE);
                    }

                    StoryLineTip tip = new StoryLineTip(question, container, hideAction);
                    storyLineTip = tip;
                    question.setClickListener(new AnswerClickListener(answer1, answer2, tip, answerMessage, t, content, hideAction));
                    View questionCard = question.leftLayout;
                    questionCard.animate().translationY(0.0F).setDuration(400L).start();
                    // The tip is shown on the next frame, after the card has been laid out and its
                    // slide has begun.
                    questionCard.post(tip::show);
                }
            }
        }
    }

    public final void updateFreeMessageBanner() {
        // The banner shows only for a non-VIP with a non-zero server freeMsgs value and a non-zero
        // personal free balance, and only while freeMsgsEnabled is set. Its text shows the
        // server's freeMsgs value, not the personal balance.
        int freeMessageCount = AccountHelper.getInstance().getFreeMsgsBalance();
        if (!AccountHelper.getInstance().isVip() && !AccountHelper.isVip()) {
            VCProto.MainInfoResponse response = AccountManager.getInstance().getMainInfoCopy();
            if ((response != null ? response.freeMsgs : 0) != 0 && freeMessageCount != 0) {
                if (freeMsgsEnabled == false) {
                    return;
                }
                binding.stickerPanel.getRoot().setVisibility(View.VISIBLE);
                VCProto.MainInfoResponse response1 = AccountManager.getInstance().getMainInfoCopy();
                binding.stickerPanel.prizeTag.setText(App.instance.getString(R.string.consume_free_message_remain_message,
                        Integer.valueOf(response1 != null ? response1.freeMsgs : 0)));
                binding.stickerPanel.playGameButton.setOnClickListener(new ChatClickListener(this, 1));
                binding.stickerPanel.prizeIcon.setOnClickListener(new ChatClickListener(this, 2));

                Resources resources = getResources();
                Resources.Theme theme = getContext().getTheme();
                Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_free_message_coin, theme);
                if (drawable != null) {
                    // setCompoundDrawables draws nothing without bounds, so the icon is sized to
                    // 22 dp square first.
                    int size = DimenUtils.dpToPx(22.0F);
                    drawable.setBounds(0, 0, size, size);
                }
                binding.stickerPanel.playGameButton.setCompoundDrawables(drawable, null, null, null);
                binding.stickerPanel.prizeText.setOnClickListener(new ChatClickListener(this, 3));
                return;
            }
        }

        // When hidden, the banner takes the message list's top and bottom padding with it, while
        // the side padding is kept.
        binding.stickerPanel.getRoot().setVisibility(View.GONE);
        int paddingStart = binding.messageList.getPaddingStart();
        int paddingEnd = binding.messageList.getPaddingEnd();
        binding.messageList.setPadding(paddingStart, 0, paddingEnd, 0);
    }

    @Override
    public final boolean isLoading() {
        InputStateController controller = inputStateController;
        if (controller != null && controller.pendingAction != 0) {
            controller.finishGiftSend();
            return false;
        }
        return true;
    }

    public final void scheduleRefresh() {
        // Polls at once and then every 5 seconds on the computation scheduler. Each tick is mapped
        // through LoadingFunc on io. Nothing is scheduled without a target or a binding.
        if (inviteTimerDisposable != null) {
            DisposableUtils.dispose(inviteTimerDisposable);
        }

        if (!TextUtils.isEmpty(targetJid) && binding != null) {
            io.reactivex.Observable bindLifecycled = io.reactivex.Observable.interval(0L, 5L, TimeUnit.SECONDS, Schedulers.computation())
                    .compose(bindToLifecycle());
            io.reactivex.Observable mapped = bindLifecycled.subscribeOn(Schedulers.io()).map(new LoadingFunc(this, 3));
            inviteTimerDisposable = mapped.subscribeOn(Schedulers.io())
                    .subscribe(new MessageListener(3), new ErrorHandler(25), Preconditions.EMPTY_ACTION);
        }
    }

    /**
     * Registered in initChatViews and unregistered in onDestroy. It acts only on the
     * delete-conversation action with a non-empty jid.
     */
    public final BroadcastReceiver deleteConversationReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if (action == null) {
                return;
            }

            if (action.equals("com.obnotro.livchat.ACTION_DELETE_CONVERSATION")) {
                String jid = intent.getStringExtra("jid");
                if (!TextUtils.isEmpty(jid)) {
                    // 删除的是当前页面
                    if (TextUtils.equals(targetJid, jid)) {
                        // 关闭页面
                        Activity activity = getActivity();
                        if (UIHelper.isValidActivity(activity)) {
                            activity.finish();
                        }
                    }
                }
            }
        }
    };

}
