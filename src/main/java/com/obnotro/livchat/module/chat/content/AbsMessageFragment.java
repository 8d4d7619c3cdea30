/*
 * Drives one chat thread's message screen: it loads the thread through ConnectionFinder's message
 * loader and lists its messages in a ChatMessageList whose rows setupRecyclerView binds per
 * message class. The list is kept oldest at the top as messages are appended at the bottom,
 * removed, or prepended a page at a time. Date dividers and the previousTime/nextTime links
 * between same-side neighbours are kept in step with each change. Taps and long presses open the
 * picture viewer, prop animations, video chats or a popup menu, and send results go to analytics.
 * Most list methods read the adapter without a null check, so setupRecyclerView has to run before
 * messages flow.
 */
package com.obnotro.livchat.module.chat.content;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.weldania.core.dao.Message;
import co.weldania.core.types.AnchorVideoInfo;
import co.weldania.xmpp.XMPPManager;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.header.MessageChatHeader;
import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.api.RequestParams;
import com.obnotro.livchat.module.chat.content.user.MessageUserFragment;
import com.obnotro.livchat.module.dialog.ChatTask;
import com.obnotro.livchat.module.display.DisplayPictureActivity;
import com.obnotro.livchat.module.live.CallState;
import com.obnotro.livchat.module.live.CloudAnchorManager;
import com.obnotro.livchat.module.live.LiveActivity;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.module.live.SourceEmitter;
import com.obnotro.livchat.module.live.adapter.ReceivedEmojiItemProvider;
import com.obnotro.livchat.module.live.adapter.SentEmojiItemProvider;
import com.obnotro.livchat.module.live.view.ChatMessageItem;
import com.obnotro.livchat.module.live.view.SentMessageItem;
import com.obnotro.livchat.module.mine.VideoActivity;
import com.obnotro.livchat.module.notify.NotifyManager;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.DateUtils;
import com.obnotro.livchat.utility.UIHelper;

import app.account.AccountHelper;
import app.account.AccountInfoListener;
import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.chat4.ChatBridge;
import taskcallbacks.DefaultCallback;
import taskcallbacks.ThreadListLoader;
import app.chat.ConnectionFinder;
import app.chat.MessageListener;
import chatcore.MessageLoader;
import app.chat.MessageMapper;
import app.chat.MessageUtils;
import app.chat.message3.ChatMessageList;
import app.chat.message3.PlanMessage;
import app.chat.message3.PlanMessageViewHolder;
import app.chat.message.ChatMessage;
import app.chat.message.MessageDirection;
import app.chat.message.MessageType;
import chat.thread.ChatAdapter;
import chatthread.PropAnimationHelper;
import compat.ReceiverCompat;
import app.jalrito.CompositeCallback;
import app.settings.ServiceConfig;
import app.config2.PermissionGroups;
import app.config2.AppConstants;
import app.analytics.AppDataStore;
import io.reactivex.disposables.Disposable;
import chat.delegate.BlindBoxGroupItemDelegate;
import chat.delegate.BlindBoxItemDelegate;
import androidx.collection.ArrayMap;
import io.reactivex.schedulers.Schedulers;
import app.fragment.BaseFragment2;
import gift.DemandGiftItem;
import gift.ReceiverGiftItem;
import gift.SendGiftItem;
import chat.invite.ChatInviteItem;
import app.adapter.BaseItemDelegate;
import app.chat5.LoadMoreScrollListener;
import app.chat5.MessageInputHost;
import io.reactivex.android.schedulers.AndroidSchedulers;
import chat.item.ReceiverManagerItem;
import app.chat3.LikeMeMatchTextItem;
import app.chat.message2.CallMessage;
import app.chat.message2.ChatMessageBase;
import app.chat.message2.ContentMessage;
import app.chat.message2.CountdownMessage;
import app.chat.message2.EmptyMessage;
import app.chat.message2.GiftMessage;
import app.chat.message2.ImageMessage;
import app.chat.message2.LinkMessage;
import app.chat.message2.MatchURelationMessage;
import app.chat.message2.MediaMessage;
import app.chat.message2.MessageBase;
import app.chat.message2.NoticeMessage;
import app.chat.message2.ProfileCardMessage;
import app.chat.message2.RedPacketMessage;
import app.chat.message2.ShareMessage;
import app.chat.message2.StickerMessage;
import app.chat.message2.StoryMessage;
import app.chat.message2.SystemMessage;
import app.chat.message2.TipMessage;
import app.chat.message2.TranslatableMessage;
import app.chat.message2.UserProfileMessage;
import app.chat.message2.VoiceMessage;
import com.obnotro.livchat.utility.PermissionUtils;
import chat.items.ReceiverGiftPictureItem;
import chat.items.ReceiverPictureItem;
import chat.items.SendPictureItem;
import app.message.action.ActionMenuAdapter;
import app.message.action.PictureSaveAction;
import propertyutil.PropUtils;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import redpacketitem.RedPacketItem;
import session.ChatSession;
import chat.live.LiveInviteGroupItemDelegate;
import chat.live.LiveInviteItemDelegate;
import download.StickerCache;
import chat.item2.ReceiverStoryQaAdapter;
import chat.item2.ReceiverVideoCallAdapter;
import handler.ClickHandler;
import app.chat.item.ChatReceiverTextViewHolder;
import app.chat.item.ChatSendTextViewHolder;
import app.chat.message2.TranslateState;
import typeflow.BinderGroup;
import app.download.callback.CallbackHandler;
import app.messages.vcard.VCardMessageItem;
import chat.call.ReceiverVideoCallItem;
import chat.call.SenderVideoCallItem;
import app.chat.voice.ReceivedVoiceItem;
import app.chat.voice.SendVoiceItem;
import web.jump.adapter.WebJumpItemBinder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Subclasses supply the binding type T and may override the hooks that are empty or return -1 here
 * (onMessageSend, onReadyToDisplay, getVideoChatPrice, getSourceId, the account callbacks);
 * everything else is shared list and lifecycle handling.
 */
public abstract class AbsMessageFragment<T extends ViewDataBinding> extends BaseFragment2<T> implements MessageInputHost, ChatAdapter, MessageListener, AccountInfoListener {
    /**
     * The one session for this screen: isCurrentThread, onResume and subscribeToMessageUpdates
     * take its thread, showContentView and addHeaderProfile its userProfile, and refreshMessages
     * its jid. Being final, every callback sees the same object.
     */
    public final ChatSession threadHolder = new ChatSession();
    /**
     * Set only by setupRecyclerView; onDestroy detaches its adapter and views so the list drops
     * its row views.
     */
    public MessageChatRecycleView messageList;
    /** The loading row LoadMoreScrollListener puts above the oldest message, made once. */
    public ChatMessage pendingItem;
    /**
     * tryLazyLoad fills this with ServiceConfig's help-service id, not the account's own jid;
     * showContentView and refreshMessages compare it with targetJid to treat the help chat
     * differently.
     */
    public String currentUserId;
    /**
     * The signed-in user's jid from the user info copy; it stays null if that copy is missing, and
     * it goes to analytics and to the ChatTask in subscribeToMessageUpdates.
     */
    public String accountJid;
    /**
     * The peer's jid from the TARGET_JID intent extra; loading, the long-press menu check, the
     * adapter title and the video-chat intent all key on it.
     */
    public String targetJid;
    /**
     * startVideoChat sets this before launching the call; onResume reloads the thread only while
     * it is true and needsRefresh is false.
     */
    public boolean videoChatStarted;
    /**
     * The latest subscription from onResume or subscribeToMessageUpdates, disposed in onDestroy.
     */
    public Disposable disposable;
    /**
     * Analytics value, "yes" or "no", set in tryLazyLoad from the account's isVip flag.
     */
    public String vipStatus = "no";
    /**
     * Filled in tryLazyLoad from AccountHelper's gems balance and passed as the user-id argument
     * of every analytics call here; it stays 0 when account info is missing.
     */
    public long userId = 0;
    /**
     * Null until setupRecyclerView; its items run top to bottom, oldest first, mixing messages,
     * date dividers, the profile card and loading rows.
     */
    public ChatMessageList adapter;
    public boolean needsRefresh = true;
    /**
     * Created in the constructor, so it is bound to the looper of the thread that builds the
     * fragment.
     */
    public final Handler handler;
    /**
     * Replaced in setupRecyclerView; showOlderPage clears its loadingMore flag once a page is in
     * so scrolling can ask for more.
     */
    public LoadMoreScrollListener scrollListener;
    /**
     * The loading row that showOlderPage removes before inserting an older page; null means there
     * is nothing to remove.
     */
    public StickerMessage lastMessage;
    public PlanMessage progressItem;
    /**
     * Set from the SOURCE intent extra in tryLazyLoad, which may turn it into null.
     */
    public String source = "";
    public int pageIndex = 0;
    /**
     * Passed as the source to startVideoChat when a video-call card or empty-message row is
     * tapped.
     */
    public String chatRoomType = "chatroom";
    /**
     * step and storyId are forwarded unchanged as the "step" and "story_id" extras of the
     * LiveActivity intent.
     */
    public int step = -1;
    public String storyId = "";

    public AbsMessageFragment() {
        handler = new Handler();
    }

    /**
     * Scans from the bottom and returns the first row that is neither a PlanMessage nor without a
     * stored record, so dividers and the profile card are passed over. Example: items [divider, A,
     * B, plan] give B. The result is null when the list has fewer than two items, when nothing
     * qualifies, or when the scan throws.
     */
    public static ChatMessage findLastMessage(MessageUserFragment absMessageFragment) {
        try {
            ChatMessageList chatMessageList = absMessageFragment.adapter;
            // The size test is strictly greater than one, so a list holding a single message still
            // yields null.
            if (chatMessageList != null && chatMessageList.items != null && absMessageFragment.adapter.items.size() > 1) {
                for (int i10 = absMessageFragment.adapter.items.size() - 1; i10 >= 0; i10--) {
                    ChatMessage item = absMessageFragment.adapter.getItem(i10);
                    if (!((item instanceof PlanMessage) || item.getMessage() == null)) {
                        return item;
                    }
                }
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Reports a gift send with the gift's name, id and price; an ask-for gift is always labelled
     * "star_ask_for_gifts", whatever giftSource the caller passed.
     */
    public static void reportGiftEvent(MessageUserFragment fragment, String result, String reason, VoiceMessage giftMessage, String giftSource) {
        String eventSource = giftMessage.isAskFor ? "star_ask_for_gifts" : giftSource;
        AnalyticsEvents.reportSendGift("gift", fragment.vipStatus, "", giftMessage.giftName, giftMessage.giftId, result, reason,
                fragment.userId, fragment.accountJid, fragment.targetJid, giftMessage.giftPrice, 0, eventSource);
    }

    /**
     * Maps the message type's index to one analytics label and the fields that label needs; an
     * index with no case reports nothing. Paid kinds pass their payPrice, gifts go through
     * reportSendGift, and the invite case adds the anchor's invite count.
     */
    public static void reportSendEvent(MessageUserFragment fragment, String result, String reason, ChatMessage message, boolean resend) {
        switch (message.messageType.getIndex()) {
            case 12:
                AnalyticsEvents.reportSendMessage("text", fragment.vipStatus, "", "", "", result, reason, fragment.userId,
                        fragment.accountJid, fragment.targetJid, 0, 0);
                return;
            case 22:
                AnalyticsEvents.reportSendMessage("voice", fragment.vipStatus, "", "", "", result, reason, fragment.userId,
                        fragment.accountJid, fragment.targetJid, 0, 0);
                return;
            case 42: {
                SystemMessage imageMessage = (SystemMessage) message;
                AnalyticsEvents.reportSendMessage("image", fragment.vipStatus, "", "", "", result, reason, fragment.userId,
                        fragment.accountJid, fragment.targetJid, imageMessage.payPrice, 0);
                return;
            }
            case 52: {
                TipMessage videoMessage = (TipMessage) message;
                AnalyticsEvents.reportSendMessage("short_video", fragment.vipStatus, "", "", "", result, reason, fragment.userId,
                        fragment.accountJid, fragment.targetJid, videoMessage.payPrice, 0);
                return;
            }
            case 62: {
                ShareMessage emojiMessage = (ShareMessage) message;
                AnalyticsEvents.reportSendMessage("emoji", fragment.vipStatus, emojiMessage.text, "", "", result, reason,
                        fragment.userId, fragment.accountJid, fragment.targetJid, 0, 0);
                return;
            }
            case 72: {
                VoiceMessage giftMessage = (VoiceMessage) message;
                // Resend wins over ask-for: a resent ask-for gift is reported as "resend", a fresh
                // ask-for gift as "star_ask_for_gifts", and any other fresh gift as "gift_button".
                String giftSource = resend ? "resend" : giftMessage.isAskFor ? "star_ask_for_gifts" : "gift_button";
                AnalyticsEvents.reportSendGift("gift", fragment.vipStatus, "", giftMessage.giftName, giftMessage.giftId, result,
                        reason, fragment.userId, fragment.accountJid, fragment.targetJid, giftMessage.giftPrice, 0, giftSource);
                return;
            }
            case 82:
                AnalyticsEvents.reportSendMessage("map", fragment.vipStatus, "", "", "", result, reason, fragment.userId,
                        fragment.accountJid, fragment.targetJid, 0, 0);
                return;
            case 111: {
                AccountHelper.getInstance();
                // Without account info or an anchor account the invite count sent is 0.
                VCProto.AnchorAccount anchorAccount;
                if (AccountHelper.getAccountInfo() != null) {
                    anchorAccount = AccountHelper.getAccountInfo().anchorAccount;
                } else {
                    anchorAccount = null;
                }
                AnalyticsEvents.reportSendMessage("invite_video_chat", fragment.vipStatus, "", "", "", result, reason,
                        fragment.userId, fragment.accountJid, fragment.targetJid, 0,
                        anchorAccount != null ? anchorAccount.inviteVideoCounts : 0);
                return;
            }
            case 502: {
                MediaMessage demandMessage = (MediaMessage) message;
                AnalyticsEvents.reportSendMessage("star_ask_for_gifts", fragment.vipStatus, "", demandMessage.giftName,
                        demandMessage.giftId, result, reason, fragment.userId, fragment.accountJid, fragment.targetJid,
                        demandMessage.giftPrice, 0);
                return;
            }
            default:
                return;
        }
    }

    /** The time of the message's stored record; 0 for none (a divider, a header or no item). */
    public static long messageTime(ChatMessage message) {
        if (message == null || message.getMessage() == null || message.getMessage().getDate() == null) {
            return 0L;
        }
        return message.getMessage().getDate().getMillis();
    }

    /** Whether the item is a message on the sending side; rows of one side group by time. */
    public static boolean isSentSide(Object item) {
        return item instanceof ChatMessage && ((ChatMessage) item).messageType.getDirection() == MessageDirection.DirectionSend;
    }

    /**
     * Builds a divider row whose text is the time formatted by DateUtils.formatRelativeTime; the
     * divider carries no stored record, so messageTime gives 0 for it.
     */
    public static ContentMessage createDateDivider(long time) {
        String text = DateUtils.formatRelativeTime(time, DateUtils.defaultTimeFormatter);
        ContentMessage divider = new ContentMessage();
        divider.content = text;
        divider.messageType = MessageType.Divider;
        return divider;
    }

    /**
     * Plays the prop's animation in the cover image view; if starting it throws, the view is
     * hidden so nothing half-shown stays on screen.
     */
    public final void showPropDialog(VCProto.VPBProp vPBProp) {
        try {
            PropAnimationHelper.play(getPropAnimView(), vPBProp, new MessageChatEmpty());
        } catch (Exception e10) {
            e10.printStackTrace();
            getPropAnimView().setVisibility(View.GONE);
        }
    }

    /**
     * The account-listener callbacks here do nothing; the listener is registered in
     * onActivityCreated and removed in onDestroy.
     */
    public void onAccountInfoLoaded(VCProto.AccountInfo accountInfo) {
    }

    public void onAccountInfoFailed() {
    }

    @Override
    public void showInputPanel() {
        fetchThreadAccount();
    }

    /**
     * Loads the messages for targetJid and processes them off the main thread. One
     * MessageLoadCallback maps the loaded value on the IO scheduler, and two more receive the
     * success or the error on the main thread; the int passed to each selects its role.
     */
    public final void fetchThreadAccount() {
        MessageLoader messageLoader = ConnectionFinder.getInstance().getMessageLoader();
        String target = targetJid;
        Single single = messageLoader.loadMessages(target);
        Scheduler io = Schedulers.io();
        Single scheduled = single.observeOn(io);
        MessageLoadCallback mapper = new MessageLoadCallback(this, 1);
        // bindToLifecycle ends the stream with the fragment's lifecycle, so a load still running
        // when the screen goes away does not reach the callbacks.
        Single loaded = scheduled.map(mapper).subscribeOn(io).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle());
        MessageLoadCallback onSuccess = new MessageLoadCallback(this, 2);
        MessageLoadCallback onError = new MessageLoadCallback(this, 3);
        loaded.subscribe(onSuccess, onError);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with removeAccountListener in onDestroy; without the removal the shared
        // AccountManager would keep this fragment referenced.
        AccountManager.getInstance().addAccountListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the last reload or update subscription so its callback cannot touch the destroyed
        // views.
        if (disposable != null) {
            disposable.dispose();
        }
        // unregisterReceiver throws when the receiver was never registered, which happens if
        // tryLazyLoad did not run, so the call is wrapped.
        if (getContext() != null) {
            try {
                getContext().unregisterReceiver(closeDialogReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Detaching the adapter lets the RecyclerView release its view holders and the adapter's
        // binders, which reference this fragment.
        if (messageList != null) {
            messageList.setAdapter(null);
            messageList.removeAllViews();
        }
        AccountManager.getInstance().removeAccountListener(this);
        // Clears a value on the shared ConnectionFinder that outlives this screen.
        ConnectionFinder.getInstance().routeSelector = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // canReuse is true while the screen is paused; onThreadUpdated plays incoming gift
        // animations only while it is false, that is, while this chat is in the foreground.
        ConnectionFinder.getInstance().canReuse = true;
    }

    @Override
    public final void onRequestPermissionsResult(
            final int requestCode,
            final String[] permissions_,
            final int[] grantResults) {
        // A result can arrive after the activity is gone; nothing is done then.
        if (!UIHelper.isActivityAlive(getActivity())) {
            return;
        }
        // For these request codes the permissions not granted are asked for again through
        // PermissionUtils. Code 7 is the camera request made by startVideoChat; getContext is cast
        // to AppCompatActivity, which the hosting activity must be.
        if (requestCode == 3 || requestCode == 257 || requestCode == 7 || requestCode == 8) {
            String[] deniedPermissions = PermissionUtils.filterGranted(permissions_, grantResults);
            PermissionUtils.requestPermissions((AppCompatActivity) getContext(), deniedPermissions, null);
        }
        super.onRequestPermissionsResult(requestCode, permissions_, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the chat as in the foreground for onThreadUpdated and clears pending
        // notifications, since the user is now looking at the chat.
        ConnectionFinder.getInstance().canReuse = false;
        NotifyManager.cancelAll();
        // On return from a video chat started here, and only if needsRefresh is false, the thread
        // is reloaded so messages sent during the call show. MessageUtils is created lazily on the
        // shared ConnectionFinder, as in subscribeToMessageUpdates.
        if (!needsRefresh && videoChatStarted) {
            ConnectionFinder instance = ConnectionFinder.getInstance();
            if (instance.call == null) {
                instance.call = new MessageUtils();
            }
            MessageUtils messageUtils = (MessageUtils) instance.call;
            co.weldania.core.dao.Thread thread = threadHolder.getThread();
            ChatTask task = new ChatTask(3, messageUtils, thread);
            disposable = app.rx.RxUtils.subscribeOnMain(new SourceEmitter(task, 4), new MessageLoadCallback(this, 0));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cancels the shared counter when the screen stops so it does not keep running in the
        // background.
        if (ConnectionFinder.getInstance().getCounter() != null) {
            ConnectionFinder.getInstance().getCounter().cancel();
        }
    }

    @Override
    public void onChange(VCProto.AccountInfo newValue) {
    }

    @Override
    public void onThreadUpdated(co.weldania.core.dao.Thread thread, ChatMessage message) {
        // Messages for any other thread are ignored.
        if (isCurrentThread(thread)) {
            if (message instanceof VoiceMessage) {
                // A VoiceMessage is filled in with its prop's details before it is shown. The prop
                // animation plays only while the screen is resumed, and the prop's text is shown
                // as a message when the prop is not active.
                VoiceMessage voiceMessage = (VoiceMessage) message;
                voiceMessage = LiveHelper.fillPropDetails(voiceMessage);
                message = voiceMessage;
                if (ConnectionFinder.getInstance().canReuse == false) {
                    VCProto.VPBProp vPBProp = LiveHelper.findPropById(voiceMessage.giftId);
                    showPropDialog(vPBProp);
                    if (!PropUtils.isPropActive(vPBProp))
                        StickerCache.getInstance().showMessage(PropUtils.getPropText(vPBProp));
                }

            }
            // The message is appended before ClickHandler is started for its thread on the IO
            // scheduler; appendMessage needs the message's record and date.
            appendMessage(message);
            co.weldania.core.dao.Thread thread_ = message.getMessage().getThread();
            ClickHandler clickHandler = new ClickHandler(thread_, 2);
            app.rx.RxUtils.subscribeOnIo(new SourceEmitter(clickHandler, 4));
        }
    }

    @Override
    public void onMessageReceived(ChatMessage message) {
        // Only rows already in the list are redrawn; indexOf relies on the message's equals to
        // find it.
        int indexOfMessage = adapter.items.indexOf(message);
        if (adapter.items.contains(message) && indexOfMessage != -1)
            adapter.notifyItemChanged(adapter.items.indexOf(message));
    }

    @Override
    public final void tryLazyLoad() {
        // The order matters: the intent is read first so that targetJid, accountJid and source are
        // set before showInputPanel starts the load that uses targetJid.
        beforeLazyLoad();
        showLoading(true);
        Activity activity = getActivity();
        // With a dead activity none of these are read, and the load starts with whatever values
        // the fields already hold.
        if (UIHelper.isActivityAlive(activity)) {
            AccountManager.getInstance().getUserInfoCopy();
            currentUserId = ServiceConfig.instance.getXmppHelpService();
            targetJid = activity.getIntent().getStringExtra("TARGET_JID");
            if (AccountManager.getInstance().getUserInfoCopy() != null) {
                accountJid = AccountManager.getInstance().getUserInfoCopy().jid;
            }
            source = activity.getIntent().getStringExtra("SOURCE");
        }
        showInputPanel();
        NotifyManager.cancelAll();
        IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        if (getContext() != null) {
            // From API 33 the receiver is registered through ReceiverCompat; onDestroy unregisters
            // it in either case.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ReceiverCompat.register(getContext(), closeDialogReceiver, filter);
            } else {
                getContext().registerReceiver(closeDialogReceiver, filter);
            }
        }
        // vipStatus and userId are set only when user info, account info and its userAccount all
        // exist; otherwise they keep "no" and 0 for analytics.
        if (AccountManager.getInstance().getUserInfoCopy() != null && AccountManager.getInstance().getAccountInfoCopy() != null && AccountManager.getInstance().getAccountInfoCopy().userAccount != null) {
            userId = AccountHelper.getInstance().getGemsBalance();
            vipStatus = AccountManager.getInstance().getAccountInfoCopy().userAccount.isVip ? "yes" : "no";
        }
    }

    /**
     * Adds one new message at the bottom, inserting a date divider first when needed, and links it
     * to the previous bottom row. The message must have a stored record with a date, which is read
     * unchecked. The list is then scrolled to its end.
     */
    public final void appendMessage(ChatMessage message) {
        long lastMessageDate = message.getMessage().getDate().getMillis();

        // A date divider goes in front of a message sent more than a minute after the previous one.
        if (adapter.items.size() == 0) {
            ChatMessageList adapter = this.adapter;
            ContentMessage contentMessage = createDateDivider(lastMessageDate);
            adapter.items.size();
            adapter.items.add(contentMessage);
            adapter.notifyDataSetChanged();

        } else if (this.adapter.items.size() - 2 > 0) {
            ChatMessage prevItem_ = this.adapter.getItem(this.adapter.items.size() - 1);

            if (prevItem_.getMessage() != null && prevItem_.getMessage().getDate() != null && Math.abs(prevItem_.getMessage().getDate().getMillis() - lastMessageDate) > 60 * 1000) {
                ChatMessageList adapter = this.adapter;
                ContentMessage contentMessage = createDateDivider(lastMessageDate);
                adapter.items.size();
                adapter.items.add(contentMessage);
                adapter.notifyDataSetChanged();
            }
        }
        // The previous row is whatever is now last, which may be the divider just added; its
        // messageTime is 0, so a message after a divider gets previousTime 0 when the sides match.
        if (adapter != null && adapter.items != null && !adapter.items.isEmpty()) {
            ChatMessage prevItem = null;
            Object lastItem = adapter.items.get(adapter.items.size() - 1);
            if (lastItem instanceof ChatMessage) {
                prevItem = (ChatMessage) lastItem;
            }
            if (prevItem != null) {
                long date = messageTime(message);
                // The new message and the previous last item are linked through nextTime and
                // previousTime only when isSentSide gives the same result for both. Otherwise the
                // previous item's nextTime is cleared to 0.
                if (isSentSide(message) == isSentSide(prevItem)) {
                    prevItem.nextTime = date;
                    message.previousTime = messageTime(prevItem);
                } else
                    prevItem.nextTime = 0L;
            } else
                message.previousTime = 0L;
            // The new message is the bottom row, so nothing follows it yet.
            message.nextTime = 0L;

            this.adapter.notifyDataSetChanged();
        }

        ChatMessageList adapter = this.adapter;
        adapter.items.size();
        adapter.items.add(message);
        adapter.notifyDataSetChanged();
        // Scrolls to the last index after the add so the new message is visible.
        messageList.scrollToPosition(this.adapter.items.size() - 1);
    }

    /**
     * Turns a loaded page into rows for the top of the list. Profile items go first, then every
     * item with a stored record in page order; nulls and other recordless items are dropped. Date
     * dividers are then inserted, and neighbours are linked within the page and across to the
     * adapter's current first row. Each kept message must have a date. The adapter is read, so
     * this must run before the page is added to it.
     */
    public final ArrayList insertDateDividers(final List list) {
        ArrayList<ChatMessage> page = new ArrayList<>();
        ArrayList<ChatMessage> timeList = new ArrayList<>();
        int i = 0;
        int i1 = 0;
        while (i1 < list.size()) {
            ChatMessage item = (ChatMessage) list.get(i1);
            if (item instanceof UserProfileMessage) {
                page.add(item);
            } else if (item != null && item.getMessage() != null) {
                timeList.add(item);
            }
            i1++;
        }
        page.addAll(timeList);
        long lastTime = 0;
        // lastTime starts at the adapter's first dated row, the oldest one shown, and stays 0 when
        // the adapter is empty or has no dated row.
        if (adapter != null && adapter.items != null && !adapter.items.isEmpty()) {
            for (Object item : adapter.items) {
                if ((item instanceof ChatMessage) && (((ChatMessage) item).getMessage() == null || ((ChatMessage) item).getMessage().getDate() == null)) {
                    continue;
                } else if (item instanceof ChatMessage) {
                    lastTime = ((ChatMessage) item).getMessage().getDate().getMillis();
                    break;
                }
            }
        }
        ChatMessage chatMessage;
        for (int index = 0; index < timeList.size(); index++) {
            chatMessage = timeList.get(index);
            long date = chatMessage.getMessage().getDate().getMillis();
            // Each message is compared with the one before it in the page, and the first with
            // lastTime. Example with an empty adapter and messages at 10:00:00, 10:00:30 and
            // 10:02:00: the first is far from 0 and gets a divider, the second is 30 s on and gets
            // none, the third is 90 s on and gets one.
            if (Math.abs(lastTime - date) > 60 * 1000) {
                ContentMessage dateMsg = createDateDivider(date);
                // The position is looked up again each time because earlier dividers have shifted
                // the list.
                int position = page.indexOf(chatMessage);
                page.add(position, dateMsg);
            }
            lastTime = date;
        }
        // Second pass over the whole page, including dividers and profile items. Neighbours get
        // each other's time only when isSentSide agrees for both, and 0 otherwise. On the first item,
        // preMessage is null.
        if (!page.isEmpty()) {
            boolean isLeft = false;
            ChatMessage preMessage = null;
            while (i < page.size()) {
                ChatMessage current = page.get(i);
                boolean next_right = isSentSide(current);
                boolean cur_right = isSentSide(preMessage);
                if (cur_right == next_right) {
                    current.previousTime = messageTime(preMessage);
                } else if (current instanceof ChatMessage)
                    current.previousTime = 0L;
                if (preMessage != null) {
                    if (cur_right == next_right) {
                        preMessage.nextTime = messageTime(current);
                    } else if (preMessage instanceof ChatMessage) {
                        preMessage.nextTime = 0L;
                    }
                }
                i += 1;
                preMessage = current;
            }

            // Links the end of the page to the adapter's current first item. That first item's
            // previousTime points back into the page, so the page is treated as coming before what
            // is already shown. Both values stay 0 when isSentSide differs. Nothing is linked when the
            // adapter is empty.
            Object firsChat = null;
            long nextTime = 0;
            long previousTime = 0;
            if (adapter != null && adapter.items != null && !adapter.items.isEmpty()) {
                firsChat = adapter.items.get(0);
            }
            // isSentSide(null) is false, so an empty adapter leaves firsChat null and the
            // instanceof test skips the link.
            isLeft = isSentSide(firsChat);
            if (firsChat instanceof ChatMessage) {
                ChatMessage msg_lastest = page.get(page.size() - 1);
                if (isSentSide(msg_lastest) == isLeft) {
                    nextTime = messageTime((ChatMessage) firsChat);
                    previousTime = messageTime(msg_lastest);
                }
                ((ChatMessage) firsChat).previousTime = previousTime;
                msg_lastest.nextTime = nextTime;
            }
            return page;
        }
        return page;
    }

    @Override
    public void onMessageClick(ChatMessage message, View itemView) {
        if (message instanceof SystemMessage) {
            SystemMessage systemMessage = (SystemMessage) message;

            // The transition view is the sent or received picture view inside the row, chosen by
            // whether the type is SentPicture.
            DisplayPictureActivity.start(
                    getContext(),
                    itemView.findViewById(systemMessage.messageType == MessageType.SentPicture ? R.id.sned_pic : R.id.receiver_picture),
                    systemMessage.imageUrl);
        } else if (message instanceof ProfileCardMessage) {
            startVideoChat(chatRoomType);
        } else {
            VCProto.VPBProp vPBProp;
            if (message instanceof VoiceMessage) {
                vPBProp = LiveHelper.findPropById(((VoiceMessage) message).giftId);
                showPropDialog(vPBProp);
                if (!PropUtils.isPropActive(vPBProp))
                    StickerCache.getInstance().showMessage(PropUtils.getPropText(vPBProp));
            } else if (message instanceof TipMessage) {
                AnchorVideoInfo videoInfo = MessageMapper.toAnchorVideoInfo((TipMessage) message);
                VideoActivity.startWithVideoInfo(getContext(), videoInfo, targetJid, "message");
            } else if (message instanceof EmptyMessage) {
                startVideoChat(chatRoomType);
            }

        }

    }

    /**
     * A tap on a row's failed-send mark (ChatBridge hands it on; its first-commit name is
     * onMessageAction): the message is sent again (onMessageSend).
     */
    @Override
    public void onSendFailedClick(ChatMessage message) {
        onMessageSend(message);
    }

    @Override
    public final void onMessageLongClick(ChatMessage message, View view) {
        // The help and pay-help service chats offer no message menu.
        if (!TextUtils.equals(ServiceConfig.instance.getXmppHelpService(), targetJid) && !TextUtils.equals(XMPPManager.shared().getPayHelpServiceName(), targetJid)) {
            FragmentActivity activity = getActivity();
            if (UIHelper.isActivityAlive(activity)) {
                if (message instanceof TranslatableMessage) {
                    TranslatableMessage textMessage = (TranslatableMessage) message;
                    ReportAction reportListener = new ReportAction(this, message, 0);
                    String copyLabel = App.instance.getString(R.string.copy);
                    String deleteLabel = App.instance.getString(R.string.delete);
                    ArrayList list = new ArrayList<>();
                    String text = textMessage.text;
                    TranslateState translation = textMessage.translateState;
                    // Copy takes the translated text only when translation succeeded; in any other
                    // state the original text is copied.
                    String copyText = translation == TranslateState.TranslateSuccess ? textMessage.translatedText : text;
                    MessageMenuAction copyItem = new MessageMenuAction(copyLabel);
                    copyItem.payload = copyText;
                    list.add(copyItem);
                    // Across all branches, PictureSaveAction uses action 0 for delete and 1 for save.
                    list.add(new PictureSaveAction(deleteLabel, 0));
                    if (textMessage.messageType == MessageType.ReceivedText) {
                        list.add(0, new MessageMenuAction(App.instance.getString(R.string.report), reportListener, 0));
                    }
                    showMessageMenu(message, activity, view, list);
                    return;
                }
                if (message instanceof SystemMessage) {
                    SystemMessage pictureMessage = (SystemMessage) message;
                    ReportAction reportListener = new ReportAction(this, message, 1);
                    String saveLabel = App.instance.getString(R.string.save);
                    String deleteLabel = App.instance.getString(R.string.delete);
                    ArrayList list = new ArrayList<>();
                    // Save is left out for a picture that still needs paying for.
                    if (!pictureMessage.needPay) {
                        list.add(new PictureSaveAction(saveLabel, 1));
                    }
                    list.add(new PictureSaveAction(deleteLabel, 0));
                    if (pictureMessage.messageType == MessageType.ReceivedPicture) {
                        list.add(0, new MessageMenuAction(App.instance.getString(R.string.report), reportListener, 1));
                    }
                    showMessageMenu(message, activity, view, list);
                    return;
                }
                if (message instanceof CountdownMessage) {
                    FragmentActivity activity1 = getActivity();
                    ChatMessage voiceMessage = (CountdownMessage) message;
                    FragmentHolder reportListener = new FragmentHolder(this);
                    String deleteLabel = App.instance.getString(R.string.delete);
                    ArrayList list = new ArrayList<>();
                    list.add(new PictureSaveAction(deleteLabel, 0));
                    if (voiceMessage.messageType == MessageType.ReceivedVoice) {
                        list.add(0, new MessageMenuAction(App.instance.getString(R.string.report), reportListener, 2));
                    }
                    showMessageMenu(message, activity1, view, list);
                    return;
                }
                String deleteLabel = App.instance.getString(R.string.delete);
                ArrayList list = new ArrayList<>();
                list.add(new PictureSaveAction(deleteLabel, 0));
                showMessageMenu(message, activity, view, list);
            }
        }
    }

    /**
     * Shows the message's menu entries in a popup list at the row's view; an entry runs on the
     * message and closes the popup (ActionClickListener).
     */
    public static void showMessageMenu(ChatMessage message, Activity activity, View anchor, ArrayList actions) {
        // The popup is focusable and given a background, so a touch outside it dismisses it; its
        // width and height wrap the list of entries.
        RecyclerView menuList = new RecyclerView(activity);
        menuList.setLayoutManager(new LinearLayoutManager(activity));
        ActionMenuAdapter menu = new ActionMenuAdapter();
        menu.actions = actions;
        menu.message = message;
        menu.popup = new PopupWindow(menuList, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menu.popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        menu.popup.setOutsideTouchable(true);
        menuList.setAdapter(menu);
        menu.popup.showAsDropDown(anchor);
    }

    @Override
    public final void onMessageUpdated(ChatMessage message) {
        int removeAtPos = adapter.items.indexOf(message);

        // Nothing but the final removal happens when the message is not in the list.
        if (adapter != null && adapter.items != null && !adapter.items.isEmpty() && removeAtPos >= 0 && removeAtPos < adapter.items.size()) {
            ChatMessage currentChatMsg = null;
            if ((removeAtPos - 1) >= 0) {
                Object obj = adapter.items.get(removeAtPos - 1);
                if (obj instanceof ChatMessage) currentChatMsg = (ChatMessage) obj;
            }
            ChatMessage afterChatMsg = null;
            Object _obj = null;
            if ((removeAtPos + 1) < adapter.items.size()) {
                _obj = adapter.items.get(removeAtPos + 1);
                if (_obj instanceof ChatMessage) afterChatMsg = (ChatMessage) _obj;
            }
            // diff_data is true when isSentSide agrees for the two neighbours. Only then are they
            // linked across the gap; otherwise the links are cleared to 0.
            boolean diff_data = isSentSide(currentChatMsg) == isSentSide(afterChatMsg);
            if (currentChatMsg != null) {
                if (afterChatMsg != null) {
                    currentChatMsg.nextTime = diff_data ? messageTime(afterChatMsg) : 0;
                } else currentChatMsg.nextTime = 0;
                if (afterChatMsg != null) {
                    afterChatMsg.previousTime = diff_data ? messageTime(currentChatMsg) : 0;
                }
            } else {
                if (afterChatMsg != null) {
                    afterChatMsg.previousTime = 0;
                }
            }
            adapter.notifyDataSetChanged();
            // A divider directly above is orphaned when the next row is another divider or there
            // is none. Example: [divider, A, divider, B] with A removed leaves the first divider
            // followed by the second, so the first goes.
            if ((currentChatMsg instanceof ContentMessage) && ((afterChatMsg instanceof ContentMessage) || (afterChatMsg == null))) {
                adapter.items.remove(removeAtPos - 1);
                adapter.notifyItemRemoved(removeAtPos - 1);
            } else {
                // Otherwise a divider above is retitled with the following message's time, since
                // that message now opens the group.
                if ((currentChatMsg instanceof ContentMessage) && messageTime(afterChatMsg) != 0) {
                    ((ContentMessage) currentChatMsg).content = DateUtils.formatRelativeTime(messageTime(afterChatMsg), DateUtils.defaultTimeFormatter);
                }
                adapter.notifyItemChanged(removeAtPos - 1);
            }
        }

        // The index is looked up again because removing the divider above has shifted the message
        // up by one.
        if (removeAtPos != -1) {
            ChatMessageList adapter = this.adapter;
            int indexOfMessage_ = adapter.items.indexOf(message);
            adapter.items.remove(indexOfMessage_);
            adapter.notifyItemRemoved(indexOfMessage_);
        }
    }

    /**
     * Compares the threads by entity id; any null thread, session or empty id gives false rather
     * than a match.
     */
    public final boolean isCurrentThread(co.weldania.core.dao.Thread thread) {
        if (thread == null
                || TextUtils.isEmpty(thread.getEntityID())
                || threadHolder == null
                || threadHolder.getThread() == null) {
            return false;
        }
        return TextUtils.equals(thread.getEntityID(), threadHolder.getThread().getEntityID());
    }

    /**
     * Starts an outgoing video call to targetJid in LiveActivity. Camera permission is checked
     * first, and the call is started only when the connection is authenticated; otherwise a
     * connection-error toast is shown.
     */
    public final void startVideoChat(final String originSource) {
        FragmentActivity activity = getActivity();
        if (UIHelper.isActivityAlive(activity)) {
            // Without camera permission it is requested with code 7, which
            // onRequestPermissionsResult handles, and this tap does nothing more; the user has to
            // tap again after granting.
            if (!PermissionUtils.hasPermissions(activity, PermissionGroups.cameraPermissions)) {
                ActivityCompat.requestPermissions(activity, PermissionGroups.cameraPermissions, 7);
                return;
            }

            if (threadHolder != null) {
                // Set before launching so onResume knows to reload the thread when the user comes
                // back.
                videoChatStarted = true;

                String root = getRoot();
                ArrayMap eventParams = AnalyticsEvents.newParams();
                eventParams.put("root", root);
                AnalyticsEvents.sendEvent("event_user_click_video_chat", eventParams);

                Context context = getContext();
                String target = targetJid;
                FragmentManager myFragmentManager = getChildFragmentManager();
                String rootId = getRoot();
                String storyId_ = storyId;
                int step_ = step;
                int originalId = this.getSourceId();
                CallState callStatus = CallState.CALL;

                // Remove-then-add moves this fragment's child manager to the end of the shared
                // stack without duplicating it.
                LinkedList fragmentManagerList = CloudAnchorManager.getInstance().activityStack;
                if (myFragmentManager != null) {
                    fragmentManagerList.remove(myFragmentManager);
                    fragmentManagerList.add(myFragmentManager);
                }
                fragmentManagerList.size();
                VCProto.UserInfo vPBUserInfo = AccountManager.getInstance().getUserInfoCopy();
                String userJid = vPBUserInfo == null ? "" : vPBUserInfo.jid;

                if (!AppDataStore.getConnection().isAuthenticated()) {
                    Toast.makeText(context, context.getResources().getString(R.string.bad_internet_connection), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(context, LiveActivity.class);
                    intent.putExtra("EXTRA_ACCOUNT", userJid);
                    intent.putExtra("EXTRA_CONTACT", target);
                    intent.putExtra("EXTRA_CALL_STREAMS", "VIDEO");
                    intent.putExtra("EXTRA_CONVER_STATE", callStatus);
                    intent.putExtra("source", originSource);
                    intent.putExtra("root", rootId);
                    // The "price" extra is filled from getSourceId(), which is -1 unless a
                    // subclass overrides it.
                    intent.putExtra("price", originalId);
                    intent.putExtra("extra_cloud_anchors", true);
                    intent.putExtra("story_id", storyId_);
                    intent.putExtra("step", step_);
                    // The intent is started with NEW_TASK so the context it is started from need
                    // not be an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Builds the adapter and attaches it to the given list. Single classes get one binder through
     * register; grouped classes get a BinderGroup whose binders array lists the candidate rows and
     * whose linker picks the binder class for each item, usually a send and a receive variant. The
     * new adapter then replaces the field, and the old scroll listener is swapped for a fresh one.
     */
    public final void setupRecyclerView(MessageChatRecycleView newMessageLis) {
        this.messageList = newMessageLis;

        String contactUserJID = targetJid;
        String root = getRoot();
        ArrayList arrayList = new ArrayList();
        ChatMessageList adapter_ = new ChatMessageList(arrayList);
        adapter_.title = contactUserJID;
        // The bridge wraps the adapter and this fragment for the binders that take it instead of
        // the fragment; it forwards a row's failed-send tap to onSendFailedClick.
        ChatBridge bridge = new ChatBridge(10, adapter_, this);
        adapter_.register(UserProfileMessage.class, new VCardMessageItem());
        adapter_.register(ContentMessage.class, new ReceivedEmojiItemProvider(1));
        adapter_.register(StickerMessage.class, new SentMessageItem(1));
        adapter_.register(PlanMessage.class, new PlanMessageViewHolder());
        adapter_.register(MessageBase.class, new SentEmojiItemProvider(root));
        adapter_.register(ChatMessageBase.class, new DemandGiftItem(bridge, 1));

        BinderGroup textGroup = adapter_.registerGroup(TranslatableMessage.class);
        textGroup.binders = new BaseItemDelegate[]{new ChatSendTextViewHolder(this), new ChatReceiverTextViewHolder(this)};
        textGroup.withLinker(new ThreadListLoader(17));

        BinderGroup voiceGroup = adapter_.registerGroup(CountdownMessage.class);
        voiceGroup.binders = new BaseItemDelegate[]{new SendVoiceItem(this), new ReceivedVoiceItem(this)};
        voiceGroup.withLinker(new CallbackHandler(18));

        BinderGroup pictureGroup = adapter_.registerGroup(SystemMessage.class);
        pictureGroup.binders = new BaseItemDelegate[]{new SendPictureItem(this), new ReceiverPictureItem(this)};
        // Picture rows are split by messageType: SentPicture uses the send binder and every other
        // type the receive binder.
        pictureGroup.withLinker(item -> ((SystemMessage) item).messageType == MessageType.SentPicture ? SendPictureItem.class : ReceiverPictureItem.class);

        BinderGroup emojiGroup = adapter_.registerGroup(ShareMessage.class);
        emojiGroup.binders = new BaseItemDelegate[]{new BlindBoxGroupItemDelegate(this), new BlindBoxItemDelegate(this)};
        emojiGroup.withLinker(new CompositeCallback(18));

        BinderGroup videoCallGroup = adapter_.registerGroup(ProfileCardMessage.class);
        videoCallGroup.binders = new BaseItemDelegate[]{new SenderVideoCallItem(bridge), new ReceiverVideoCallItem(this)};
        videoCallGroup.withLinker(new DefaultCallback(18));

        BinderGroup giftGroup = adapter_.registerGroup(VoiceMessage.class);
        giftGroup.binders = new BaseItemDelegate[]{new SendGiftItem(this), new ReceiverGiftItem(this)};
        giftGroup.withLinker(new ThreadListLoader(18));

        BinderGroup demandGiftGroup = adapter_.registerGroup(MediaMessage.class);
        demandGiftGroup.binders = new BaseItemDelegate[]{new DemandGiftItem(this, 0)};
        demandGiftGroup.withLinker(new CallbackHandler(19));

        BinderGroup inviteGroup = adapter_.registerGroup(LinkMessage.class);
        inviteGroup.binders = new BaseItemDelegate[]{new ChatInviteItem(bridge)};
        // Groups with a single binder use a linker that always returns that binder's class.
        inviteGroup.withLinker(item -> ChatInviteItem.class);

        BinderGroup shortVideoGroup = adapter_.registerGroup(TipMessage.class);
        shortVideoGroup.binders = new BaseItemDelegate[]{new LiveInviteGroupItemDelegate(this), new LiveInviteItemDelegate(this)};
        shortVideoGroup.withLinker(new DefaultCallback(16));

        BinderGroup managerGroup = adapter_.registerGroup(GiftMessage.class);
        managerGroup.binders = new BaseItemDelegate[]{new ReceiverManagerItem(this)};
        managerGroup.withLinker(new ThreadListLoader(16));

        BinderGroup imageGroup = adapter_.registerGroup(MatchURelationMessage.class);
        imageGroup.binders = new BaseItemDelegate[]{new LikeMeMatchTextItem(this)};
        imageGroup.withLinker(new CallbackHandler(17));

        adapter_.register(ImageMessage.class, new ChatMessageItem(1));

        BinderGroup giftPictureGroup = adapter_.registerGroup(CallMessage.class);
        giftPictureGroup.binders = new BaseItemDelegate[]{new ReceiverGiftPictureItem(this)};
        giftPictureGroup.withLinker(item -> ReceiverGiftPictureItem.class);

        BinderGroup complexVideoCallGroup = adapter_.registerGroup(EmptyMessage.class);
        complexVideoCallGroup.binders = new BaseItemDelegate[]{new ReceiverVideoCallAdapter(this)};
        complexVideoCallGroup.withLinker(new CompositeCallback(17));

        BinderGroup storyGroup = adapter_.registerGroup(StoryMessage.class);
        storyGroup.binders = new BaseItemDelegate[]{new ReceiverStoryQaAdapter(this)};
        storyGroup.withLinker(new DefaultCallback(17));

        BinderGroup webJumpGroup = adapter_.registerGroup(NoticeMessage.class);
        webJumpGroup.binders = new BaseItemDelegate[]{new WebJumpItemBinder(this)};
        webJumpGroup.withLinker(item -> WebJumpItemBinder.class);

        BinderGroup redPacketGroup = adapter_.registerGroup(RedPacketMessage.class);
        redPacketGroup.binders = new BaseItemDelegate[]{new RedPacketItem(this)};
        redPacketGroup.withLinker(item -> RedPacketItem.class);

        adapter = adapter_;
        LoadMoreScrollListener listener = new LoadMoreScrollListener();
        // A fresh listener starts neither loading nor expecting more pages; removing the old one
        // first keeps a reused RecyclerView from holding two listeners.
        listener.loadingMore = false;
        listener.hasMoreMessages = false;
        newMessageLis.removeOnScrollListener(scrollListener);
        scrollListener = listener;
        listener.fragment = this;
        // No item animator, so the frequent notifyDataSetChanged calls redraw rows without change
        // animations.
        newMessageLis.setItemAnimator(null);
        newMessageLis.setAdapter(adapter);
        newMessageLis.setLayoutManager(new LinearLayoutManager(getContext()));
        newMessageLis.addOnScrollListener(scrollListener);
    }

    /**
     * Shows a load-more page above the messages already listed: the loading row (lastMessage) goes,
     * the page with its date dividers goes in at the top, and scrolling up may load more again.
     */
    public final void showOlderPage(List page) {
        if (!UIHelper.isValidActivity(getActivity()) || adapter == null) {
            return;
        }
        // The loading row is removed first so the page lands at the true top rather than below it.
        int loadingRow = lastMessage == null ? -1 : adapter.items.indexOf(lastMessage);
        if (loadingRow >= 0) {
            adapter.items.remove(loadingRow);
            adapter.notifyItemRemoved(loadingRow);
        }
        // Dividers and links are computed before the addAll because insertDateDividers reads the
        // adapter's current first row.
        ArrayList older = insertDateDividers(page);
        adapter.items.addAll(0, older);
        adapter.notifyItemRangeInserted(0, older.size());
        scrollListener.loadingMore = false;
    }

    /**
     * Puts a profile card at the head of the list for a named peer; nothing is added when
     * targetJid is empty or is the help service.
     */
    public final void addHeaderProfile(List list) {
        if (!TextUtils.isEmpty(targetJid) && !TextUtils.equals(targetJid, ServiceConfig.instance.getXmppHelpService())) {
            UserProfile yVar = threadHolder.userProfile;
            UserProfileMessage item = new UserProfileMessage();
            item.user = yVar;
            list.add(0, item);
        }
    }

    /** The view the gift animations play in: the screen's cover image (webp_anim_view). */
    public ImageView getPropAnimView() {
        return getCoverImage();
    }

    /** Before the first load the screen takes the window insets (MessageInputHost.hideInputPanel). */
    public void beforeLazyLoad() {
        hideInputPanel();
    }

    /** Loads the chat's thread and its messages. */
    public final void loadMessages() {
        fetchThreadAccount();
    }

    /** A tap on a video-call message or a video invite starts a video chat from this source. */
    public final void showServerPlanMessage(String source) {
        startVideoChat(source);
    }

    /** A page of messages is in the list (MessageLoadCallback). */
    public void onReadyToDisplay() {
    }

    /**
     * Sends a message of this chat again (a failed one, from its failed-send mark); the user chat
     * resends it by its type after the same checks as a new one.
     */
    public void onMessageSend(ChatMessage message) {
    }

    /** The target's price of a video chat; -1 when none is known. */
    public int getVideoChatPrice() {
        // The base knows no price and returns -1.
        return -1;
    }

    /**
     * The base returns -1; startVideoChat sends it as the "price" extra.
     */
    public int getSourceId() {
        return -1;
    }

    /**
     * The "root" extra that MessageChatActivity.start was given (where the chat was opened from),
     * which the video-call and gift events report.
     */
    public String getRoot() {
        Activity activity = getActivity();
        // Null when the fragment is not attached.
        return activity != null ? activity.getIntent().getStringExtra("root") : null;
    }

    /**
     * The thread is loaded: its message list shows, and the header the peer's name and avatar, known
     * now (CrashLogger.bind; the header was built before the load).
     */
    public final void showContentView() {
        if (messageList != null) {
            messageList.setVisibility(View.VISIBLE);
        }
        View header = getView() == null ? null : getView().findViewById(R.id.chat_header);
        UserProfile peer = threadHolder.userProfile;
        // The name and avatar are set only on a MessageChatHeader, only when the peer has a
        // non-empty name, and not in the help chat, whose id currentUserId holds.
        if (header instanceof MessageChatHeader && peer != null && !TextUtils.isEmpty(peer.getName()) && !TextUtils.equals(targetJid, currentUserId)) {
            ((MessageChatHeader) header).setTargetName(peer.getName());
            ((MessageChatHeader) header).setIcon(peer.getAvatarUrl());
        }
    }

    /** The thread could not be loaded: there are no messages to list, so the list is hidden. */
    public final void showEmptyView() {
        if (messageList != null) {
            messageList.setVisibility(View.GONE);
        }
    }

    /**
     * Ends a load: the loading indicator is hidden, and if the fragment is still attached to a
     * valid activity, true shows the content and false the empty view.
     */
    public final void refreshMessages(boolean first) {
        hideLoading();
        if (isAdded() && UIHelper.isValidActivity(getActivity())) {
            if (first) {
                showContentView();
                // Outside the help chat, and once the session knows the peer's jid, the peer's
                // account data is requested with that jid in a one-element array and the page size
                // as the action; AccountInfoCallback takes the result.
                if (!TextUtils.equals(currentUserId, targetJid) && threadHolder != null && !TextUtils.isEmpty(threadHolder.jid)) {
                    String[] strArrSplit = {threadHolder.jid};
                    app.rx.RxUtils.subscribeOnMain(ApiProvider.requestAccountService(RequestParams.create().put("targetJid", strArrSplit).put("action", Integer.valueOf(AppConstants.pageSize))), new AccountInfoCallback(this), new ThreadListLoader(11));
                    return;
                }
                return;
            }
            showEmptyView();
        }
    }

    // Reacts when the user leaves through the home or recent-apps key.
    public final BroadcastReceiver closeDialogReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // The home key and the recent-apps key both refresh through
            // MessageInputHost.refreshMessages(); any other reason is ignored.
            if (intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String stringExtra = intent.getStringExtra("reason");
                boolean zEquals = "homekey".equals(stringExtra);
                MessageInputHost messageInputHost = AbsMessageFragment.this;
                if (zEquals) {
                    messageInputHost.refreshMessages();
                } else if ("recentapps".equals(stringExtra)) {
                    messageInputHost.refreshMessages();
                }
            }
        }
    };

    /**
     * Asks for the thread's messages relative to the topmost real message shown. Dividers, loading
     * rows, the profile card and plan rows are skipped to find it, and the result goes to
     * MessageLoadCallback with selector 4.
     */
    public final void subscribeToMessageUpdates() {
        ConnectionFinder instance = ConnectionFinder.getInstance();
        if (instance.call == null) {
            instance.call = new MessageUtils();
        }
        MessageUtils messageUtils = (MessageUtils) instance.call;

        ChatMessage filterMsg = null;
        if (adapter.items.size() > 0) {
            int size = adapter.items.size();
            for (int i = 0; i < size; i++) {
                ChatMessage item = adapter.getItem(i);
                if (!(item instanceof ContentMessage) && !(item instanceof StickerMessage) && !(item instanceof UserProfileMessage) && !(item instanceof PlanMessage)) {
                    filterMsg = item;
                    break;
                }
            }
        }

        // lastMsg stays null when the list holds no real message, so ChatTask is given no message
        // to start from.
        Message lastMsg = null;
        if (filterMsg != null) {
            lastMsg = filterMsg.getMessage();
        }

        co.weldania.core.dao.Thread thread = threadHolder.getThread();
        ChatTask filter = new ChatTask(messageUtils, lastMsg, thread, accountJid);
        // Replaces the disposable field, so onDestroy disposes this subscription rather than an
        // earlier one.
        disposable = app.rx.RxUtils.subscribeOnMain(new SourceEmitter(filter, 4), new MessageLoadCallback(this, 4));
    }
}
