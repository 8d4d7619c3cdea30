/*
 * A single adapter class implements many callback interfaces. Its kind, fixed at construction,
 * picks the behaviour, and its target object holds the state that each role casts to. The
 * kind-only constructor builds a default target for some kinds: a deque for 15, a three-thread
 * executor wrapper for 16, a one-count latch for 17, a copy-on-write list for 21, and a Bundle for
 * any kind not listed. The other constructors take or build the target directly. Only accept
 * branches on kind; every other interface method casts target to the type it needs, so calling a
 * method that does not fit the instance's target throws ClassCastException.
 */
package account.login;

import android.view.View;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import co.weldania.xmpp.XMPPManager;

import com.alibaba.fastjson.JSON;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.obnotro.livchat.module.api.ApiHelper;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.module.billing.repository.RequestHandler;
import com.obnotro.livchat.module.billing.repository.SkuRepository;
import com.obnotro.livchat.module.billing.util.BitmapReceiver;
import com.obnotro.livchat.module.dialog.ConnectConflictActivity;
import com.obnotro.livchat.module.dialog.SwitchApiCallback;
import com.obnotro.livchat.module.home.ByteArrayPool;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.live.CallbackStanzaHandler;
import com.obnotro.livchat.module.messages.videohistory.adapter.VideoHistoryAdapter;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.MultiTypeHandler;
import com.obnotro.livchat.utility.ResponseCache;

import analytics.AnalyticsEventReceiver;
import app.billing.BillingManager;
import app.billing.channel.GooglePayChannel;
import app.config.ConfigurationPreferences;
import app.content.PlatformContentInfo;
import app.content.TaggedDelegate;
import app.databinding.EmptyListBinding4;
import app.functional.JsonConsumer;
import app.functional.ObjPredicate;
import app.rx.AsyncAction;
import app.rx.BufferSettings;
import app.rx.StreamSource;
import app.transform.Options;
import app.transform.ResourceEncoder;
import app.videohistory.VideoHistoryFragment;
import bind.BoundTransformer;
import bind.LifecycleBindings;
import callback.ResultCallback;
import chat.ChatEvent;
import chat.ConnectionState;
import connection.StateDispatcher;
import contentinfo.ContentBuilder;
import contentinfo.ContentInfoHolder;
import crash.ndk.SessionFileProvider;
import crash.session.SessionFiles;
import crashlytics.BreadcrumbWriteTask;
import crashlytics.CrashlyticsController;
import crashlytics.CrashlyticsCore;
import crashlytics.CrashlyticsHandle;
import crashlytics.TaskAwaiter;
import crashlytics.UncaughtExceptionTask;
import diskcache.CacheDirectoryGetter;
import display.DisplayProvider;
import errors.ErrorHandler;
import flow.Emitter;
import flow.EmitterSubscriber;
import flow.Subscribable;
import functions.LifecycleFilter;
import functions.LifecycleMapper;
import imageload.BitmapListener;
import input.EditTextHelper;
import launcher.LauncherExecutor;
import launcher.TaskRecord;
import lifecycle.LifecycleSubject;
import log.crashlytics.Logger2;
import photo.PhotoSelectCallback;
import sku.SkuPlacement;
import pool.PoolEntry;
import reconnect.ReconnectManager;
import resource.ImageCache;
import api.ApiResult;
import api.ApiResultStatus;
import rx.operators.CombinedSource;
import rx.operators.EventFilter;
import rx.operators.MappedTask;
import rx.operators.OperatorSubscribeOn;
import rx.operators.SubjectSource;
import scheduler.TaskScheduler;
import schedulers.AppSchedulers;
import screen.DisplayCallback;
import tap.DefaultTapListener;
import tap.OnTapListener;
import taskcallbacks.DefaultCallback;
import taskcallbacks.Preconditions;
import taskcallbacks.TypedCallback;
import threads.NamedThreadFactory;
import util.HexDigits;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskDispatcher implements JsonConsumer, CacheDirectoryGetter, ResourceEncoder, ContentBuilder, SessionFileProvider, Logger2, Subscribable, ObjPredicate, OnSuccessListener, OnFailureListener, OnCanceledListener, DisplayProvider, AnalyticsEventReceiver {
    /**
     * Role-specific state whose runtime type must match whichever method is called; log replaces
     * it with a Crashlytics handle.
     */
    public Object target;
    /**
     * In accept, kinds 0, 5 and 13 each have their own branch, and every other kind falls through
     * to the video-history branch.
     */
    public final int kind;

    public TaskDispatcher(int kind) {
        this.kind = kind;
        // Kind 9 leaves target null by not assigning it, kind 23 sets it null explicitly, and any
        // unlisted kind gets an empty Bundle.
        switch (kind) {
            case 9:
                break;
            case 15:
                char[] hexDigits = HexDigits.chars;
                // Starts with capacity 0 and grows as release offers pooled entries back into it.
                this.target = new ArrayDeque(0);
                break;
            case 16:
                LauncherExecutor launcherExecutor = new LauncherExecutor();
                LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
                launcherExecutor.queue = queue;
                // Three core and three maximum threads with a 5-second keep-alive. Allowing core
                // timeout lets all three exit after 5 idle seconds, and tasks beyond three wait in
                // the unbounded queue shared with LauncherExecutor.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(3, 3, 5L, TimeUnit.SECONDS, queue, new NamedThreadFactory("LauncherTask"));
                threadPoolExecutor.allowCoreThreadTimeOut(true);
                launcherExecutor.executor = threadPoolExecutor;
                this.target = launcherExecutor;
                break;
            case 17:
                // A count of one means a single onSuccess, onFailure or onCanceled call releases
                // any thread waiting on the latch.
                this.target = new CountDownLatch(1);
                break;
            case 21:
                this.target = new CopyOnWriteArrayList();
                break;
            case 23:
                this.target = null;
                break;
            default:
                this.target = new Bundle();
                break;
        }
    }

    public TaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public TaskDispatcher(EditText text) {
        // Kind 3 wraps the given field in an EditTextHelper as its target.
        this.kind = 3;
        this.target = new EditTextHelper(text);
    }

    public TaskDispatcher(ClipData data, int source) {
        this.kind = 8;
        this.target = com.google.android.gms.common.internal.a_2.f(data, source);
    }

    public static TaskDispatcher obtainCollectionInfo(int rowCount, int columnCount, int selectionMode, boolean hierarchical) {
        // Kind 11 wraps the platform CollectionInfo. The platform obtain call takes hierarchical
        // before selectionMode, the reverse of this method's parameter order.
        return new TaskDispatcher(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode), 11);
    }

    /**
     * Produces an object with "name" set to eventName and "parameters" holding a copy of each
     * bundle entry. For example, a bundle {level=3} named "win" gives
     * {"name":"win","parameters":{"level":3}}. A value that JSONObject.put rejects surfaces as
     * JSONException.
     */
    public static String buildEventJson(Bundle params, String eventName) throws JSONException {
        JSONObject eventJson = new JSONObject();
        JSONObject paramsJson = new JSONObject();
        for (String key : params.keySet()) {
            paramsJson.put(key, params.get(key));
        }
        eventJson.put("name", eventName);
        eventJson.put("parameters", paramsJson);
        return eventJson.toString();
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 runs the same connection-state dispatch that ConnectionStateHolder uses,
                // with target as the StateDispatcher.
                ConnectionStateHolder.dispatch((StateDispatcher) this.target, (ChatEvent) obj);
                return;
            case 5: {
                // Kind 5 passes the bitmap straight to the BitmapReceiver held as target.
                Bitmap bitmap = (Bitmap) obj;
                ((BitmapReceiver) (BitmapListener) this.target).onBitmapReady(bitmap);
                return;
            }
            case 13: {
                Throwable error = (Throwable) obj;
                // On error, reports a successful result with a random value
                Integer value = (int) (Math.random() * 2500.0d + 1000.0d);
                ApiResult apiResult = new ApiResult(ApiResultStatus.SUCCESS, value, null);
                ((ResultCallback) this.target).onResult(apiResult);
                return;
            }
            default: {
                // Any other kind treats obj as a list of history entries and target as a
                // VideoHistoryFragment.
                List list = (List) obj;
                int size = list.size();
                VideoHistoryFragment fragment = (VideoHistoryFragment) this.target;
                // An empty list only shows the fragment's empty view and leaves the adapter's
                // existing items unchanged.
                if (size > 0) {
                    // Sorts in place with the fragment's comparator before showHistory or the
                    // adapter sees the list, so both get the same order.
                    Collections.sort(list, fragment.comparator);
                    fragment.showHistory(list);
                    VideoHistoryAdapter adapter = fragment.adapter;
                    ArrayList items = adapter.items;
                    // The adapter's contents are replaced wholesale and then refreshed in full.
                    items.clear();
                    items.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    ((EmptyListBinding4) fragment.binding).emptyView.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }

    @Override
    public final File getAppFile() {
        // This and the other session-file getters read fields of a SessionFiles target.
        return ((SessionFiles) this.target).appFile;
    }

    @Override
    public final ContentInfoHolder build() {
        return new ContentInfoHolder(new PlatformContentInfo(((ContentInfo.Builder) this.target).build()));
    }

    @Override
    public final Object subscribe(Emitter actual) {
        EmitterSubscriber subscriber = new EmitterSubscriber(actual);
        // Cancelling the emitter triggers a MultiTypeHandler of kind 28 built over the new
        // subscriber.
        actual.setCancellable(new MultiTypeHandler(subscriber, 28));
        return subscriber;
    }

    @Override
    public final File getOsFile() {
        return ((SessionFiles) this.target).osFile;
    }

    @Override
    public final File getDeviceFile() {
        return ((SessionFiles) this.target).deviceFile;
    }

    @Override
    public final OnTapListener getTapListener() {
        // Returns null when there is no minidump entry; otherwise returns its report field cast to
        // DefaultTapListener.
        PhotoSelectCallback minidump = ((SessionFiles) this.target).minidump;
        if (minidump != null) {
            return (DefaultTapListener) minidump.report;
        }
        return null;
    }

    @Override
    public final File getCacheDirectory() {
        // The image cache folder name is appended only when the context reports a cache directory;
        // otherwise the result is null.
        File cacheDir = ((Context) this.target).getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        return new File(cacheDir, "image_manager_disk_cache");
    }

    @Override
    public final Type getType() {
        return (Type) this.target;
    }

    @Override
    public final void log(CrashlyticsHandle crashlytics) {
        // Stores the handle that onEvent later reads, so analytics events become breadcrumbs only
        // after this call.
        this.target = crashlytics;
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    @Override
    public final void setLinkUri(Uri uri) {
        com.google.android.gms.common.internal.a_2.l((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public final void setFlags(int flags) {
        com.google.android.gms.common.internal.a_2.k((ContentInfo.Builder) this.target, flags);
    }

    @Override
    public final void provideDisplay(DisplayCallback callback) {
        // Hands the window manager's default display to the callback synchronously, on the calling
        // thread.
        callback.onDisplay(((WindowManager) this.target).getDefaultDisplay());
    }

    @Override
    public final File getMinidumpFile() {
        // Requires a minidump entry, because minidump is dereferenced without the null check that
        // getTapListener makes.
        return (File) ((SessionFiles) this.target).minidump.file;
    }

    @Override
    public final void onEvent(Bundle bundle, String str) {
        // A null target, meaning log has not yet stored a handle, makes this method a no-op.
        CrashlyticsHandle crashlytics = (CrashlyticsHandle) this.target;
        if (crashlytics != null) {
            try {
                // The breadcrumb text is the event JSON prefixed with the "$A$:" marker.
                String breadcrumb = "$A$:" + buildEventJson(bundle, str);
                CrashlyticsCore core = crashlytics.core;
                // The time is relative to the core's start. For example, an event 1 500 ms after
                // start is recorded as 1500.
                long elapsed = System.currentTimeMillis() - core.startTime;
                CrashlyticsController controller = core.controller;
                controller.getClass();
                BreadcrumbWriteTask writeTask = new BreadcrumbWriteTask(controller, elapsed, breadcrumb);
                // The breadcrumb is written asynchronously on the controller's worker. If
                // serialization fails, a warning is logged and the event is dropped.
                controller.worker.submit(writeTask);
            } catch (JSONException e) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public final File getSessionFile() {
        return ((SessionFiles) this.target).sessionFile;
    }

    /**
     * All three task outcomes count the latch down, so a waiter is released whether the task
     * succeeds, fails or is cancelled.
     */
    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void onFailure(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final boolean encode(Object obj, File file, Options options) {
        InputStream inputStream = (InputStream) obj;
        ByteArrayPool pool = (ByteArrayPool) this.target;
        // Borrows a 64 KiB buffer from the pool, and the finally block returns it even when
        // copying fails.
        byte[] buffer = (byte[]) pool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            int read;
            // Copies until read returns -1; the input stream is not closed here, only the file
            // stream.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            // Closed inside the try so that a failed close counts as failure; the close in finally
            // then matters only on error paths.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            Log.isLoggable("StreamEncoder", 3);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            pool.put(buffer);
        }
        // True only when the whole stream was copied and the file closed without an IOException.
        return success;
    }

    @Override
    public final File getMetadataFile() {
        return ((SessionFiles) this.target).metadataFile;
    }

    /**
     * Synchronized on this dispatcher. Each launcher task is wrapped in a runnable and handed to
     * the three-thread pool built for kind 16.
     */
    public final synchronized void execute2(TaskRecord launcherTask) {
        ((ThreadPoolExecutor) ((LauncherExecutor) this.target).executor).execute(new androidx.constraintlayout.helper.widget.a_2(launcherTask, 27));
    }

    @Override
    public final void setExtras(Bundle bundle) {
        com.google.android.gms.common.internal.a_2.m((ContentInfo.Builder) this.target, bundle);
    }

    public final void handlePurchases(com.android.billingclient.api.g_2 result, List list) {
        // Target must be the BillingManager, and results are dropped while it has no result
        // listener.
        BillingManager billingManager = (BillingManager) this.target;
        app.content.BillingResultListener purchaseErrorListener = billingManager.resultListener;
        if (purchaseErrorListener != null) {
            // The event pairs the manager's verification of the purchase list with the billing
            // result's a value.
            purchaseErrorListener.onBillingResult(new app.billing.BillingEvent(billingManager.verifyPurchases(list), result.a));
        }
    }

    @Override
    public final boolean test(Object obj) {
        // True when obj equals the enum held as target; a null obj throws NullPointerException.
        return obj.equals((Enum) this.target);
    }

    // handleSkuDetails (GooglePayChannel's product-details result, kind 2) moved to dispatch.ResultDispatcher.

    public final void recordUncaughtException(ImageCache imageCache, Thread thread, Throwable th2) {
        // Locks the controller, so uncaught exceptions arriving together are recorded one at a
        // time.
        CrashlyticsController controller = (CrashlyticsController) this.target;
        synchronized (controller) {
            Objects.toString(th2);
            thread.getName();
            Log.isLoggable("FirebaseCrashlytics", 3);
            long currentTimeMillis = System.currentTimeMillis();
            // Submits the record to the worker with the current time, then blocks until it
            // completes. Any failure while waiting is swallowed so the crash path carries on.
            Task task = controller.worker.submitTask(new UncaughtExceptionTask(controller, currentTimeMillis, th2, thread, imageCache));
            try {
                TaskAwaiter.await(task);
            } catch (Exception e) {
            }
        }
    }

    public final synchronized void release(PoolEntry power) {
        // Clears key and value before pooling, so an idle entry holds no references. Target must
        // be the kind 15 deque.
        power.key = null;
        power.value = null;
        ((ArrayDeque) this.target).offer(power);
    }
}
