/*
 * Implements several unrelated callback interfaces on one class, and each method reads the single
 * delegate as the type its role needs: a continuation for the HTTP callbacks, a four-byte
 * ByteBuffer for digest updates, a resource wrapper for the event database, an observer bundle for
 * the completable callbacks, a Future, an install-referrer client or a dialog callback. The
 * constructor that built an instance decides which methods can work, because a method that casts
 * the delegate to another type fails with ClassCastException. For the completable role,
 * onSubscribe has to run before onComplete or onError, so the group they dispose holds every
 * subscription.
 */
package app.billing

import account.login.LoginCallback
import android.content.Context
import android.os.Build
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.appcompat.view.menu.ObserverBundle
import androidx.constraintlayout.widget.QueuedTask
import app.billing.BillingManager
import app.billing.BillingRestoreManager
import app.config.ConfigurationPreferences
import app.fensatix.CrashReporter
import app.dialog.DialogCallback
import app.functional.ObjFunction
import app.functional.ThrowingRunnable
import app.rtc.call.CallSession
import app.rtc.call.CallState
import app.transform.CacheKeyUpdater
import app.util.ResultChecks
import appevents.ReferrerTracker
import async.ResultContinuation
import com.android.billingclient.api.BillingResult
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.facebook.FacebookSdk
import com.obnotro.livchat.module.notify.ErrorNotifier
import com.obnotro.livchat.utility.MultiTypeHandler
import contract.ErrorHandler
import disposables.DisposableGroup
import disposables.DisposableTask
import eventstore.EventDatabase
import http.ApiCall
import http.ApiResponse
import http.ResponseCallback
import image.loader.ImageLoadTask
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import listeners.ConflictDismissListener
import providers.ValueProvider
import rtc.RtcCallback
import textutil.TextSearch
import ui.animation.ImageAnimator
import viewcompat.ModernViewHandler
import app.jalrito.ResourceWrapper


/**
 * The library roles R8 merged into [AdapterHolder]: Retrofit's coroutine call adapter, Glide's
 * cache-key updater, datatransport's event store, an Rx completable merge, a Future runner, the
 * Facebook SDK's install-referrer listener, and an SVGA image load.
 * They read those libraries' internals, the libraries run their own copies, and nothing in the app
 * uses these roles: this file is left out of the build (README).
 */
class AdapterHolderLibraryKinds(val delegate: Any?) : ResponseCallback, CacheKeyUpdater, ThrowingRunnable, ObjFunction, io.reactivex.CompletableObserver, InstallReferrerStateListener, ValueProvider {
    /**
     * Selector 6 builds the four-byte buffer that update writes one Int into; any other value
     * makes the delegate a ConflictDismissListener built with 500L.
     */
    constructor(i: Int) : this(when (i) {
        6 -> ByteBuffer.allocate(4)
        else -> ConflictDismissListener(500L)
    })
    /**
     * On API 30 and above the delegate is a ModernViewHandler whose target is set to the same
     * view; below that it is a MultiTypeHandler; both get 27.
     */
    constructor(view: View) : this(if (Build.VERSION.SDK_INT >= 30) ModernViewHandler(view, 27).apply { this.target = view } else MultiTypeHandler(view, 27))
    override fun onFailure(call: ApiCall, t: Throwable) {
        // The throwable is wrapped by ResultChecks.wrapFailure before resuming, so the waiting
        // continuation receives a failure value instead of the raw exception, while onResponse
        // resumes with the response itself.
        val wrapped = ResultChecks.wrapFailure(t)
        (delegate as ResultContinuation).resumeWith(wrapped)
    }

    override fun onResponse(call: ApiCall, response: ApiResponse) {
        (delegate as ResultContinuation).resumeWith(response)
    }
    /**
     * The handler argument is dropped and only the client becomes the delegate, which is the type
     * onInstallReferrerSetupFinished casts to.
     */
    constructor(client: InstallReferrerClient, handler: ErrorHandler) : this(client)

    override fun update(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {
        // A null value returns before the key bytes reach the digest, so the digest is left
        // exactly as it was.
        val size = value as Int? ?: return
        digest.update(keyBytes)
        // The lock serializes callers that share the one buffer. Position is reset to 0 so putInt
        // writes at index 0 each time; without the reset a second call would find no room left in
        // the four-byte buffer and throw BufferOverflowException. With the default big-endian
        // order, size 100 adds the bytes 00 00 00 64 after the key bytes.
        synchronized(delegate as ByteBuffer) {
            ((delegate as ByteBuffer) as Buffer).position(0)
            digest.update((delegate as ByteBuffer).putInt(size).array())
        }
    }

    /**
     * Builds a new EventDatabase on every call, using the wrapper's resource, which must be a
     * Context.
     */
    override fun get(): Any? {
        val resource = (delegate as ResourceWrapper).resource as Context
        return EventDatabase(resource, "com.google.android.datatransport.events", EventDatabase.DATABASE_VERSION)
    }

    /**
     * The whole group is disposed before completion is forwarded, so the subscriptions collected
     * in onSubscribe are released before downstream hears the end.
     */
    override fun onComplete() {
        val bundle = delegate as ObserverBundle
        (bundle.disposables as DisposableGroup).dispose()
        (bundle.downstream as io.reactivex.CompletableObserver).onComplete()
    }

    override fun onError(e: Throwable) {
        val bundle = delegate as ObserverBundle
        (bundle.disposables as DisposableGroup).dispose()
        (bundle.downstream as io.reactivex.CompletableObserver).onError(e)
    }

    /**
     * Blocks the calling thread until the Future finishes. Its result is discarded, and a failed
     * or interrupted wait surfaces as the declared exceptions.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    override fun run() {
        (delegate as Future<*>).get()
    }

    override fun onInstallReferrerServiceDisconnected() {}

    /**
     * Returns at once when CrashReporter already tracks this instance. Response code 0 reads the
     * referrer and then sets is_referrer_updated; code 2 only sets that flag; any other code sets
     * nothing. Every path that reaches the end then calls endConnection and ignores its
     * exceptions.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (CrashReporter.isTracked(this)) return
        val client = delegate as InstallReferrerClient
        try {
            if (responseCode != 0) {
                if (responseCode == 2) {
                    FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putBoolean("is_referrer_updated", true).apply()
                }
            } else {
                val details: ReferrerDetails = try {
                    client.installReferrer
                } catch (e: RemoteException) {
                    // A RemoteException while reading the details returns here, so the flag stays
                    // unset and endConnection is skipped.
                    return
                }
                val referrer = details.installReferrer
                // Only a non-null referrer in which TextSearch.contains finds "fb" or "facebook"
                // is passed to ErrorNotifier.recordReferrer, and only while ReferrerTracker's
                // class is not tracked.
                if (referrer != null && (TextSearch.contains(referrer, "fb") || TextSearch.contains(referrer, "facebook"))) {
                    if (!CrashReporter.isTracked(ReferrerTracker::class.java)) {
                        try {
                            ReferrerTracker.tag
                            ErrorNotifier.recordReferrer(referrer)
                        } catch (error: Throwable) {
                            // Failures while recording are reported under ReferrerTracker's class
                            // instead of this instance, and they do not stop the flag write below.
                            CrashReporter.report(error, ReferrerTracker::class.java)
                        }
                    }
                }
                // For code 0 the flag is set whether or not the referrer matched.
                FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putBoolean("is_referrer_updated", true).apply()
            }
            try {
                client.endConnection()
            } catch (e: Exception) {
            }
        } catch (t: Throwable) {
            // Anything else thrown, including by the preference writes, is reported against this
            // instance and does not reach the caller.
            CrashReporter.report(t, this)
        }
    }

    /**
     * Each subscription joins the shared group that onComplete and onError dispose.
     */
    override fun onSubscribe(disposable: DisposableTask) {
        ((delegate as ObserverBundle).disposables as DisposableGroup).add(disposable)
    }

    /**
     * Wraps the input, which must be an ImageAnimator, as the source of a new ImageLoadTask built
     * with 1, and makes the delegate its callback.
     */
    override fun apply(input: Any?): Any {
        val target = input as ImageAnimator
        return ImageLoadTask(1).apply {
            source = target
            callback = delegate as DialogCallback
        }
    }

}
