/*
 * Two fields, kind and target, carry many unrelated behaviours, and the type of target depends on
 * the constructor or setter used. The behaviours are: a shared referral-preferences editor, a
 * product-list builder, a navigation-menu callback, and load callbacks that update a stream's time
 * offset and refresh its manifest. Also here are an HTTP callback that completes a pending result,
 * a pager step, a big-endian ByteBuffer reader, an ID3 tag peeker, a bottom-sheet insets listener,
 * and a preferences store wiped when its no-backup marker file is first created. Each method casts
 * target to the type it needs, so calling a method on an object built for another behaviour throws
 * ClassCastException.
 */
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
 * Left out of the build (README): the library roles R8 merged into MultiTypeHandler, moved here
 * verbatim: Branch referral prefs, Play Billing product-list builder, Material NavigationView and
 * BottomSheetDialog insets, ExoPlayer DASH time-sync loader callbacks and ID3 peeker, a Retrofit
 * future callback, ViewPager2 accessibility page step, Glide's ByteBuffer reader and Firebase
 * Messaging's no-backup prefs check. Nothing in the app builds these roles; the libraries run
 * their own copies.
 */
final class MultiTypeHandlerLibraryRoles implements MenuBuilder.Callback, LoadCallback, ResponseCallback, PageCommand, ByteReader, InsetsListener {
    /**
     * Set by every constructor, to 1, 5, 24, 29 or the value passed in; no method here reads it.
     */
    public int kind;
    public Object target;
    /**
     * Shared by the static referral methods; putReferralString reads it directly, so
     * getReferralEditor must have run first or the call fails with a NullPointerException.
     */
    public static MultiTypeHandlerLibraryRoles referralInstance = null;
    /**
     * The first call fixes the editor from that context's preferences, and later calls return the
     * same instance whatever context they pass.
     */
    public static MultiTypeHandlerLibraryRoles getReferralEditor(Context context) {
        if (referralInstance == null) {
            MultiTypeHandlerLibraryRoles sharedPrefsHelper2 = new MultiTypeHandlerLibraryRoles(22);
            sharedPrefsHelper2.target = context.getSharedPreferences("branch_referral_shared_pref", 0).edit();
            new JSONObject();
            referralInstance = sharedPrefsHelper2;
        }
        return referralInstance;
    }

    /**
     * Each value is applied as soon as it is put; apply writes to disk in the background.
     */
    public static void putReferralString(String key, String value) {
        ((SharedPreferences.Editor) referralInstance.target).putString(key, value);
        ((SharedPreferences.Editor) referralInstance.target).apply();
    }

    /**
     * setProducts must have stored a list first; with a null target the builder throws.
     */
    public TaggedCallback build() {
        if ((zzbt) this.target == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        return new TaggedCallback(this);
    }

    @Override // androidx.appcompat.view.menu.MenuBuilder.Callback
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        ((NavigationView) this.target).getClass();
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
        ParsingTask eventData = (ParsingTask) bufferManager;
        StreamSource eventHandler = (StreamSource) this.target;
        eventHandler.onLoadCanceled(eventData, j2);
    }

    @Override // pager.PageCommand
    public boolean perform(View view) {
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
     * commit writes synchronously. Locking on this matches the emptiness check in the Context
     * constructor.
     */
    public synchronized void clearPreferences() {
        ((SharedPreferences) this.target).edit().clear().commit();
    }

    /**
     * Kind 26 gets a HashMap. Every other kind gets a 10-byte ByteScanner, the scratch space
     * readId3Metadata peeks tag headers into. getReferralEditor then replaces target with its
     * editor.
     */
    public MultiTypeHandlerLibraryRoles(int i) {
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

    public MultiTypeHandlerLibraryRoles(TextView textView) {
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

    /**
     * Peeks successive tags at the start of the input. Each has a 10-byte header and a syncsafe
     * size that excludes the header. Only the first tag is decoded; later tags are skipped. The
     * loop ends at end of input or at a header that does not match. Example: tags with sizes 100
     * and 50 give a total of 170.
     */
    public Metadata readId3Metadata(PeekableInput extractorInput, FrameFilter frameFilter) throws IOException {
        ByteScanner scratch = (ByteScanner) this.target;
        Metadata metadata = null;
        int totalLength = 0;
        while (true) {
            try {
                extractorInput.peekFully(scratch.data, 0, 10, false);
            } catch (EOFException e) {
                break;
            }
            scratch.setPosition(0);
            // 4801587 is the "ID3" tag header
            if (scratch.readUInt24() != 4801587) {
                break;
            }
            // Skips the three header bytes that follow the identifier, which ID3v2 uses for the
            // version and flags.
            scratch.skip(3);
            int id3Size = scratch.readSyncSafeInt();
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
        // Resets the peek position and advances it past every tag found, so the caller's peek
        // position ends up just after them.
        extractorInput.peekPosition = 0;
        extractorInput.advancePeek(totalLength, false);
        return metadata;
    }

    @Override // insets.InsetsListener
    public WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder windowInsets) {
        SheetDialog bottomSheetDialog = (SheetDialog) this.target;
        EdgeToEdgeCallback previousCallback = bottomSheetDialog.edgeCallback;
        if (previousCallback != null) {
            bottomSheetDialog.behavior.U.remove(previousCallback);
        }
        (bottomSheetDialog.edgeCallback = new EdgeToEdgeCallback(bottomSheetDialog.container, windowInsets)).applyWindow(bottomSheetDialog.getWindow());
        BottomSheetBehavior behavior2 = bottomSheetDialog.behavior;
        EdgeToEdgeCallback edgeCallback = bottomSheetDialog.edgeCallback;
        ArrayList arrayList = behavior2.U;
        if (!arrayList.contains(edgeCallback)) {
            arrayList.add(edgeCallback);
        }
        return windowInsets;
    }

    public MultiTypeHandlerLibraryRoles(ByteBuffer byteBuffer) {
        this.kind = 29;
        this.target = byteBuffer;
        // Sets the buffer's own byte order; readUInt16 combines its bytes high-first either way.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Keeps the preferences as target. If the marker file in the no-backup folder is missing and
     * gets created now, preferences that are not empty are cleared. An IOException only triggers a
     * debug-log check; nothing is logged and nothing is thrown.
     */
    public MultiTypeHandlerLibraryRoles(Context context) {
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
                        // Here isFileCreated is reused to hold whether the preferences are empty.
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
     * Rejects an empty list, then collects the distinct b values, leaving out "play_pass_subs",
     * and throws if more than one remains. Example: "subs", "subs" and "play_pass_subs" pass.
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
        // Stores the list where build checks for it.
        this.target = zzbt.zzj(products);
    }

    /**
     * Copies the response's map and wraps the copy so it cannot be modified; later changes to the
     * response's map do not show here.
     */
    public MultiTypeHandlerLibraryRoles(TaggedCallback response) {
        this.kind = 5;
        HashMap map = (HashMap) response.value;
        this.target = Collections.unmodifiableMap(new HashMap(map));
    }
}
