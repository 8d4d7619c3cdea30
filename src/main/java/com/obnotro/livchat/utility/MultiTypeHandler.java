package com.obnotro.livchat.utility;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.y0_2;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.s2_2;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import co.weldania.core.dao.DaoCore;

import com.android.billingclient.api.s_2;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.internal.play_billing.zzbt;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.obnotro.livchat.App;
import com.obnotro.livchat.module.billing.ui.intent.SelectPaymentFragment;
import com.obnotro.livchat.module.billing.util.DismissListenerHub;
import com.obnotro.livchat.module.dialog.MessageSuccessDialog;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.live.StateChangeListener;
import com.obnotro.livchat.module.live.fragment.LiveDialogFragment;
import com.obnotro.livchat.module.live.fragment.VideoCallFragment;
import com.obnotro.livchat.module.live.fragment.VideoChatFragment;
import com.obnotro.livchat.module.live.present.ChatThreadPresenter;
import com.obnotro.livchat.module.live.present.EmojiListPresenter;
import com.obnotro.livchat.module.messages.converstions.MessagesConversationListFragment;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.account.AccountHelper;
import app.account.AccountManager;

import app.analytics2.AnalyticsEvents;
import app.analytics2.TaggedCallback;

import billing.BillingCoordinator;

import app.databinding.CallRoomBinding;
import app.databinding.WebActivityBinding;

import bytes.ByteScanner;

import chat.ChatEvent;
import chat.ChatEventType;

import chatcore.ChatManager;
import app.chat.MessageMapper;

import ui.activity.ComponentRegistry;

import app.settings.ServiceConfig;

import consume.ConsumeListener;

import dash.StreamSource;

import decoder.TagDecoder;

import disposables.DisposableTask;

import emitter.MessageEmitter;

import events.LoadInfo;

import extractor.PeekableInput;

import app.functional.JsonConsumer;

import app.chat.message2.GiftMessage;

import app.gift.GiftRegistryHolder;

import http.FutureHelper;
import http.HttpResult;
import http.PendingResult;
import http.RemoteCall;
import http.ResponseCallback;

import id3.FrameFilter;

import insets.InsetsListener;
import insets.WindowInsetsHolder;

import items.BannerItem;
import items.RechargePromptItem;

import media.RetryDecision;
import media.SourceSpec;

import app.chat.message.ChatMessage;

import org.json.JSONObject;

import pager.PageCommand;

import app.billing.BillingRestoreManager;

import rx.CompletionObserver;
import app.functional.ObjPredicate;

import sheet.EdgeToEdgeCallback;
import sheet.SheetDialog;

import app.analytics.AppDataStore;

import support.ByteReader;
import support.EndOfDataException;
import support.TaskCallback;

import textview.TextHelper;

import threads.ThreadBinder;

import upstream.CountingSource;
import svga.LoadCallback;
import upstream.LoadTask;
import upstream.ParsingTask;
import upstream.TaskLoader;

import app.web.ProgressListener;

/**
 * One class serves many roles, chosen by kind. Each interface method casts target to the type that
 * role expects, so a kind paired with the wrong target type fails with a ClassCastException on
 * first use.
 */
public class MultiTypeHandler implements ProgressListener, JsonConsumer, MenuBuilder.Callback, CompletionObserver, StateChangeListener, InsetsListener, ConsumeListener, LoadCallback, ObjPredicate, PageCommand, com.android.billingclient.api.q_2, ResponseCallback, ByteReader {
    public static MultiTypeHandler memoryCacheInstance = null;
    public static MultiTypeHandler referralInstance = null;
    public final int kind;
    public Object target;

    /**
     * Lazily builds the shared instance under the class lock. Every call after the first returns
     * that same object.
     */
    public static synchronized MultiTypeHandler getMemoryCache() {
        synchronized (MultiTypeHandler.class) {
            if (memoryCacheInstance == null) {
                MultiTypeHandler memoryCacheHelper = new MultiTypeHandler(0, false);
                int memoryClass = ((ActivityManager) App.instance.getSystemService("activity")).getMemoryClass();
                // The cache size is one eighth of the app's memory class, in bytes. For example, a
                // memory class of 256 gives 32 * 1048576 = 33554432.
                memoryCacheHelper.target = new s2_2((memoryClass / 8) * 1048576, 1);
                memoryCacheInstance = memoryCacheHelper;
            }
        }
        return memoryCacheInstance;
    }

    /**
     * Creates the instance on the first call without locking. The context is only read on that
     * first call.
     */
    public static MultiTypeHandler getReferralEditor(Context context) {
        if (referralInstance == null) {
            MultiTypeHandler sharedPrefsHelper2 = new MultiTypeHandler(22, false);
            // Mode 0 is MODE_PRIVATE. The editor is kept for the life of the process and reused by
            // putReferralString.
            sharedPrefsHelper2.target = context.getSharedPreferences("branch_referral_shared_pref", 0).edit();
            new JSONObject();
            referralInstance = sharedPrefsHelper2;
        }
        return referralInstance;
    }

    private final void onSubscribeDefault(DisposableTask disposableTask) {}

    private final void onSubscribeQuiet(DisposableTask disposableTask) {}

    /**
     * getReferralEditor must have run first, or referralInstance is null and this throws. apply()
     * writes to disk asynchronously.
     */
    public static void putReferralString(String key, String value) {
        ((SharedPreferences.Editor) referralInstance.target).putString(key, value);
        ((SharedPreferences.Editor) referralInstance.target).apply();
    }

    /**
     * setProducts must be called first. Until then target is null and this throws.
     */
    public TaggedCallback build() {
        if ((zzbt) this.target == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        return new TaggedCallback(this);
    }

    @Override // com.obnotro.livchat.module.live.StateChangeListener
    public void onStateChanged(int i, boolean z, boolean z2) {
        // z3 is true when either flag is set. Only the case 11 branch uses it for the bottom bars.
        boolean z3 = z || z2;
        switch (this.kind) {
            case 11:
                CallRoomBinding callRoomBinding2 = ((VideoCallFragment) this.target).binding;
                int defaultValue2 = ViewAnimations.DEFAULT;
                // In case 11, when only z2 is set, neither branch runs and the side views keep
                // their state, but the bottom bars still slide using z3.
                if (z) {
                    callRoomBinding2.rootLayout.postDelayed(new androidx.activity.n_2(callRoomBinding2, 29), 300L);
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
                    // The status is only set when z is true, and is never reset here.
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

    @Override // com.android.billingclient.api.q_2
    public void m(List list) {
        BillingRestoreManager restoreManager = (BillingRestoreManager) this.target;
        // Restores "inapp" purchases using a session id built from the given list.
        BillingRestoreManager.restorePurchases(restoreManager, restoreManager.billingManager.createSessionId(list), "inapp");
    }

    @Override // androidx.appcompat.view.menu.MenuBuilder.Callback
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        ((NavigationView) this.target).getClass();
        // Returning false leaves the menu item event unhandled, so the default handling still
        // runs.
        return false;
    }

    @Override // androidx.appcompat.view.menu.MenuBuilder.Callback
    public void onMenuModeChange(MenuBuilder menu) {}

    @Override // svga.LoadCallback
    public RetryDecision onLoadError(LoadTask loaderCallback, long j, long j2, IOException exception, int errorCode) {
        ParsingTask streamEventData = (ParsingTask) loaderCallback;
        StreamSource videoRendererTask = (StreamSource) this.target;
        videoRendererTask.getClass();
        Object position = LoadInfo.ID_COUNTER;
        long taskId = streamEventData.taskId;
        CountingSource eventData = streamEventData.source;
        Uri lastUri = eventData.lastUri;
        long bytesRead = eventData.bytesRead;
        SourceSpec sourceSpec = streamEventData.spec;
        LoadInfo event = new LoadInfo(sourceSpec, j2, bytesRead);
        videoRendererTask.eventDispatcher.loadError(event, streamEventData.dataType, exception, true);
        videoRendererTask.errorPolicy.getClass();
        com.google.android.exoplayer2.util.a_2.c("Failed to resolve time offset.", exception);
        videoRendererTask.refreshManifest(true);
        return TaskLoader.NO_RETRY;
    }

    @Override // rx.CompletionObserver
    public void onSubscribe(DisposableTask disposableTask) {
        switch (this.kind) {
        }
    }

    @Override // svga.LoadCallback
    public void onLoadCompleted(LoadTask loadCallback, long loadDurationMs, long bytesLoaded) {
        ParsingTask loadEvent = (ParsingTask) loadCallback;
        StreamSource videoPlayerManager = (StreamSource) this.target;
        videoPlayerManager.getClass();
        Object event = LoadInfo.ID_COUNTER;
        long position = loadEvent.taskId;
        SourceSpec sourceSpec = loadEvent.spec;
        CountingSource metadataSource = loadEvent.source;
        Uri videoUri = metadataSource.lastUri;
        long videoDuration = metadataSource.bytesRead;
        LoadInfo playbackEvent = new LoadInfo(sourceSpec, bytesLoaded, videoDuration);
        videoPlayerManager.errorPolicy.getClass();
        videoPlayerManager.eventDispatcher.loadCompleted(playbackEvent, loadEvent.dataType);
        videoPlayerManager.timeOffsetMs = ((Long) loadEvent.result).longValue() - loadDurationMs;
        videoPlayerManager.refreshManifest(true);
    }

    @Override // http.ResponseCallback
    public void onResponse(RemoteCall call, HttpResult response) {
        // A non-successful HTTP status fails the pending result with a wrapper around the response
        // instead of resolving it with the body.
        if (response.raw.isSuccessful()) {
            com.google.android.material.datepicker.k_2.A((PendingResult) this.target, response.body);
        } else {
            FutureHelper.failWith((PendingResult) this.target, new androidx.fragment.app.x_2(response));
        }
    }

    @Override // http.ResponseCallback
    public void onFailure(RemoteCall call, Throwable th) {
        com.google.android.material.datepicker.k_2.B((PendingResult) this.target, th);
    }

    @Override // svga.LoadCallback
    public void onLoadCanceled(LoadTask bufferManager, long j, long j2, boolean z) {
        // Only j2 is passed on; j and z are dropped.
        ParsingTask eventData = (ParsingTask) bufferManager;
        StreamSource eventHandler = (StreamSource) this.target;
        eventHandler.onLoadCanceled(eventData, j2);
    }

    @Override // rx.CompletionObserver
    public void onComplete() {
        switch (this.kind) {
            // For kind 17 the emitter sits in the c field of the TaggedCallback's value, not in
            // target itself.
            case 17:
                MessageEmitter completionListener = (MessageEmitter) ((y0_2) ((TaggedCallback) this.target).value).c;
                completionListener.complete();
                return;
            default:
                ((MessageEmitter) this.target).complete();
                return;
        }
    }

    @Override // rx.CompletionObserver
    public void onError(Throwable th) {
        switch (this.kind) {
            case 17:
                MessageEmitter errorEmitter2 = (MessageEmitter) ((y0_2) ((TaggedCallback) this.target).value).c;
                errorEmitter2.fail(th);
                return;
            default:
                MessageEmitter errorEmitter = (MessageEmitter) this.target;
                errorEmitter.fail(th);
                return;
        }
    }

    @Override // pager.PageCommand
    public boolean perform(View view) {
        // Moves to the next page. It returns true whether or not user input is enabled and the
        // page actually changed.
        int currentItem = ((ViewPager2) view).getCurrentItem() + 1;
        ViewPager2 viewPager2 = ((androidx.viewpager2.widget.n_2) this.target).d;
        if (viewPager2.isUserInputEnabled()) {
            viewPager2.setCurrentItemInternal(currentItem, true);
            return true;
        }
        return true;
    }

    @Override // support.ByteReader
    public int readUInt16() throws EndOfDataException {
        return (readUInt8() << 8) | readUInt8();
    }

    @Override // support.ByteReader
    public int read(int i, byte[] bArr) {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        int min = Math.min(i, byteBuffer.remaining());
        if (min == 0) {
            return -1;
        }
        byteBuffer.get(bArr, 0, min);
        return min;
    }

    /**
     * commit() writes synchronously. The lock on this is shared with the check in the Context
     * constructor.
     */
    public synchronized void clearPreferences() {
        ((SharedPreferences) this.target).edit().clear().commit();
    }

    @Override // app.functional.ObjPredicate
    public boolean test(Object object) {
        ChatEvent event = (ChatEvent) object;
        for (ChatEventType t : (ChatEventType[]) this.target) {
            if (event.type == t) {
                return true;
            }
        }
        return false;
    }

    @Override // app.web.ProgressListener
    public void onProgressChanged(int i) {
        WebActivityBinding progressBar = (WebActivityBinding) this.target;
        if (progressBar == null) {
            return;
        }
        progressBar.progressBar.setProgress(i);
    }

    @Override // app.web.ProgressListener
    public void onVisibilityChanged(int i) {
        WebActivityBinding progressBar = (WebActivityBinding) this.target;
        if (progressBar == null) {
            return;
        }
        progressBar.progressBar.setVisibility(i);
    }

    /**
     * Kind 26 gets a map. Every other kind gets a 10-byte scanner, the size of the ID3 header read
     * in readId3Metadata.
     */
    public MultiTypeHandler(int i) {
        this.kind = i;
        switch (i) {
            case 26:
                this.target = new HashMap();
                return;
            default:
                this.target = new ByteScanner(10);
                return;
        }
    }

    @Override // support.ByteReader
    public short readUInt8() throws EndOfDataException {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        if (byteBuffer.remaining() < 1) {
            throw new EndOfDataException();
        }
        return (short) (byteBuffer.get() & 0xff);
    }

    public MultiTypeHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Fixes kind at 24 and wraps the view in a TextHelper.
     */
    public MultiTypeHandler(TextView textView) {
        this.kind = 24;
        this.target = new TextHelper(textView);
    }

    @Override // support.ByteReader
    public long skip(long j) {
        ByteBuffer s = (ByteBuffer) this.target;
        int min = (int) Math.min(s.remaining(), j);
        ((Buffer) s).position(s.position() + min);
        return min;
    }

    public void hideSoftInput() {
        // A null view makes this a no-op.
        View target = (View) this.target;
        if (target != null) {
            ((InputMethodManager) target.getContext().getSystemService("input_method")).hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    @Override // app.functional.JsonConsumer
    public void accept(Object obj) {
        switch (this.kind) {
            case 8: {
                // The error is not used. The adapter is set up again whatever failed.
                Throwable error = (Throwable) obj;
                ((SelectPaymentFragment) this.target).setupAdapter();
                return;
            }
            case 9: {
                ChatEvent chatEvent = (ChatEvent) obj;
                ChatMessage chatMessage = MessageMapper.convert(chatEvent.payload);
                HomeActivity homeActivity = (HomeActivity) this.target;
                // Any tip dialog already showing is dismissed first, so at most one stays on
                // screen.
                LiveDialogFragment liveDialogFragment = homeActivity.tipDialog;
                if (liveDialogFragment != null) {
                    liveDialogFragment.dismiss();
                }
                // Assumes the mapped message is a GiftMessage and throws a ClassCastException
                // otherwise.
                GiftMessage giftMessage = (GiftMessage) chatMessage;
                if (TextUtils.equals(giftMessage.action, "a5")) {
                    ComponentRegistry componentRegistry = GiftRegistryHolder.instance;
                    if (componentRegistry != null) {
                        String str = giftMessage.body;
                        com.bumptech.glide.f_2.s(homeActivity, componentRegistry.source.config, new TaskCallback(componentRegistry, homeActivity, str, 24, false));
                    }
                } else {
                    String str2 = giftMessage.title;
                    String str3 = giftMessage.body;
                    String str4 = giftMessage.action;
                    MessageSuccessDialog messageSuccessDialog = new MessageSuccessDialog();
                    messageSuccessDialog.context = homeActivity;
                    Bundle arguments = new Bundle();
                    arguments.putString("title", str2);
                    arguments.putString("body", str3);
                    arguments.putString("action", str4);
                    messageSuccessDialog.setArguments(arguments);
                    homeActivity.tipDialog = messageSuccessDialog;
                    // The dialog cannot be dismissed by back or outside touch. It is stored in
                    // tipDialog so the next event can dismiss it.
                    messageSuccessDialog.setCancelable(false);
                    homeActivity.tipDialog.show(homeActivity.getSupportFragmentManager(), "SuccessManagerMessageDialog");
                }
                // The message is marked read, saved and announced only when both the stored
                // message and the event target exist.
                if (chatMessage.getMessage() != null && chatEvent.target != null) {
                    chatMessage.getMessage().setIsRead(Boolean.TRUE);
                    DaoCore.daoSession.getMessageDao().update(chatMessage.getMessage());
                    AppDataStore.getInstance().source().onNext(ChatEvent.forTarget(chatEvent.target));
                }
                return;
            }
            case 10: {
                List list2 = (List) obj;
                ((EmojiListPresenter) this.target).onEmojiList(list2);
                return;
            }
            case 13: {
                co.weldania.core.dao.Thread thread = (co.weldania.core.dao.Thread) obj;
                ChatThreadPresenter presenter = (ChatThreadPresenter) this.target;
                // Binds the thread before registering the presenter and marking it active, so
                // listeners see a bound thread.
                ThreadBinder.bind(thread, presenter.targetId);
                ChatManager.getInstance().getListenerRegistry().listeners.add(presenter);
                ChatManager.getInstance().activeThreadId = presenter.targetId;
                return;
            }
            default: {
                // The incoming list is changed in place: the banner goes to index 0, and the
                // recharge prompt, if added, is inserted in front of it.
                List list = (List) obj;
                list.add(0, new BannerItem());
                AccountHelper.getInstance().getClass();
                VCProto.UserAccount user = AccountHelper.getUserAccount();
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
                // The sort runs on a copy, so the adapter's final order depends only on the
                // comparator built from the help service id.
                ArrayList arrayList = new ArrayList(list);
                String xmppHelpService = ServiceConfig.instance.getXmppHelpService();
                com.google.android.material.button.e_2 comparator = new com.google.android.material.button.e_2(xmppHelpService, 2);
                Collections.sort(arrayList, comparator);
                fragment.adapter.items.clear();
                fragment.adapter.items.addAll(arrayList);
                fragment.refreshList();
                fragment.updateHeader();
                fragment.startPolling();
                return;
            }
        }
    }

    /**
     * Peeks over consecutive ID3 tags at the current peek position. Only the first tag is decoded;
     * the rest are skipped. Returns null if there is no tag.
     */
    public Metadata readId3Metadata(PeekableInput extractorInput, FrameFilter frameFilter) throws IOException {
        ByteScanner scratch = (ByteScanner) this.target;
        Metadata metadata = null;
        int totalLength = 0;
        while (true) {
            try {
                // Running out of input while reading a 10-byte header ends the scan rather than
                // failing.
                extractorInput.peekFully(scratch.data, 0, 10, false);
            } catch (EOFException e) {
                break;
            }
            scratch.setPosition(0);
            // 4801587 is the "ID3" tag header
            if (scratch.readUInt24() != 4801587) {
                break;
            }
            // Skips the version (2 bytes) and flags (1 byte) to reach the 4-byte syncsafe size.
            scratch.skip(3);
            int id3Size = scratch.readSyncSafeInt();
            // The size excludes the 10-byte header. For example, a size of 1000 gives a 1010-byte
            // tag.
            int tagLength = id3Size + 10;
            if (metadata == null) {
                byte[] id3Data = new byte[tagLength];
                System.arraycopy(scratch.data, 0, id3Data, 0, 10);
                extractorInput.peekFully(id3Data, 10, id3Size, false);
                TagDecoder metadataDecoder = new TagDecoder(frameFilter);
                metadata = metadataDecoder.decode(tagLength, id3Data);
            } else {
                extractorInput.advancePeek(id3Size, false);
            }
            totalLength += tagLength;
        }
        // Resets the peek and then advances past every tag found, so the caller's next peek starts
        // after all ID3 data.
        extractorInput.peekPosition = 0;
        extractorInput.advancePeek(totalLength, false);
        return metadata;
    }

    @Override // insets.InsetsListener
    public WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder windowInsets) {
        SheetDialog bottomSheetDialog = (SheetDialog) this.target;
        // Removes the old callback before creating a new one, so repeated inset passes never stack
        // callbacks.
        EdgeToEdgeCallback previousCallback = bottomSheetDialog.edgeCallback;
        if (previousCallback != null) {
            bottomSheetDialog.behavior.U.remove(previousCallback);
        }
        (bottomSheetDialog.edgeCallback = new EdgeToEdgeCallback(bottomSheetDialog.container, windowInsets)).applyWindow(bottomSheetDialog.getWindow());
        BottomSheetBehavior behavior2 = bottomSheetDialog.behavior;
        EdgeToEdgeCallback edgeCallback = bottomSheetDialog.edgeCallback;
        ArrayList arrayList = behavior2.U;
        // Adds the callback only if absent, so the list never holds duplicates.
        if (!arrayList.contains(edgeCallback)) {
            arrayList.add(edgeCallback);
        }
        return windowInsets;
    }

    @Override // consume.ConsumeListener
    public void onConsumeResponse(androidx.constraintlayout.widget.z_2 result) {
        boolean succeeded = result.p();
        BillingCoordinator billingModule = (BillingCoordinator) this.target;
        if (succeeded) {
            String purchaseToken = (String) (Serializable) result.c;
            // Removes every entry whose purchase token matches. iterator.remove() avoids a
            // ConcurrentModificationException.
            Iterator iterator = billingModule.purchaseMap.entrySet().iterator();
            while (iterator.hasNext()) {
                if (TextUtils.equals(((com.android.billingclient.api.p_2) ((Map.Entry) iterator.next()).getValue()).c(), purchaseToken)) {
                    iterator.remove();
                }
            }
        }
        // Logs for both successful and failed consume results.
        AnalyticsEvents.logBillingConsume(result.b, (Serializable) result.c, billingModule.getSource(), billingModule.getSku(), billingModule.getPayType());
    }

    public MultiTypeHandler(ByteBuffer byteBuffer) {
        this.kind = 29;
        this.target = byteBuffer;
        // Changes the byte order of the caller's buffer itself, not of a copy.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * A newly created marker in the no-backup directory next to non-empty prefs means the prefs
     * outlived that directory, for example through a backup restore. Such prefs are cleared.
     */
    public MultiTypeHandler(Context context) {
        this.kind = 1;
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.appid", 0);
        File keyFile = ContextCompat.getNoBackupFilesDir(context);
        File appKey = new File(keyFile, "com.google.android.gms.appid-no-backup");
        boolean isFileCreated = appKey.exists();
        this.target = prefs;
        if (!isFileCreated) {
            try {
                if (appKey.createNewFile()) {
                    synchronized (this) {
                        // From here on, isFileCreated holds whether the prefs are empty, not
                        // whether the file exists.
                        isFileCreated = prefs.getAll().isEmpty();
                    }
                    if (!isFileCreated) {
                        clearPreferences();
                    }
                }
            } catch (IOException e) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    e.getMessage();
                }
            }
        }
    }

    /**
     * The list must be non-empty and hold one product type. "play_pass_subs" entries are ignored
     * for this check, so two "subs" plus a "play_pass_subs" pass, while "subs" with "inapp"
     * throws.
     */
    public void setProducts(ArrayList<s_2> products) {
        if (products.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet productTypes = new HashSet();
        Iterator<s_2> it = products.iterator();
        while (it.hasNext()) {
            s_2 product = it.next();
            if (!"play_pass_subs".equals(product.b)) {
                productTypes.add(product.b);
            }
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        this.target = zzbt.zzj(products);
    }

    /**
     * Leaves target null; the caller must assign it.
     */
    public MultiTypeHandler(int i, boolean z) {
        this.kind = i;
    }

    public MultiTypeHandler(TaggedCallback response) {
        this.kind = 5;
        HashMap map = (HashMap) response.value;
        // Takes an unmodifiable copy, so later changes to the response map are not seen here.
        this.target = Collections.unmodifiableMap(new HashMap(map));
    }
}
