/*
 * Collects unrelated Android helpers in one singleton: awaiting a Play services Task from a
 * coroutine, reading a CompoundButton's drawable, building Graph API and share Bundles, checking a
 * permission together with its app op, building Lottie keyframe contents, and parsing SEI messages
 * for CEA caption bytes. The only shared mutable state is the pair buttonDrawableFieldChecked and
 * buttonDrawableField, which getButtonDrawable fills lazily on its first call below API 23 and
 * reuses afterwards. Some helpers call others here: fileExists relies on isNonBlank,
 * buildShareParams on buildBaseShareBundle, updateBackgroundOffset on updateParentOffset, and
 * parseSeiMessages hands each matching payload to outputCeaData.
 */
package app.analytics3

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.CompoundButton

import androidx.core.widget.c_2

import app.task.AppOpsCompat
import app.task.ConflictDismissListener
import app.analytics.AttributionIds
import app.fensatix.CrashReporter
import app.billing.channel.DispatchingCallback
import app.dispatch.ScopedCoroutine

import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.c0_2
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareVideoContent
import com.google.android.gms.tasks.Task

import extractor.TrackOutput

import coroutines.CompletedExceptionally
import coroutines.CoroutineUtils

import java.io.File
import java.io.UnsupportedEncodingException
import java.lang.reflect.Field
import java.util.Locale
import java.util.Objects
import java.util.UUID
import java.util.concurrent.CancellationException

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlinx.coroutines.suspendCancellableCoroutine

import geometry.DensityUtils

import viewcompat.ViewState
import viewcompat.ViewOffsets

import mediautil.ParsableByteArray

import executor.DirectExecutor

import sharing.PhotoUtils

import callback.RequestCallback

import graph.GraphRequestFactory

import archive.PathException

import fbutil.BundleUtils

import keyframes.Interpolators
import keyframes.KeyframeBuilder

import parser.FloatKeyframe
import parser.ColorKeyframe

import content.KeyframeContent
import content.StrokeContent

import scaling.Utils

import shape.DefaultStrategy
import shape.OffsetShapeDrawable
import shape.SecondaryStrategy

/** App platform utilities. */
object PlatformUtils {

    /**
     * A task that has already finished is handled without suspending: a non-null exception is
     * rethrown, a cancelled task becomes a CancellationException, and otherwise its result is
     * returned directly.
     */
    suspend fun <T> awaitTask(task: Task<T>): T {
        if (task.isComplete) {
            val exception = task.exception
            return if (exception == null) {
                if (task.isCanceled) throw CancellationException("Task $task was cancelled normally.")
                else task.result
            } else throw exception
        }
        // An unfinished task suspends the caller and registers a completion listener on
        // DirectExecutor; the continuation goes to DispatchingCallback with the constant 14, so
        // how it is resumed depends on that callback.
        return suspendCancellableCoroutine { cont ->
            task.addOnCompleteListener(
                DirectExecutor,
                DispatchingCallback(cont, 14),
            )
        }
    }

    /**
     * From API 23 on this delegates to c_2.a; below that it reads the private mButtonDrawable
     * field by reflection and returns null if the field is absent or can't be read.
     */
    fun getButtonDrawable(button: CompoundButton): Drawable? {
        if (Build.VERSION.SDK_INT >= 23) {
            return c_2.a(button)
        } else {
            // The reflective lookup runs only once, because the flag is set even when the field is
            // missing, so a failed lookup is not retried on later calls.
            if (!buttonDrawableFieldChecked) {
                try {
                    buttonDrawableField = CompoundButton::class.java.getDeclaredField("mButtonDrawable")
                    buttonDrawableField!!.isAccessible = true
                } catch (e: NoSuchFieldException) {
                }
                buttonDrawableFieldChecked = true
            }

            if (buttonDrawableField != null) {
                try {
                    return buttonDrawableField!!.get(button) as Drawable?
                } catch (e: IllegalAccessException) {
                    // Clearing the cached field after an access failure makes every later call
                    // skip reflection and return null.
                    buttonDrawableField = null
                }
            }

            return null
        }
    }

    /**
     * Builds a POST request to the path "<appId>/app_indexing", so appId 123 gives
     * "123/app_indexing", then adds tree, app version, platform, request type and device session
     * id to its parameter Bundle.
     */
    fun buildAppIndexingRequest(tree: String?, token: AccessToken?, appId: String?): c0_2 {
        val requestTag = c0_2.j
        val request = GraphRequestFactory.newPostRequest(
            token, String.format(Locale.US, "%s/app_indexing", appId), null, null
        )
        // Reuses the Bundle the request already holds when there is one, so values set by the
        // factory are kept alongside the new keys.
        val bundle = request.d ?: Bundle()
        bundle.putString("tree", tree)
        val context = FacebookSdk.a()
        // A missing package entry yields an empty app_version instead of propagating
        // NameNotFoundException.
        val appVersion: String = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
        bundle.putString("app_version", appVersion)
        bundle.putString("platform", "android")
        bundle.putString("request_type", "app_indexing")
        bundle.putString("device_session_id", AttributionIds.getDeviceSessionId())
        // The Bundle is written back because a fresh one may have been created above.
        request.d = bundle
        request.j(RequestCallback(1))
        return request
    }

    /**
     * Returns null without touching the activity when CrashReporter.isTracked is true for this
     * class, and also for a null activity, window or decor view.
     */
    fun getRootView2(activity: Activity?): View? {
        if (CrashReporter.isTracked(PlatformUtils::class.java)) return null
        if (activity == null) return null
        try {
            return activity.window?.decorView?.rootView
        } catch (e: Exception) {
            return null
        } catch (t: Throwable) {
            CrashReporter.report(t, PlatformUtils::class.java)
            return null
        }
    }

    fun isNonBlank(string: String?): Boolean {
        // Trimming drops every character at or below the space code point, so a string of only
        // spaces, tabs or control characters counts as blank, and null returns false.
        return string != null && string.trim { it <= ' ' }.length > 0
    }

    /**
     * A null or blank path throws PathException instead of returning false, so "   " throws even
     * though it is not null.
     */
    @Throws(PathException::class)
    fun fileExists(path: String?): Boolean {
        if (PlatformUtils.isNonBlank(path)) {
            return File(path!!).exists()
        }
        throw PathException("path is null")
    }

    fun setFileReadOnly(file: File) {
        // A missing file is left alone, and the Boolean returned by setReadOnly is not checked.
        if (file.exists()) file.setReadOnly()
    }

    /**
     * Runs block with its arguments in swapped order, completion first and parent second, and
     * converts any thrown Throwable into a CompletedExceptionally result instead of letting it
     * escape.
     */
    fun runCoroutineBlock(
        parent: ScopedCoroutine,
        completion: ScopedCoroutine,
        block: (ScopedCoroutine, ScopedCoroutine) -> Any?
    ): Any? {
        val result: Any? = try {
            block.invoke(completion, parent)
        } catch (th: Throwable) {
            CompletedExceptionally(th, false)
        }
        // When the block suspends, completion is left to the block, so the marker is handed up
        // unchanged.
        if (result === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        // completeOnce decides the final state: the retry marker is reported as suspended, an
        // exceptional state rethrows its cause, and anything else is unboxed as the return value.
        val state = parent.completeOnce(result)
        if (state === CoroutineUtils.retry) {
            return COROUTINE_SUSPENDED
        }
        if (state is CompletedExceptionally) {
            throw state.cause
        }
        return CoroutineUtils.unbox(state)
    }

    /**
     * Link content gets only the base Bundle; photo content also gets its photo URLs under the
     * PHOTOS key, as an empty list when PhotoUtils returns null; video content and any other type
     * return null.
     */
    fun buildShareParams(callId: UUID, shareContent: ShareContent<*, *>, failuresFatal: Boolean): Bundle? {
        if (shareContent is ShareLinkContent) {
            return buildBaseShareBundle(shareContent, failuresFatal)
        } else if (shareContent is SharePhotoContent) {
            val photoUrls = PhotoUtils.getPhotoUrls(shareContent, callId) ?: emptyList<String>()
            val bundle2 = buildBaseShareBundle(shareContent, failuresFatal)
            bundle2.putStringArrayList("com.facebook.platform.extra.PHOTOS", ArrayList(photoUrls))
            return bundle2
        } else if (shareContent is ShareVideoContent) {
            return null
        } else {
            return null
        }
    }

    /**
     * String values go through BundleUtils.putNonEmptyString, the friends list is added only when
     * non-empty, and the failures flag is written on every call.
     */
    fun buildBaseShareBundle(content: ShareContent<*, *>, failuresFatal: Boolean): Bundle {
        val bundle = Bundle()
        val link = content.a
        if (link != null) {
            BundleUtils.putNonEmptyString("com.facebook.platform.extra.LINK", link.toString(), bundle)
        }
        BundleUtils.putNonEmptyString("com.facebook.platform.extra.PLACE", content.c, bundle)
        BundleUtils.putNonEmptyString("com.facebook.platform.extra.REF", content.e, bundle)
        bundle.putBoolean("com.facebook.platform.extra.DATA_FAILURES_FATAL", failuresFatal)
        val b = content.b
        if (b != null && !b.isEmpty()) {
            bundle.putStringArrayList("com.facebook.platform.extra.FRIENDS", ArrayList(b))
        }
        return bundle
    }

    /**
     * Decodes with UTF8 or with the Cp850 code page as requested; if the JVM lacks that charset,
     * Kotlin's String(ByteArray) is used, which decodes as UTF-8.
     */
    fun decodeBytes(bytes: ByteArray, preferUTF8: Boolean): String {
        if (preferUTF8) {
            try {
                return java.lang.String(bytes, "UTF8") as String
            } catch (e: UnsupportedEncodingException) {
                return String(bytes)
            }
        } else {
            try {
                return java.lang.String(bytes, "Cp850") as String
            } catch (e: UnsupportedEncodingException) {
                return String(bytes)
            }
        }
    }

    /**
     * Set once getButtonDrawable has attempted the reflective lookup, whether or not the field was
     * found.
     */
    @JvmField
    var buttonDrawableFieldChecked = false

    /**
     * Cached accessible mButtonDrawable field; null before the lookup, when the field doesn't
     * exist, or after a failed read.
     */
    @JvmField
    var buttonDrawableField: Field? = null

    /**
     * Combines a permission check for this process with an app-op check and returns -1 when the
     * permission is denied, -2 when the op is not allowed, and 0 otherwise.
     */
    fun checkPermissionAndAppOp(context: Context, permission: String): Int {
        val myPid = Process.myPid()
        val myUid = Process.myUid()
        val packageName = context.packageName

        val checkPermissionResult = context.checkPermission(permission, myPid, myUid)
        if (checkPermissionResult == -1) {

            return -1 // PackageManager.PERMISSION_DENIED
        } else {

            val sdk = Build.VERSION.SDK_INT
            // The op name is looked up only on API 23 and above, so older devices that pass the
            // permission check return 0 without any app-op step.
            val opName = if (sdk >= Build.VERSION_CODES.M) {
                ConflictDismissListener.permissionToOp(permission)
            } else {
                null
            }

            return if (opName != null) {
                var packageNameFetched: String? = packageName

                // No package name
                if (packageNameFetched == null) {
                    // When the context gives no package name, the first package registered for
                    // this uid is used, and a uid with no packages is denied with -1.
                    val packagesForUid = context.packageManager.getPackagesForUid(myUid)


                    if (packagesForUid == null || packagesForUid.size <= 0) {

                        return -1 // PackageManager.PERMISSION_DENIED
                    }

                    // Use the first found package for uid

                    packageNameFetched = packagesForUid[0]
                }

                // The uid and package name are read again and compared with the values used so
                // far, and only a match takes the branch that can check both the calling uid and
                // the op package.
                val myUidAfter = Process.myUid()
                val packageNameAfter = context.packageName

                val checkOpResult =
                    if (myUidAfter == myUid && Objects.equals(packageNameAfter, packageNameFetched)) {
                        if (sdk >= Build.VERSION_CODES.Q) {
                            val appOpsManagerApi29 = AppOpsCompat.getAppOpsManager(context)

                            val checkOpNoThrowApi29 = AppOpsCompat.checkOpNoThrow(
                                appOpsManagerApi29, opName, Binder.getCallingUid(), packageNameFetched
                            )

                            // On API 29 and above the calling uid is checked first; only when that
                            // gives 0 does the check for this process's uid and op package name
                            // decide the result.
                            if (checkOpNoThrowApi29 == 0) {

                                AppOpsCompat.checkOpNoThrow(
                                    appOpsManagerApi29, opName, myUid, AppOpsCompat.getOpPackageName(
                                        context
                                    )
                                )
                            } else {
                                checkOpNoThrowApi29
                            }


                        } else if (sdk >= Build.VERSION_CODES.M) {

                            val appOpsManager = ConflictDismissListener.getSystemService(
                                context, AppOpsManager::class.java
                            )
                            ConflictDismissListener.checkOpNoThrow(appOpsManager, opName, packageNameFetched)
                        } else {
                            AppOpsManager.MODE_IGNORED
                        }
                    } else if (sdk >= Build.VERSION_CODES.M) {
                        val appOpsManager = ConflictDismissListener.getSystemService(
                            context, AppOpsManager::class.java
                        )
                        ConflictDismissListener.checkOpNoThrow(appOpsManager, opName, packageNameFetched)
                    } else {
                        AppOpsManager.MODE_IGNORED
                    }

                if (checkOpResult != 0) { // MODE_ALLOWED
                    return -2 // PackageManager.PERMISSION_DENIED_APP_OP
                }
                0 // PackageManager.PERMISSION_GRANTED
            } else {
                0 // PackageManager.PERMISSION_GRANTED
            }
        }
    }

    /**
     * Index 1 selects SecondaryStrategy, while 0 and any other value, such as 5 or -1, fall back
     * to DefaultStrategy.
     */
    fun createStrategy(i: Int): DensityUtils {
        return when (i) {
            0 -> DefaultStrategy()
            1 -> SecondaryStrategy()
            else -> DefaultStrategy()
        }
    }

    fun isEmulator(): Boolean {
        val finger = android.os.Build.FINGERPRINT
        // Matches fingerprint, model, manufacturer, brand, device and product strings; because &&
        // binds tighter than ||, the brand test counts only when the device also starts with
        // "generic".
        return finger.startsWith("generic") ||
            finger.startsWith("unknown") ||
            android.os.Build.MODEL.contains("google_sdk") ||
            android.os.Build.MODEL.contains("Emulator") ||
            android.os.Build.MODEL.contains("Android SDK built for x86") ||
            android.os.Build.MANUFACTURER.contains("Genymotion") ||
            android.os.Build.BRAND.startsWith("generic") && android.os.Build.DEVICE.startsWith("generic") ||
            "google_sdk" == android.os.Build.PRODUCT
    }

    /**
     * Works only when the drawable's overlay exists and is enabled, summing ViewOffsets.getOffset
     * over each ancestor that is a View until a non-View parent is reached, so ancestor offsets 4
     * and 6 give 10.
     */
    fun updateParentOffset(view: View, drawable: OffsetShapeDrawable) {
        val overlay = drawable.state.overlay
        if (overlay != null && overlay.enabled) {
            var offset = 0f
            var curr: ViewParent? = view.parent
            while (curr is View) {
                val parentView = curr
                val propertyMap = ViewState.propertyMap
                offset += ViewOffsets.getOffset(parentView)
                curr = curr.parent
            }
            val state = drawable.state
            // The drawable is invalidated only when the sum differs from the stored one, so an
            // unchanged hierarchy causes no invalidation.
            if (state.parentOffset != offset) {
                state.parentOffset = offset
                drawable.invalidateOffset()
            }
        }
    }

    /**
     * Backgrounds that are not OffsetShapeDrawable, including null, are ignored.
     */
    fun updateBackgroundOffset(viewGroup: ViewGroup) {
        val background = viewGroup.background
        if (background is OffsetShapeDrawable) {
            updateParentOffset(viewGroup, background)
        }
    }

    fun setBackgroundRadius(viewGroup: ViewGroup, f: Float) {
        // As in updateBackgroundOffset, only an OffsetShapeDrawable background takes the radius,
        // and others stay unchanged.
        val background = viewGroup.background
        if (background is OffsetShapeDrawable) {
            background.setRadius(f)
        }
    }

    fun createOpacityContent(reader: FloatKeyframe, composition: com.airbnb.lottie.LottieComposition): KeyframeContent {
        // Opacity and fill contents both use scale 1 with the flag false and differ only in the
        // interpolator and the integer passed to KeyframeContent.
        return KeyframeContent(KeyframeBuilder.build(reader, composition, 1f, Interpolators.opacity, false), 0)
    }

    fun createFillContent(reader: FloatKeyframe, composition: com.airbnb.lottie.LottieComposition): KeyframeContent {
        return KeyframeContent(KeyframeBuilder.build(reader, composition, 1f, Interpolators.fill, false), 2)
    }

    fun createGradientContent(reader: FloatKeyframe, composition: com.airbnb.lottie.LottieComposition): KeyframeContent {
        // Unlike opacity and fill, gradient values are scaled by Utils.scale() and built with the
        // flag set to true.
        return KeyframeContent(
            KeyframeBuilder.build(reader, composition, Utils.scale(), Interpolators.gradient, true), 3
        )
    }

    fun createStrokeContent(reader: ColorKeyframe, composition: com.airbnb.lottie.LottieComposition, z: Boolean): StrokeContent {
        // z chooses between Utils.scale() and 1 as the scale factor for the stroke keyframes.
        return StrokeContent(
            KeyframeBuilder.build(reader, composition, if (z) Utils.scale() else 1f, Interpolators.stroke, false), 8
        )
    }

    /**
     * Walks SEI messages until at most one byte remains; only type 4 payloads of at least 8 bytes
     * whose T.35 country, provider and user data type codes match are passed on to outputCeaData.
     */
    fun parseSeiMessages(timeUs: Long, data: ParsableByteArray, outputs: Array<TrackOutput>) {
        while (true) {
            if (data.bytesLeft() > 1) {

                var payloadType: Int
                var payloadSize: Int
                payloadType = 0
                // Each byte adds to the total and a byte of 255 means another follows, so bytes
                // 255, 255, 10 give 520; running out of data marks the value -1.
                while (true) {
                    if (data.bytesLeft() == 0) {
                        payloadType = -1
                        break
                    }
                    val o = data.readUnsignedByte()
                    payloadType += o
                    if (o != 255) {
                        break
                    }
                }
                payloadSize = 0
                while (true) {
                    if (data.bytesLeft() == 0) {
                        payloadSize = -1
                        break
                    }
                    val o2 = data.readUnsignedByte()
                    payloadSize += o2
                    if (o2 != 255) {
                        break
                    }
                }
                // The end of the payload is fixed before any payload byte is read, so the
                // setPosition at the end skips whatever the branches below leave unread.
                var nextSeiPos = data.position + payloadSize


                // Check that we have payloadSize bytes left in the buffer.
                if (payloadSize == -1 || payloadSize > data.bytesLeft()) {
                    Log.w("CeaUtil", "Skipping remainder of malformed SEI NAL unit.")
                    // Jumping to the limit leaves at most one byte, which ends the outer loop on
                    // its next pass.
                    nextSeiPos = data.limit
                } else if (payloadType == 4 && payloadSize >= 8) {


                    val itutT35CountryCode = data.readUnsignedByte()
                    val itutT35ProviderCode: Int
                    val userDataTypeCode: Int
                    var seiHasA53: Boolean
                    itutT35ProviderCode = data.readUnsignedShort()

                    var userIdentifier = 0
                    // Provider 49 carries a four-byte user identifier before the data type code,
                    // and provider 47 has one byte after it that is skipped, which keeps the
                    // cursor aligned for outputCeaData.
                    if (itutT35ProviderCode == 49) {
                        userIdentifier = data.readInt()
                    }
                    userDataTypeCode = data.readUnsignedByte()
                    if (itutT35ProviderCode == 47) {
                        data.skipBytes(1)
                    }
                    seiHasA53 = itutT35CountryCode == 181 &&
                    (itutT35ProviderCode == 49 || itutT35ProviderCode == 47) && userDataTypeCode == 3
                    if (itutT35ProviderCode == 49) {
                        // Provider code 0x31 (49) also requires the user identifier 0x47413934 (1195456820).
                        seiHasA53 = seiHasA53 and (userIdentifier == 1195456820)
                    }

                    if (seiHasA53) {

                        outputCeaData(timeUs, data, outputs)
                    }
                }
                data.setPosition(nextSeiPos)
            } else {
                return
            }
        }
    }

    /**
     * Output cea data.
     *
     * @param timeUs Sample timestamp.
     * @param data CEA-708/608 data.
     * @param outputs Output tracks.
     */
    fun outputCeaData(timeUs: Long, data: ParsableByteArray, outputs: Array<TrackOutput>) {
        // The header's 0x40 bit gates output and its low five bits count three-byte groups, so
        // header 0x43 gives 3 × 3 = 9 bytes; the byte after the header is skipped.
        val header = data.readUnsignedByte()
        if ((header and 0x40) != 0) {
            data.skipBytes(1)

            val size = (header and 0x1F) * 3

            val position = data.position
            // Rewinding to the same position before each output gives every track the same bytes
            // and timestamp, and the cursor ends after the last track's read.
            for (output in outputs) {
                data.setPosition(position)
                output.sampleData(size, data)
                output.sampleMetadata(timeUs, 1, size, 0, null)
            }
        }
    }
}
