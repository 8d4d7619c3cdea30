/*
 * Keeps one untyped target and a kind number, and implements many unrelated callback and adapter
 * interfaces on top of them, each method casting target to the type it needs. The secondary
 * constructors choose the target: an empty set, Bundle or HashMap picked by kind, a provider
 * client for a URI, a wrapped ContentInfo under kind 27, or an animation cache under kind 0. A
 * method works only on an instance whose target matches its cast; on any other kind the cast
 * throws ClassCastException. The session-event methods lock on the instance and share the HashMap
 * target, and the DASH load callbacks update the refresh state of the DashSource target.
 */
package app.content

import analytics.ReportTask
import android.content.ClipData
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.ContentInfo
import androidx.appcompat.app.y0_2
import androidx.appcompat.widget.o4_2
import appevents.AppIdPair
import appevents.PersistedAppEvents
import appevents.RecordedEvent
import appevents.SessionEvents
import attribution.AttributionLookup
import collector.SafeValueCollector
import com.android.billingclient.api.n_2
import com.android.billingclient.api.o_2
import com.facebook.FacebookSdk
import com.facebook.b0_2
import com.google.android.exoplayer2.w0_2
import com.obnotro.livchat.module.dialog.DialogHelper
import com.obnotro.livchat.module.notify.NotifyTask
import com.obnotro.livchat.utility.LoadCallbackAdapter
import contentinfo.ContentInfoSource
import converter.ResponseConverter
import dash.DashSource
import dash.IsoTimeParser
import dash.StaleManifestException
import disposable.Cancelable
import emitter.CompletionEmitter
import flow.ValueCollector
import flow.ValueFlow
import fonts.QueryWrapper
import identity.AppIdentity
import image.ImageRequestOptions
import inject.ObjectFactory
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.net.URLEncoder
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Optional
import java.util.zip.ZipInputStream
import kotlin.coroutines.coroutineContext
import logging.AnimationLogger
import manifest.DashManifest
import network.AnimationFetcher
import provider.InstanceProvider
import reactive.CompletionObserver
import safety.CrashGuard
import source.LoadEvent
import spec.RetryDecision
import store.ProductQuery
import tasks.FailureCallback
import upload.TimeSource
import upload.UploadTask
import svga.LoadCallback
import upstream.LoadTask
import upstream.ParsingLoad
import upstream.RequestRejectedException
import upstream.TaskLoader
import upstream.UnexpectedLoadException
import app.billing.BillingEvent
import app.billing.BillingManager
import purchase.PurchaseEvent
import subject.EventSubject

/**
 * The library roles R8 merged into [TaskDispatcher]: Glide request options, ContentInfoCompat (27), the fonts
 * provider client (23), a Retrofit Optional converter, a kotlinx flow, a datatransport upload factory, ExoPlayer's
 * DASH manifest loader callbacks, Play Billing's product-details callback, a reactive billing connection callback, the Facebook app-events store (HashMap),
 * OkHttp's route database (15), the Lottie network fetcher and a future completer. They read those libraries'
 * internals, the libraries run their own copies, and nothing in the app builds these kinds: this file is left out
 * of the build (README).
 */
class TaskDispatcherLibraryKinds(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : com.bumptech.glide.b_2,
    b0_2,
    FailureCallback,
    CompletionObserver,
    LoadCallback,
    ObjectFactory,
    QueryWrapper,
    o_2,
    ValueFlow,
    ContentInfoSource,
    ResponseConverter {
    /**
     * Kind 15 gets the set that removeRoute edits and kind 26 a Bundle, kind 28 leaves target
     * null, and every other kind gets the empty HashMap that the session-event methods read and
     * fill.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            15 -> target = LinkedHashSet<Any>()
            26 -> target = Bundle()
            28 -> {}
            else -> target = HashMap<Any, Any>()
        }
    }

    /**
     * Stores the cache as target under kind 0, which parseResponse casts back to AnimationCache
     * when it writes and renames cache files.
     */
    constructor(cache: AnimationCache, fetcher: AnimationFetcher) : this(cache, 0)

    /**
     * The unstable client may be null when no provider answers for the URI, so both query and
     * close check for null before they use it.
     */
    constructor(context: Context, uri: Uri) : this(
        context.contentResolver.acquireUnstableContentProviderClient(uri),
        23
    )

    constructor(info: ContentInfo) : this(info, 27)

    /**
     * Returns the wrapped options, or new default options when target is null, so callers never
     * receive null.
     */
    override fun build(): ImageRequestOptions {
        return if ((target as ImageRequestOptions?) == null) ImageRequestOptions() else (target as ImageRequestOptions?)!!
    }

    /**
     * This accessor and getFlags, getWrapped and getSource all need a kind 27 instance, whose
     * target is the wrapped ContentInfo.
     */
    override fun getClip(): ClipData {
        return (target as ContentInfo).clip
    }

    /**
     * Releases the client taken in the URI constructor; if none was acquired it does nothing, so
     * it can be called even after acquisition failed.
     */
    override fun close() {
        if (target as ContentProviderClient? != null) {
            (target as ContentProviderClient?)!!.release()
        }
    }

    /**
     * Delegates to the converter held in target and wraps its result, so a null conversion comes
     * back as an empty Optional, never as null.
     */
    override fun convert(o: Any?): Any {
        return Optional.ofNullable(
            (target as ResponseConverter).convert(o as okhttp3.ResponseBody)
        )
    }

    /**
     * Runs the selection "query = ?" with selectionArgs bound, no sort order and no cancellation
     * signal. Returns null both when no client exists and when the provider throws
     * RemoteException, so a caller must read null as no result.
     */
    override fun query(uri: Uri, projection: Array<out String>, selectionArgs: Array<out String>): Cursor? {
        if (target as ContentProviderClient? == null) {
            return null
        }

        return try {
            (target as ContentProviderClient?)!!.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    override fun getFlags(): Int {
        return (target as ContentInfo).flags
    }

    /**
     * Wraps the collector together with the current coroutine context, then runs the suspend block
     * stored in target with that wrapper.
     */
    override suspend fun collect(collector: ValueCollector) {
        val safeCollector = SafeValueCollector(collector, coroutineContext)
        try {
            (target as suspend (ValueCollector) -> Unit).invoke(safeCollector)
        } finally {
            // Runs whether the block completes, throws or is cancelled, so the wrapper's
            // intercepted state is always released.
            safeCollector.releaseIntercepted()
        }
    }

    /**
     * Builds a new UploadTask on every call from the target holder's seven fields, taken in order
     * as four providers, two time sources and one more holder; nothing is cached between calls.
     */
    override fun get(): Any {
        return UploadTask(
            (target as o4_2).a as InstanceProvider,
            (target as o4_2).b as InstanceProvider,
            (target as o4_2).c as InstanceProvider,
            (target as o4_2).d as InstanceProvider,
            (target as o4_2).e as TimeSource,
            (target as o4_2).f as TimeSource,
            (target as o4_2).g as y0_2
        )
    }

    /**
     * Reports the failed manifest load with its duration and byte count, then returns the retry
     * decision the loader follows.
     */
    override fun onLoadError(
        loadable: LoadTask,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): RetryDecision {
        val parsingLoad = loadable as ParsingLoad
        val mediaSource = target as DashSource
        val loadEvent = LoadEvent(
            parsingLoad.dataSpec,
            loadDurationMs,
            parsingLoad.dataSource.bytesLoaded
        )
        // Parser, missing file and non-retryable request errors are not retried
        val retryDelayMs: Long =
            if (error !is w0_2 && error !is FileNotFoundException && error !is RequestRejectedException && error !is UnexpectedLoadException) {
                // errorCount starts at 1, so the first failure retries after 0 ms. Example:
                // errorCount 3 gives min(2 * 1000, 5000) = 2000 ms, and from errorCount 7 on the
                // delay stays at 5000 ms.
                Math.min((errorCount - 1) * 1000, 5000).toLong()
            } else {
                -9223372036854775807L
            }
        // The sentinel delay from the non-retryable error types selects the fatal decision; any
        // other value becomes a retry after that many milliseconds.
        val decision = if (retryDelayMs == -9223372036854775807L) {
            TaskLoader.FATAL_NO_RETRY
        } else {
            RetryDecision(0, retryDelayMs, false)
        }
        // The load error event is marked canceled exactly when no retry will follow.
        val canceled = !decision.isRetry()
        mediaSource.eventDispatcher.loadError(loadEvent, parsingLoad.type, error, canceled)
        return decision
    }

    // i(...), the product-details callback (kind 24 over BillingManager), is the app's own and stands in
    // TaskDispatcher.kt as onProductDetailsResponse.

    override fun k(key: String, value: String) {
        (target as ArrayList<String>).add(
            String.format(
                Locale.US,
                "%s=%s",
                key,
                URLEncoder.encode(value, "UTF-8")
            )
        )
    }

    override fun getWrapped(): ContentInfo {
        return target as ContentInfo
    }

    override fun getSource(): Int {
        return (target as ContentInfo).source
    }

    /**
     * Merges persisted events into the per-app map and creates buckets as needed; if the persisted
     * object is flagged as crashing, or reading its events throws, entries stays null.
     */
    @Synchronized
    fun addPersistedEvents(persistedEvents: PersistedAppEvents) {
        var entries: Set<Map.Entry<*, *>>? = null
        if (!CrashGuard.isObjectCrashing(persistedEvents)) {
            try {
                entries = persistedEvents.events.entries
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(th, persistedEvents)
            }
        }
        // The elvis return leaves the whole method when entries is null, so nothing is added.
        for (mutableEntry in entries ?: return) {
            val sessionEvents = getOrCreateSessionEvents(mutableEntry.key as AppIdPair)
            // If no bucket can be created for a pair, for example when no attribution ids are
            // available, that pair's events are dropped.
            if (sessionEvents != null) {
                for (appEvent in mutableEntry.value as List<RecordedEvent>) {
                    sessionEvents.addEvent(appEvent)
                }
            }
        }
    }

    /**
     * Needs a kind 15 instance; removing a route that is not in the set does nothing.
     */
    @Synchronized
    fun removeRoute(route: okhttp3.Route) {
        (target as LinkedHashSet<Any>).remove(route)
    }

    /**
     * onComplete and onError both need a ReportTask target and pass the outcome to the emitter
     * held in its holder, as completion or as failure with the throwable.
     */
    override fun onComplete() {
        ((target as ReportTask).holder as y0_2).c.let { (it as CompletionEmitter).complete() }
    }

    override fun onError(th: Throwable) {
        ((target as ReportTask).holder as y0_2).c.let { (it as CompletionEmitter).fail(th) }
    }

    /**
     * Failures and subscriptions are ignored by this object.
     */
    override fun onFailure(e: Exception) {
    }

    override fun onSubscribe(disposable: Cancelable) {
    }

    /**
     * Parses a downloaded animation as ZIP or JSON. With a non-null cacheKey the stream is first
     * written to a temporary cache file and parsed from that file, so that a successful parse can
     * promote the file into the cache.
     */
    @Throws(IOException::class)
    fun parseResponse(
        url: String,
        stream: InputStream,
        contentType: String?,
        cacheKey: String?
    ): com.airbnb.lottie.LottieResult<com.airbnb.lottie.LottieComposition> {
        // A missing content type is treated as JSON.
        val mimeType = contentType ?: "application/json"
        val contains = mimeType.contains("application/zip")
        val cache = target as AnimationCache
        val fileType: AnimationFileType
        val result: com.airbnb.lottie.LottieResult<com.airbnb.lottie.LottieComposition>
        // ZIP is chosen when the type names any of the three zip MIME types, or when the URL path
        // ends in .lottie after everything from the first '?' is cut off. Example:
        // "a/b.lottie?v=2" is parsed as ZIP.
        if (!contains && !mimeType.contains("application/x-zip") && !mimeType.contains("application/x-zip-compressed")
            && !url.split("?")[0].endsWith(".lottie")
        ) {
            AnimationLogger.debug()
            fileType = AnimationFileType.JSON
            result = if (cacheKey == null) {
                // Without a cache key the stream is parsed directly and nothing is written to
                // disk.
                com.airbnb.lottie.LottieCompositionFactory.fromJsonInputStreamSync(stream, null)
            } else {
                val file = cache.writeTempCacheFile(url, stream, fileType)
                com.airbnb.lottie.LottieCompositionFactory.fromJsonInputStreamSync(FileInputStream(file.absolutePath), url)
            }
        } else {
            AnimationLogger.debug()
            fileType = AnimationFileType.ZIP
            result = if (cacheKey == null) {
                com.airbnb.lottie.LottieCompositionFactory.fromZipStreamSync(ZipInputStream(stream), null)
            } else {
                val file = cache.writeTempCacheFile(url, stream, fileType)
                com.airbnb.lottie.LottieCompositionFactory.fromZipStreamSync(ZipInputStream(FileInputStream(file)), url)
            }
        }
        // Move the temporary cache file to its final name once parsing succeeded
        if (cacheKey != null && result.a != null) {
            // Rebuilds the temporary file's name, then strips ".temp" from its absolute path to
            // get the final cache path.
            val fileName = AnimationCache.filenameForUrl(url, fileType, true)
            val tempFile = File(cache.parentDir(), fileName)
            val path = tempFile.absolutePath.replace(".temp", "")
            val cacheFile = File(path)
            val renamed = tempFile.renameTo(cacheFile)
            cacheFile.toString()
            AnimationLogger.debug()
            // A failed rename only logs a warning; the parsed result is still returned.
            if (!renamed) {
                AnimationLogger.warning(
                    "Unable to rename cache file " + tempFile.absolutePath + " to " + cacheFile.absolutePath + "."
                )
            }
        }
        // result.a is checked above only to decide the rename; the result is returned whether or
        // not parsing succeeded.
        return result
    }

    /**
     * Looks the pair up without creating a bucket, so an unknown pair gives null.
     */
    @Synchronized
    fun getSessionEvents(accessTokenAppIdPair: AppIdPair): SessionEvents? {
        return (target as HashMap<Any?, Any?>)[accessTokenAppIdPair] as SessionEvents?
    }

    /**
     * Adds up the event counts of all buckets; an empty map gives 0.
     */
    @Synchronized
    fun getEventCount(): Int {
        var count = 0
        for (sessionEvents in (target as HashMap<Any?, SessionEvents>).values) {
            count += sessionEvents.getEventCount()
        }
        return count
    }

    /**
     * Hands the canceled manifest load and its duration to the DASH source; the elapsed time and
     * released flag are not passed on.
     */
    override fun onLoadCanceled(loadable: LoadTask, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        (target as DashSource).onManifestLoadCanceled(loadable as ParsingLoad, loadDurationMs)
    }

    /**
     * An existing bucket is returned as is. Otherwise a new one is made only when attribution ids
     * can be read from the SDK context; if they cannot, null is returned and the map is left
     * unchanged.
     */
    @Synchronized
    fun getOrCreateSessionEvents(accessTokenAppIdPair: AppIdPair): SessionEvents? {
        var sessionEvents = (target as HashMap<Any?, Any?>)[accessTokenAppIdPair] as SessionEvents?
        if (sessionEvents == null) {
            val context: Context = FacebookSdk.a()
            val attributionIds = AttributionLookup.getAttributionIds(context)
            if (attributionIds != null) {
                sessionEvents = SessionEvents(attributionIds, AppIdentity.getAnonymousId(context))
            }
        }
        if (sessionEvents == null) {
            return null
        }
        (target as HashMap<Any?, Any?>)[accessTokenAppIdPair] = sessionEvents
        return sessionEvents
    }

    override fun toString(): String = when (kind) {
        27 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
        else -> super.toString()
    }

    /**
     * Returns the map's live key view, so keys added or removed later through the other methods
     * show through it.
     */
    @Synchronized
    fun keySet(): Set<AppIdPair> {
        return (target as HashMap<AppIdPair, SessionEvents>).keys
    }

    /**
     * Handles a finished manifest load. It first rejects stale or out-of-sync dynamic manifests
     * and may schedule a reload, then installs the manifest, updates the manifest URI and either
     * processes it or first resolves the server clock offset.
     */
    override fun onLoadCompleted(
        loadable: LoadTask,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long
    ) {
        val parsingLoad = loadable as ParsingLoad
        val mediaSource = (target as DashSource)
        val loadEvent = LoadEvent(
            parsingLoad.dataSpec,
            loadDurationMs,
            parsingLoad.dataSource.bytesLoaded
        )
        mediaSource.eventDispatcher.loadCompleted(loadEvent, parsingLoad.type)
        val newManifest = parsingLoad.result as DashManifest
        val oldManifest = mediaSource.manifest
        // Number of periods in the previous manifest; 0 on the first load.
        val periodCount: Int =
            if (oldManifest == null) 0 else oldManifest.periods.size
        val firstPeriodStartMs = newManifest.getPeriod(0).startMs

        // Count the old periods that end before the new manifest starts
        var periodIndex = 0
        // Example: old periods starting at 0, 10000 and 20000 ms and a new first period at 20000
        // ms give periodIndex 2, the number of periods that have left the window.
        while (periodIndex < periodCount && mediaSource.manifest.getPeriod(periodIndex).startMs < firstPeriodStartMs) {
            periodIndex++
        }
        // Only dynamic manifests are checked for staleness; static ones are accepted as they are.
        if (newManifest.dynamic) {
            var accepted = false
            // The old periods that remain must not outnumber the new ones; otherwise the manifest
            // is out of sync and rejected.
            if (periodCount - periodIndex <= newManifest.periods.size) {
                val expiredPublishTimeUs: Long = mediaSource.expiredManifestPublishTimeUs
                // The sentinel means no expired publish time is recorded, so the manifest is
                // accepted and the attempt counter is reset.
                if (expiredPublishTimeUs == -9223372036854775807L) {
                    mediaSource.staleManifestReloadAttempt = 0
                    accepted = true
                } else {
                    val publishTimeMs = newManifest.publishTimeMs
                    // The publish time is scaled to microseconds and must be strictly later than
                    // the expired one.
                    if (1000L * publishTimeMs > expiredPublishTimeUs) {
                        mediaSource.staleManifestReloadAttempt = 0
                        accepted = true
                    } else {
                        Log.w(
                            "DashMediaSource",
                            "Loaded stale dynamic manifest: " + publishTimeMs + ", " + expiredPublishTimeUs
                        )
                    }
                }
            } else {
                Log.w("DashMediaSource", "Loaded out of sync manifest")
            }
            if (!accepted) {
                // The post-increment compares the old attempt count with the policy minimum, while
                // the delay uses the new count. Example: attempt 1 reloads after 0 ms and attempt
                // 3 after 2000 ms, capped at 5000 ms. Once the minimum is reached, a
                // StaleManifestException is stored instead.
                if (mediaSource.staleManifestReloadAttempt++ < mediaSource.loadErrorPolicy.getMinRetryCount(parsingLoad.type)) {
                    val retryDelayMs: Long =
                        Math.min((mediaSource.staleManifestReloadAttempt - 1) * 1000, 5000).toLong()
                    mediaSource.handler.postDelayed(mediaSource.refreshManifestRunnable, retryDelayMs)
                    return
                }
                mediaSource.manifestFatalError = StaleManifestException()
                return
            }
        }
        // From here on the manifest counts as accepted.
        mediaSource.manifest = newManifest
        val pending = mediaSource.manifestLoadPending
        // A pending reload stays pending only for a dynamic manifest.
        mediaSource.manifestLoadPending = newManifest.dynamic and pending
        // The load start time is worked out backwards from the completion time and the load
        // duration.
        mediaSource.manifestLoadStartTimestampMs = elapsedRealtimeMs - loadDurationMs
        mediaSource.manifestLoadEndTimestampMs = elapsedRealtimeMs
        // Under the lock the URI is replaced only if it is still the one this load used, so a URI
        // changed in the meantime is kept; the manifest's own location wins over the data source's
        // last URI.
        synchronized(mediaSource.manifestUriLock) {
            if (parsingLoad.dataSpec.uri as Uri? === mediaSource.manifestUri) {
                val location: Uri? = mediaSource.manifest.location
                mediaSource.manifestUri = location ?: parsingLoad.dataSource.lastUri
            }
        }
        // On a reload, the period id base moves forward by the periods that dropped off, and the
        // manifest is processed without resolving the time again.
        if (periodCount != 0) {
            mediaSource.firstPeriodId += periodIndex
            mediaSource.processManifest(true)
            return
        }
        // The first load of a static manifest needs no clock offset.
        if (!mediaSource.manifest.dynamic) {
            mediaSource.processManifest(true)
            return
        }
        // The first load of a dynamic manifest resolves the server clock offset from the timing
        // element (scheme in key, data in value) and falls back to NTP when there is none.
        val timingElement = mediaSource.manifest.utcTiming
        if (timingElement != null) {
            val schemeIdUri: String = timingElement.key as String
            if (com.google.android.exoplayer2.util.a0_2.a(
                    schemeIdUri,
                    "urn:mpeg:dash:utc:direct:2014"
                ) || com.google.android.exoplayer2.util.a0_2.a(
                    schemeIdUri,
                    "urn:mpeg:dash:utc:direct:2012"
                )
            ) {
                try {
                    // The direct schemes carry the time in the value itself: the offset is the
                    // converted value minus the load end timestamp. If the conversion throws, the
                    // error is logged and the manifest is processed without an offset.
                    mediaSource.elapsedRealtimeOffsetMs =
                        com.google.android.exoplayer2.util.a0_2.D(timingElement.value as String) - mediaSource.manifestLoadEndTimestampMs
                    mediaSource.processManifest(true)
                } catch (e: w0_2) {
                    com.google.android.exoplayer2.util.a_2.c("Failed to resolve time offset.", e)
                    mediaSource.processManifest(true)
                }
                return
            } else if (com.google.android.exoplayer2.util.a0_2.a(
                    schemeIdUri,
                    "urn:mpeg:dash:utc:http-iso:2014"
                ) || com.google.android.exoplayer2.util.a0_2.a(
                    schemeIdUri,
                    "urn:mpeg:dash:utc:http-iso:2012"
                )
            ) {
                // The time is fetched from the URL in the value; processing is left to that load's
                // callback, so this branch returns without processing the manifest.
                val parser = IsoTimeParser()
                val dataSource = mediaSource.dataSource
                val uri = Uri.parse(timingElement.value as String)
                val timeLoad = ParsingLoad(dataSource, uri, 5, parser)
                val callback = LoadCallbackAdapter(
                    mediaSource,
                    19
                )
                mediaSource.loader.startLoading(timeLoad, callback, 1)
                val startEvent = LoadEvent(timeLoad.dataSpec)
                mediaSource.eventDispatcher.loadStarted(
                    startEvent,
                    timeLoad.type,
                    -1,
                    null,
                    0,
                    null,
                    -9223372036854775807L,
                    -9223372036854775807L
                )
                return
            } else if (com.google.android.exoplayer2.util.a0_2.a(
                    schemeIdUri,
                    "urn:mpeg:dash:utc:http-xsdate:2014"
                ) || com.google.android.exoplayer2.util.a0_2.a(
                    schemeIdUri,
                    "urn:mpeg:dash:utc:http-xsdate:2012"
                )
            ) {
                // Like the ISO branch, but it parses the fetched time with a NotifyTask parser.
                val parser = NotifyTask(23)
                val dataSource = mediaSource.dataSource
                val uri = Uri.parse(timingElement.value as String)
                val timeLoad = ParsingLoad(
                    dataSource,
                    uri,
                    5,
                    parser
                )
                val callback = LoadCallbackAdapter(
                    mediaSource,
                    19
                )
                mediaSource.loader.startLoading(timeLoad, callback, 1)
                val startEvent = LoadEvent(timeLoad.dataSpec)
                mediaSource.eventDispatcher.loadStarted(
                    startEvent,
                    timeLoad.type,
                    -1,
                    null,
                    0,
                    null,
                    -9223372036854775807L,
                    -9223372036854775807L
                )
                return
            } else if (com.google.android.exoplayer2.util.a0_2.a(
                    schemeIdUri,
                    "urn:mpeg:dash:utc:ntp:2014"
                ) || com.google.android.exoplayer2.util.a0_2.a(
                    schemeIdUri,
                    "urn:mpeg:dash:utc:ntp:2012"
                )
            ) {
                // The NTP schemes ask the source to load the offset over NTP instead.
                mediaSource.loadNtpTimeOffset()
                return
            } else {
                // An unknown scheme logs the failure and processes the manifest without an offset.
                com.google.android.exoplayer2.util.a_2.c(
                    "Failed to resolve time offset.",
                    IOException("Unsupported UTC timing scheme")
                )
                mediaSource.processManifest(true)
                return
            }
        }
        // Without a timing element the offset is loaded over NTP.
        mediaSource.loadNtpTimeOffset()
    }

    /**
     * A reactive billing library's connection callback, merged into [TaskDispatcher.onBillingSetupFinished]: it marks its
     * manager connected and hands the setup result to its purchase event subject.
     */
    fun onBillingSetupFinished(result: BillingEvent) {
        // When result.p() holds, the manager is marked connected and the event below carries the
        // client; otherwise the event is sent without a client.
        if (result.p()) {
            BillingManager.setConnected((target as BillingManager), true)
        }

        val purchaseEvents = (target as BillingManager).purchaseEvents
        val subject = purchaseEvents.subject
        // The subject has terminated without an error
        if (subject.observers.get() === EventSubject.TERMINATED && subject.error == null) {
            // A subject that already terminated is recreated, and this result is not forwarded to
            // it.
            purchaseEvents.recreate()
            return
        }
        val event = PurchaseEvent()
        event.type = 2
        if (result.p()) {
            event.client = purchaseEvents.client
        }
        // Setup results reach subscribers through the same subject as purchase events.
        subject.onNext(event)
    }
}
