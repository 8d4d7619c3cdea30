/*
 * Implements several unrelated callback interfaces in one class. The int kind, fixed at
 * construction, picks the branch that runs, and the untyped target must hold whatever that branch
 * casts it to. The branches handle Rx completion, panel animation in live calls, chat-event
 * arrival, and loading the conversation list. Several methods ignore kind and always cast target
 * to one type: purchase restore, billing consume, chat-event filtering, web progress and hiding
 * the keyboard. One shared instance of kind 0 serves as the bitmap memory cache by holding an
 * LruCache in target.
 */
package com.obnotro.livchat.utility;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.upload.UploadHolder;
import android.graphics.Bitmap;
import android.util.LruCache;

import co.weldania.core.dao.DaoCore;

import com.obnotro.livchat.App;
import com.obnotro.livchat.module.billing.ui.intent.SelectPaymentFragment;
import com.obnotro.livchat.module.billing.util.DismissListenerHub;
import com.obnotro.livchat.module.dialog.MessageSuccessDialog;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.live.StateChangeListener;
import com.obnotro.livchat.module.live.fragment.LiveDialogFragment;
import com.obnotro.livchat.module.live.fragment.VideoCallFragment;
import com.obnotro.livchat.module.live.fragment.VideoChatFragment;
import com.obnotro.livchat.module.live.present.LiveCallPresenter;
import com.obnotro.livchat.module.live.present.EmojiListReloader;
import com.obnotro.livchat.module.messages.converstions.MessagesConversationListFragment;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.account.AccountHelper;
import app.account.AccountManager;

import app.analytics2.AnalyticsEvents;
import app.analytics2.TaggedCallback;


import app.databinding.CallRoomBinding;
import app.databinding.WebActivityBinding;

import events.ChatEvent;
import events.ChatEventType;

import app.chat.ConnectionFinder;
import app.chat.MessageMapper;

import ui.activity.ComponentRegistry;

import app.settings.ServiceConfig;

import app.listener.DisconnectListener;


import io.reactivex.ObservableEmitter;

import app.functional.JsonConsumer;

import app.chat.message2.GiftMessage;

import app.gift.GiftRegistryHolder;

import app.conversation.model.BannerItem;
import app.conversation.model.RechargePromptItem;

import app.chat.message.ChatMessage;

import app.billing.BillingRestoreManager;
import app.billing.PurchaseListConsumer;
import disposables.DisposableTask;

import app.functional.ObjPredicate;

import app.analytics.AppDataStore;

import support.TaskCallback;

import threads.ThreadBinder;

import app.web.ProgressListener;

public class MultiTypeHandler implements ProgressListener, JsonConsumer, io.reactivex.CompletableObserver, StateChangeListener, DisconnectListener, ObjPredicate, PurchaseListConsumer {
    /**
     * Built once by getMemoryCache and reached only through that synchronized method.
     */
    public static MultiTypeHandler memoryCacheInstance = null;
    public final int kind;
    /**
     * Untyped on purpose; a handler built with a target that does not match its callback fails
     * with ClassCastException when that callback fires.
     */
    public Object target;

    public static synchronized MultiTypeHandler getMemoryCache() {
        synchronized (MultiTypeHandler.class) {
            if (memoryCacheInstance == null) {
                MultiTypeHandler memoryCacheHelper = new MultiTypeHandler(0, false);
                int memoryClass = ((ActivityManager) App.instance.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
                // memoryClass is in megabytes, and integer division drops the remainder: 256 gives
                // 32 × 1048576 = 33554432 bytes, and 100 gives 12 MB.
                memoryCacheHelper.target = new LruCache<String, Bitmap>((memoryClass / 8) * 1048576) {
                    // The bitmaps are counted in bytes, as the cache size is.
                    @Override
                    protected int sizeOf(String key, Bitmap value) {
                        // Measuring bitmaps in bytes makes eviction follow pixel memory rather
                        // than the number of entries.
                        return value.getByteCount();
                    }
                };
                memoryCacheInstance = memoryCacheHelper;
            }
        }
        return memoryCacheInstance;
    }

    private final void onSubscribeDefault(DisposableTask disposableTask) {}

    private final void onSubscribeQuiet(DisposableTask disposableTask) {}

    @Override // com.obnotro.livchat.module.live.StateChangeListener
    public void onStateChanged(int i, boolean z, boolean z2) {
        // Kind 11 moves the bottom bars when either flag is set, but the default kind uses only z.
        boolean z3 = z || z2;
        switch (this.kind) {
            case 11:
                CallRoomBinding callRoomBinding2 = ((VideoCallFragment) this.target).binding;
                int defaultValue2 = ViewAnimations.DEFAULT;
                // With z set, kind 11 hides the right layout, slides the container out and
                // schedules the chat scroll 300 ms later, after the panel has moved.
                if (z) {
                    callRoomBinding2.rootLayout.postDelayed(() -> showLastChatMessage(callRoomBinding2), 300L);
                    ViewAnimations.fadeAlphaTo(callRoomBinding2.layoutRight, 0.0f).start();
                    ViewAnimations.slideViewsInOut(false, callRoomBinding2.containerLayout, callRoomBinding2.labelSix);
                } else if (!z2) {
                    ViewAnimations.fadeAlphaTo(callRoomBinding2.layoutRight, 1.0f).start();
                    ViewAnimations.slideViewsInOut(true, callRoomBinding2.containerLayout, ViewAnimations.getGiftGuideTarget(callRoomBinding2, true));
                }
                ViewAnimations.slideBottomBars(callRoomBinding2, z3);
                return;
            default:
                if (z) {
                    // The default kind sets this status on the shared hub before any animation
                    // starts.
                    DismissListenerHub.getInstance().setStatus(258);
                }
                CallRoomBinding callRoomBinding = ((VideoChatFragment) this.target).binding;
                int defaultValue = ViewAnimations.DEFAULT;
                if (z) {
                    ViewAnimations.fadeAlphaTo(callRoomBinding.layoutRight, 0.0f).start();
                    ViewAnimations.slideViewsInOut(false, callRoomBinding.containerLayout, callRoomBinding.labelSix);
                } else {
                    ViewAnimations.fadeAlphaTo(callRoomBinding.layoutRight, 1.0f).start();
                    ViewAnimations.slideViewsInOut(true, callRoomBinding.containerLayout, ViewAnimations.getGiftGuideTarget(callRoomBinding, true));
                }
                ViewAnimations.slideBottomBars(callRoomBinding, z);
                return;
        }
    }

    @Override // app.billing.PurchaseListConsumer
    public void accept(List<?> list) {
        BillingRestoreManager restoreManager = (BillingRestoreManager) this.target;
        // Only the purchases that verifyPurchases returns are restored, and they are restored as
        // the "inapp" type.
        BillingRestoreManager.restorePurchases(restoreManager, restoreManager.billingManager.verifyPurchases((List) list), "inapp");
    }

    @Override // io.reactivex.CompletableObserver
    public void onSubscribe(io.reactivex.disposables.Disposable disposableTask) {
        // No case matches, so subscription does nothing for any kind.
        switch (this.kind) {
        }
    }

    @Override // io.reactivex.CompletableObserver
    public void onComplete() {
        switch (this.kind) {
            // For kind 17 the emitter sits in the emitter field of the TaggedCallback's value, not in
            // target itself.
            case 17:
                ObservableEmitter completionListener = (ObservableEmitter) ((UploadHolder) ((TaggedCallback) this.target).target).emitter;
                completionListener.onComplete();
                return;
            default:
                ((ObservableEmitter) this.target).onComplete();
                return;
        }
    }

    @Override // io.reactivex.CompletableObserver
    public void onError(Throwable th) {
        switch (this.kind) {
            case 17:
                // Routes the error to the same emitter that onComplete uses for kind 17.
                ObservableEmitter errorEmitter2 = (ObservableEmitter) ((UploadHolder) ((TaggedCallback) this.target).target).emitter;
                errorEmitter2.onError(th);
                return;
            default:
                ObservableEmitter errorEmitter = (ObservableEmitter) this.target;
                errorEmitter.onError(th);
                return;
        }
    }

    @Override // app.functional.ObjPredicate
    public boolean test(Object object) {
        ChatEvent event = (ChatEvent) object;
        // Returns true when the event's type equals any type in the array; an empty array rejects
        // every event.
        for (ChatEventType t : (ChatEventType[]) this.target) {
            if (event.type == t) {
                return true;
            }
        }
        return false;
    }

    @Override // app.web.ProgressListener
    public void onProgress(int progress) {
        WebActivityBinding binding = (WebActivityBinding) this.target;
        // Setting target to null turns both progress callbacks into no-ops.
        if (binding == null) {
            return;
        }
        binding.progressBar.setProgress(progress);
    }

    @Override // app.web.ProgressListener
    public void setProgressBarVisibility(int visibility) {
        WebActivityBinding binding = (WebActivityBinding) this.target;
        if (binding == null) {
            return;
        }
        binding.progressBar.setVisibility(visibility);
    }

    public MultiTypeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public void hideSoftInput() {
        // target must be a View; its window token tells the input method which window's keyboard
        // to hide.
        View target = (View) this.target;
        if (target != null) {
            ((InputMethodManager) target.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    @Override // app.functional.JsonConsumer
    public void accept(Object obj) {
        switch (this.kind) {
            case 8: {
                Throwable error = (Throwable) obj;
                ((SelectPaymentFragment) this.target).setupAdapter();
                return;
            }
            case 9: {
                ChatEvent chatEvent = (ChatEvent) obj;
                ChatMessage chatMessage = MessageMapper.convert(chatEvent.message);
                HomeActivity homeActivity = (HomeActivity) this.target;
                LiveDialogFragment liveDialogFragment = homeActivity.tipDialog;
                if (liveDialogFragment != null) {
                    // An earlier tip dialog is dismissed first, so at most one stays on screen.
                    liveDialogFragment.dismiss();
                }
                // For kind 9 the converted message must be a GiftMessage; any other type throws
                // here.
                GiftMessage giftMessage = (GiftMessage) chatMessage;
                // Action "a5" loads the registry's dialog title URL instead of the success dialog;
                // when no registry is set, nothing is shown.
                if (TextUtils.equals(giftMessage.textAction, "a5")) {
                    ComponentRegistry componentRegistry = GiftRegistryHolder.instance;
                    if (componentRegistry != null) {
                        ui.activity.LoadCallback.load(homeActivity, componentRegistry.source.dialogTitleUrl, new TaskCallback(componentRegistry, homeActivity, giftMessage.text, 24, false));
                    }
                } else {
                    MessageSuccessDialog messageSuccessDialog = new MessageSuccessDialog();
                    messageSuccessDialog.context = homeActivity;
                    Bundle arguments = new Bundle();
                    arguments.putString("title", giftMessage.title);
                    arguments.putString("body", giftMessage.text);
                    arguments.putString("action", giftMessage.textAction);
                    messageSuccessDialog.setArguments(arguments);
                    // Stored as tipDialog so the next gift event can dismiss it.
                    homeActivity.tipDialog = messageSuccessDialog;
                    // Not cancelable, so a back press or an outside tap does not close it.
                    messageSuccessDialog.setCancelable(false);
                    homeActivity.tipDialog.show(homeActivity.getSupportFragmentManager(), "SuccessManagerMessageDialog");
                }
                // The message is marked read, saved and announced only when both the stored
                // message and the event's thread exist.
                if (chatMessage.getMessage() != null && chatEvent.thread != null) {
                    chatMessage.getMessage().setIsRead(Boolean.TRUE);
                    DaoCore.daoSession.getMessageDao().update(chatMessage.getMessage());
                    AppDataStore.getInstance().source().onNext(ChatEvent.threadUpdated(chatEvent.thread));
                }
                return;
            }
            case 10: {
                ((EmojiListReloader) this.target).onResult(obj);
                return;
            }
            case 13: {
                co.weldania.core.dao.Thread thread = (co.weldania.core.dao.Thread) obj;
                LiveCallPresenter presenter = (LiveCallPresenter) this.target;
                // Kind 13 binds the thread to the presenter's account, then registers the
                // presenter for conversation updates and makes that account the route selector.
                ThreadBinder.bind(thread, presenter.account);
                ConnectionFinder.getInstance().getConversations().listeners.add(presenter);
                ConnectionFinder.getInstance().routeSelector = presenter.account;
                return;
            }
            default: {
                List list = (List) obj;
                // The banner goes to index 0 first and the recharge row to index 0 after it, so
                // the list starts with recharge, then banner.
                list.add(0, new BannerItem());
                AccountHelper.getInstance().getClass();
                VCProto.UserAccount user = AccountHelper.getUserAccount();
                // A missing account counts as unpaid.
                boolean isPaid = user != null ? user.paid : false;
                MessagesConversationListFragment fragment = (MessagesConversationListFragment) this.target;
                // paid users always get the recharge entry, others only when manual recharge is enabled
                boolean addRecharge = isPaid;
                if (!isPaid) {
                    AccountManager.getInstance().getClass();
                    VCProto.MainInfoResponse response = AccountManager.getInstance().getMainInfoCopy();
                    addRecharge = response != null && response.manualRechargeEnable;
                }
                if (addRecharge) {
                    list.add(0, new RechargePromptItem());
                    fragment.promoAdded = true;
                }
                // The sort runs on a copy, so obj keeps the inserted rows but stays unsorted.
                ArrayList arrayList = new ArrayList(list);
                String xmppHelpService = ServiceConfig.instance.getXmppHelpService();
                java.util.Comparator<Object> comparator = (left, right) -> compareConversationRows(xmppHelpService, left, right);
                Collections.sort(arrayList, comparator);
                // The adapter's items are replaced before refreshList, and only then do the header
                // update and polling start.
                fragment.adapter.items.clear();
                fragment.adapter.items.addAll(arrayList);
                fragment.refreshList();
                fragment.updateHeader();
                fragment.startPolling();
                return;
            }
        }
    }

    @Override // app.listener.DisconnectListener
    public void onConsumeResponse(app.billing.BillingEvent result) {
        boolean succeeded = result.p();
        app.billing.channel.GooglePayChannel billingModule = (app.billing.channel.GooglePayChannel) this.target;
        // Only a successful consume removes entries, but the analytics event below is logged
        // either way.
        if (succeeded) {
            String purchaseToken = (String) result.c;
            Iterator iterator = billingModule.purchaseMap.entrySet().iterator();
            while (iterator.hasNext()) {
                if (TextUtils.equals(((com.android.billingclient.api.Purchase) ((Map.Entry) iterator.next()).getValue()).getPurchaseToken(), purchaseToken)) {
                    // Removing through the iterator avoids ConcurrentModificationException and
                    // drops every entry whose token matches, not only the first.
                    iterator.remove();
                }
            }
        }
        AnalyticsEvents.logBillingConsume(result.b, (Serializable) result.c, billingModule.getSource(), billingModule.getTargetJid(), billingModule.getSourceType());
    }

    /**
     * Kind 11's delayed step (the merged runnable androidx.activity.n_2 kind 29 over the binding):
     * once a panel has slid up over the call (300 ms), the in-call chat list shows its newest
     * message again, as VideoCallFragment.addChatMessage scrolls it for a new one.
     */
    private static void showLastChatMessage(CallRoomBinding binding) {
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = binding.chatList.getAdapter();
        if (adapter != null && adapter.getItemCount() > 0) {
            binding.chatList.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * The conversation list's order (the comparator the default kind sorts with): rows that are no
     * conversation (the recharge and banner rows) stay on top in the order they were added, then
     * the help service's conversation, then the others by their newest message, newest first.
     */
    private static int compareConversationRows(String helpServiceJid, Object left, Object right) {
        int rank = Integer.compare(conversationRank(helpServiceJid, left), conversationRank(helpServiceJid, right));
        // Two rows that are not conversations compare equal, and the stable Collections.sort keeps
        // them in their inserted order.
        if (rank != 0 || !(left instanceof session.ChatSession)) {
            return rank;
        }
        // The arguments are swapped for newest first: left at 1000 and right at 2000 give a
        // positive result, so right comes first.
        return Long.compare(lastMessageMillis((session.ChatSession) right), lastMessageMillis((session.ChatSession) left));
    }

    private static int conversationRank(String helpServiceJid, Object row) {
        if (!(row instanceof session.ChatSession)) {
            return 0;
        }
        // The help conversation ranks 1 and others rank 2; when both the help jid and a row's jid
        // are null, TextUtils.equals treats them as equal.
        return TextUtils.equals(helpServiceJid, ((session.ChatSession) row).jid) ? 1 : 2;
    }

    private static long lastMessageMillis(session.ChatSession conversation) {
        if (conversation.lastMessage == null || conversation.lastMessage.getMessage() == null
                || conversation.lastMessage.getMessage().getDateMillis() == null) {
            // A conversation with no message or no timestamp counts as 0, which places it after
            // every conversation with a positive time.
            return 0L;
        }
        return conversation.lastMessage.getMessage().getDateMillis();
    }

    public MultiTypeHandler(int kind, boolean z) {
        // Leaves target null; getMemoryCache sets it right after construction.
        this.kind = kind;
    }

}
