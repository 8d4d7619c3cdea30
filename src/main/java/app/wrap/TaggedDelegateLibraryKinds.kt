/*
 * Implements many callback interfaces on one class: each method casts target to the object it
 * serves and forwards to it, and the tag-27 Rx methods also check tag. These methods forward a
 * billing activity's result to its receiver and report an extended button's size. Others encode a
 * bean to JSON, expose a read-only view of a set, log analytics events and store a time offset on
 * a stream source. Further methods turn media-route changes into route requests, append to a
 * linked node chain, resume a continuation from an HTTP call, and check a zip entry's output path.
 * A second class builds login credentials from a map and emits them.
 */
package app.wrap

import auth.AuthCredentials
import auth.AuthType
import emitters.BasicEmitter
import rx.Emitter
import rx.GraduatedChangedListener
import tasks.SuccessListener
import results.ErrorHandler
import http.HttpResponse
import errors.CombinedException
import common.FatalErrors
import analyticsevents.AnalyticsEventReceiver
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.mediarouter.media.a0_2
import androidx.mediarouter.media.b0_2
import androidx.mediarouter.media.l_2
import androidx.mediarouter.media.p_2
import androidx.mediarouter.media.q_2
import archive.EntryHeader
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzie
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.i
import connector.AnalyticsConnectorImpl
import contract.ContractCallback
import http.CallInvocation
import http.HttpCall
import http.HttpCallback
import jsonencoding.JsonEncoderConfig
import jsonencoding.JsonValueWriter
import linked.Node
import media.StreamSource
import outcome.NullValueException
import app.analytics3.PlatformUtils
import suspension.Resumable
import ziperrors.ArchiveException
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.Method
import java.util.Collections
import java.util.UUID

/**
 * The library roles R8 merged into [TaggedDelegate]: ExoPlayer's PSSH holder (26) and SNTP time offset, Material's
 * ExtendedFloatingActionButton size, Play Billing's ProxyBillingActivityV2 external-offer result, Firebase's JSON
 * data encoder and Crashlytics' analytics receiver, a read-only set, mediarouter's route controller callback, a
 * linked node chain, Retrofit's coroutine call callbacks and zip4j's output-directory check. They read those
 * libraries' internals, the libraries run their own copies, and nothing in the app builds these kinds: this file is
 * left out of the build (README).
 */
class TaggedDelegateLibraryKinds(@JvmField val tag: Int, @JvmField var target: Any?
) : ContractCallback, i,
    OnSelectedChangeListener, androidx.swiperefreshlayout.widget.i, JsonConsumer, LoadingListener,
    GraduatedChangedListener, io.reactivex.CompletableObserver, DismissListener, SuccessListener,
    com.android.billingclient.api.c_2, AnalyticsEventReceiver, HttpCallback,
    io.reactivex.Observer<Any?>, RtcCallback, CircleScrollUpdateListener {
    /**
     * Fixes tag 26 and keeps only the UUID as target. The version and payload arguments are not
     * stored.
     */
    constructor(uuid: UUID?, version: Int, payload: ByteArray?) : this(26, uuid)

    /**
     * Both dimensions are -2, which is ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    override fun a(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(-2, -2)
    }

    override fun onResult(result: Any?) {
        val activityResult = result as ActivityResult
        val proxyBillingActivityV2 = target as ProxyBillingActivityV2
        val intent = activityResult.b
        var extras = if (intent == null) null else intent.extras
        val resultCode = activityResult.a
        // -1 is Activity.RESULT_OK. Any other code adds an error reason and details to the extras,
        // creating an empty Bundle when the intent carried none, so the receiver still gets them.
        if (resultCode != -1) {
            if (extras == null) {
                extras = Bundle()
            }
            zzc.zzn("ProxyBillingActivityV2", "External offer flow finished with resultCode: " + resultCode)
            extras.putInt("INTERNAL_LOG_ERROR_REASON", zzie.ERROR_IN_ACTIVITY_RESULT.zza())
            extras.putString(
                "INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS",
                "External offer flow finished with error resultCode: $resultCode"
            )
        }
        // The receiver is sent this billing response code, taken from the intent, and not the
        // activity's result code.
        val billingResult = zzc.zzh(intent, "ProxyBillingActivityV2")
        val responseCode = billingResult.a
        val resultReceiver = proxyBillingActivityV2.g
        // With no receiver the result is only logged.
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, extras)
        } else {
            zzc.zzn("ProxyBillingActivityV2", "External offer flow result receiver is null")
        }
        if (responseCode != 0) {
            zzc.zzn(
                "ProxyBillingActivityV2",
                "External offer flow finished with billing responseCode: $responseCode"
            )
        }
        // The activity finishes on every path, whatever the codes were.
        proxyBillingActivityV2.finish()
    }

    override fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).measuredHeight
    }

    override fun getPaddingEnd(): Int {
        return (target as ExtendedFloatingActionButton).extendedPaddingEnd
    }

    override fun getPaddingStart(): Int {
        return (target as ExtendedFloatingActionButton).extendedPaddingStart
    }

    override fun getWidth(): Int {
        val extendedFloatingActionButton = target as ExtendedFloatingActionButton
        // This is the extended width: the collapsed padding is removed from both sides and the
        // extended paddings are added. For example, 300 − 2 × 16 + 20 + 24 = 312.
        return (extendedFloatingActionButton.measuredWidth - extendedFloatingActionButton.collapsedPadding * 2) + extendedFloatingActionButton.extendedPaddingStart + extendedFloatingActionButton.extendedPaddingEnd
    }

    /**
     * Encodes bean with the config's encoders and null-value setting. An IOException is swallowed,
     * and whatever had been written so far is returned.
     */
    fun encode(bean: Any?): String {
        val stringWriter = StringWriter()
        try {
            val builder = target as JsonEncoderConfig
            val valueWriter = JsonValueWriter(
                stringWriter,
                builder.objectEncoders,
                builder.valueEncoders,
                builder.fallbackEncoder,
                builder.ignoreNullValues
            )
            valueWriter.write(bean)
            // finish and flush run before the writer is read, so buffered output reaches
            // stringWriter.
            valueWriter.finish()
            valueWriter.jsonWriter.flush()
        } catch (ignored: IOException) {
        }
        return stringWriter.toString()
    }

    /**
     * The view is created under the set's lock, but it stays live. Later changes to the set show
     * through it, and reads through it take no lock.
     */
    fun asReadOnlySet(): Set<Any?> {
        var unmodifiableSet: Set<Any?>
        val set = target as HashSet<Any?>
        synchronized(set) {
            unmodifiableSet = Collections.unmodifiableSet(set)
        }
        return unmodifiableSet
    }

    /**
     * Every event is logged with origin "clx" and name "_ae", whatever the bundle holds.
     */
    override fun onEvent(bundle: Bundle?) {
        (target as AnalyticsConnectorImpl).logEvent("clx", "_ae", bundle)
    }

    fun applyTimeOffset() {
        val source = target as StreamSource
        // The offset is read under a shared lock. While the flag is unset, the value used is one
        // above Long.MIN_VALUE.
        val offsetMs: Long = synchronized(com.google.android.exoplayer2.util.a_2.h) {
            if (com.google.android.exoplayer2.util.a_2.i_2) com.google.android.exoplayer2.util.a_2.j
            else -9223372036854775807L
        }
        // The offset is stored before update(true) runs, so the update sees it.
        source.realtimeOffsetMs = offsetMs
        source.update(true)
    }

    /**
     * Reacts by identity of controller and ignores any controller that matches neither router.t
     * nor router.r.
     */
    fun onRoutesChanged(controller: p_2?, groupRoute: l_2?, list: ArrayList<*>?) {
        val router = target as androidx.mediarouter.media.x_2
        // A change from router.t with a group route builds a route for it. Only a route that is
        // not router.q leads to a new request.
        if (controller === router.t && groupRoute != null) {
            val provider: b0_2 = router.s.a
            val routeId = groupRoute.c()
            val uniqueId = router.b(provider, routeId)
            val route = androidx.mediarouter.media.c0_2(provider, routeId, uniqueId)
            route.h(groupRoute)
            if (router.q !== route) {
                val requestedController = router.t
                val requestedRoute = router.s
                val request = router.y
                if (request != null) {
                    // An earlier request is acted on only if neither h nor i is set. Setting i
                    // first makes this run once per request, and router.y is cleared either way.
                    if (!request.h && !request.i) {
                        request.i = true
                        val pendingController: q_2? = request.a
                        if (pendingController != null) {
                            pendingController.h(0)
                            pendingController.d()
                        }
                    }
                    router.y = null
                }
                // The new request takes the saved t and s with code 3 and is started before both
                // fields are nulled, so it keeps their values.
                val newRequest = a0_2(router, route, requestedController, 3, requestedRoute, list)
                router.y = newRequest
                newRequest.a()
                router.s = null
                router.t = null
                return
            }
        } else if (controller === router.r) {
            if (groupRoute != null) {
                router.l(router.q, groupRoute)
            }
            // This runs even when groupRoute is null; only the l call before it needs the route.
            router.q.l(list)
        }
    }

    /**
     * Appends at the tail. A null target makes node the head; otherwise it follows next links to
     * the last node. For example, with A→B, appending C walks A and B, then sets B.next = C, so
     * each call is linear in the chain's length.
     */
    fun append(node: Node?) {
        var event = target as Node?
        if (event == null) {
            target = node
            return
        }
        while (true) {
            val current = event as Node
            if (current.next != null) {
                event = current.next as Node?
            } else {
                current.next = node
                return
            }
        }
    }

    /**
     * A failed call resumes the continuation with a failure that wraps t instead of throwing.
     */
    override fun onCallFailure(call: HttpCall, t: Throwable) {
        val failure = CommonUtils.createFailure(t)
        (target as Resumable).resume(failure)
    }

    override fun onCallResponse(call: HttpCall, response: HttpResponse) {
        // Only a successful response with a non-null body resumes with that body.
        val code = response.raw.isSuccessful()
        val continuation = target as Resumable
        if (code) {
            val body = response.body
            if (body == null) {
                // A null body becomes a NullValueException naming the interface method from the
                // request's CallInvocation tag. The !! throws if the request carries no such tag.
                val invocation = CallInvocation::class.java.cast(call.request().tags.get(CallInvocation::class.java))!!
                val method: Method = invocation.method
                val declaringClass = method.declaringClass
                val message = "Response from " + declaringClass.name + "." + method.name +
                    " was null but response body type was declared as non-null"
                continuation.resume(CommonUtils.createFailure(NullValueException(message)))
                return
            }
            continuation.resume(body)
            return
        }
        // An unsuccessful response resumes with a failure built from the whole response.
        continuation.resume(CommonUtils.createFailure(androidx.fragment.app.x_2(response)))
    }


    companion object {
        // Creates the parent directory of the entry's path below the output path.
        @JvmStatic
        @Throws(ArchiveException::class)
        fun checkOutputDirectory(requirements: EntryHeader?, outputPath: String?) {
            // A null or empty output path throws here. A null header passes this check and fails
            // at the !! below with a NullPointerException, outside the try.
            if (!PlatformUtils.isNotEmpty(outputPath)) {
                throw ArchiveException("Cannot check output directory structure...one of the parameters was null")
            }
            val zipEntryName = requirements!!.fileName
            // An empty entry name creates nothing.
            if (PlatformUtils.isNotEmpty(zipEntryName)) {
                try {
                    // Name and output path are joined as given. For example, "/data/out/" + "../x"
                    // resolves canonically to "/data/x", which does not start with "/data/out/"
                    // and is rejected. The added separator also stops "/data/outside" from
                    // matching "/data/out".
                    val outputFile = File(StringBuffer(outputPath.toString()).append(zipEntryName).toString())
                    var basePath = File(outputPath.toString()).canonicalPath
                    if (!basePath.endsWith(File.separator)) {
                        basePath += File.separator
                    }
                    if (!outputFile.canonicalPath.startsWith(basePath)) {
                        throw ArchiveException("Entry path is outside of the output directory: $zipEntryName")
                    }
                    // Only the parent directory is created. The result of mkdirs is not checked.
                    outputFile.parentFile!!.apply {
                        if (!exists()) mkdirs()
                    }
                } catch (error: ArchiveException) {
                    // An ArchiveException is rethrown unchanged so its message survives. Any other
                    // exception, such as an IOException from canonicalPath, is wrapped.
                    throw error
                } catch (error: Exception) {
                    throw ArchiveException(error)
                }
            }
        }
    }

    // Tag 27, Retrofit adapter-rxjava2's result observer, moved from onComplete, onError, onNext and onSubscribe:
    override fun onComplete() {
        // Only tag 27 forwards; other tags ignore the call.
        when (tag) {
            27 -> (target as io.reactivex.Observer<Any?>).onComplete()
        }
    }

    override fun onError(t: Throwable) {
        when (tag) {
            // For tag 27 the error is not passed on as an error. It becomes one ErrorHandler(0)
            // item followed by onComplete.
            27 -> {
                val observer = target as io.reactivex.Observer<Any?>
                try {
                    if (t == null) {
                        throw NullPointerException("error == null")
                    }
                    observer.onNext(ErrorHandler(0))
                } catch (th: Throwable) {
                    try {
                        observer.onError(th)
                        return
                    } catch (th2: Throwable) {
                        FatalErrors.throwIfFatal(th2)
                        app.rx.RxUtils.reportError(CombinedException(th, th2))
                        return
                    }
                }
                observer.onComplete()
            }
        }
    }

    /**
     * Unlike the other three methods, this one does not check tag. A null response throws;
     * otherwise the target gets ErrorHandler(0) and not the response.
     */
    override fun onNext(response: Any) {
        if ((response as HttpResponse?) == null) {
            throw NullPointerException("response == null")
        }
        (target as io.reactivex.Observer<Any?>).onNext(ErrorHandler(0))
    }

    override fun onSubscribe(disposable: Disposable) {
        when (tag) {
            27 -> (target as io.reactivex.Observer<Any?>).onSubscribe(disposable)
        }
    }
}

/**
 * Roles of [TaggedDelegate] that nothing in the tree builds and whose classes are absent from the first commit: the
 * account-details `subscribe` (auth.AuthCredentials / AuthType, rx.Emitter, emitters.BasicEmitter; the app signs in
 * through XmppLoginRequest) and the role interfaces tasks.SuccessListener and rx.GraduatedChangedListener (no caller
 * shows their methods). Moved here word for word; left out of the build (README).
 */
class TaggedDelegateUnbuiltKinds(@JvmField val tag: Int, @JvmField var target: Any?) : SuccessListener,
    GraduatedChangedListener {
    /**
     * Auth-type 99 gives a Register account with email and password, 1 gives a Username account
     * with both, and 2 to 6 set only the type. Any other value emits a blank AuthCredentials with
     * no type.
     */
    override fun subscribe(emitter: Emitter) {
        var account = AuthCredentials()
        val customJsonMap = target as Map<*, *>
        // A missing or non-Int "auth-type" throws here, before anything is emitted.
        val authType = customJsonMap["auth-type"] as Int
        val password = customJsonMap["auth-password"] as String?
        val email = customJsonMap["auth-email"] as String?
        val token = customJsonMap["auth-token"] as String?

        if (authType != 99) {
            when (authType) {
                1 -> {
                    account = AuthCredentials()
                    account.type = AuthType.Username
                    account.email = email
                    account.password = password
                }
                2 -> {
                    account = AuthCredentials()
                    account.type = AuthType.Facebook
                }
                3 -> {
                    account = AuthCredentials()
                    account.type = AuthType.Twitter
                }
                4 -> {
                    account = AuthCredentials()
                    account.type = AuthType.Anonymous
                }
                5 -> {
                    account = AuthCredentials()
                    account.type = AuthType.Google
                }
                6 -> {
                    account = AuthCredentials()
                    account.type = AuthType.Custom
                }
            }
        } else {
            account = AuthCredentials()
            account.type = AuthType.Register
            account.email = email
            account.password = password
        }
        // The emitter has to be a BasicEmitter. Exactly one account is emitted per call.
        val wrappedObserver = emitter as BasicEmitter
        wrappedObserver.emit(account)
    }
}
