/*
 * Wraps one untyped target and an int kind, and each method casts target to the type its own role
 * needs. These types are an ExtendedFloatingActionButton for the collapsed size and padding, a
 * DrawerLayout or SwipeDismissBehavior for perform, a ContentProviderClient for query and close,
 * Resources for track labels, an ArrayDeque for the entry pool, an Activity for starting
 * activities, and a c_2 for the network cache. Track labels are built bottom up: joinLabels merges
 * non-empty parts, roleLabel and languageLabel feed it, and trackName chooses which parts to join
 * by track type. The cache name and the temp-file writer share the directory from
 * getNetworkCacheDir. A second class forwards completion and errors to an emitter for kind 20, and
 * it also exposes a notice source and stops a camera preview.
 */
package app.content

import io.reactivex.Emitter
import app.account.AccountManager
import accessibility.AccessibilityCommand
import chat.conversation.ActionListener
import app.analytics2.AnalyticsEvents
import android.app.Activity
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.y0_2
import androidx.constraintlayout.widget.z_2
import androidx.drawerlayout.widget.DrawerLayout
import app.billing.BillingManager
import broadcast.LocalBroadcaster
import callback.TaskListener
import co.weldania.core.dao.User
import com.airbnb.lottie.c_2
import com.android.billingclient.api.p_2
import com.bumptech.glide.manager.l_2
import com.bumptech.glide.manager.u_2
import com.facebook.login.q0_2
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.g_2
import com.obnotro.livchat.R as ExoUiR
import com.google.android.exoplayer2.ui.w0_2
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.i
import com.obnotro.livchat.App
import com.obnotro.livchat.R
import com.obnotro.livchat.base.VideoChatActivity
import com.obnotro.livchat.model.UserProfile
import com.obnotro.livchat.module.api.ApiHelper
import com.obnotro.livchat.module.billing.model.SkuItem
import com.obnotro.livchat.module.camera.CameraCallback
import com.obnotro.livchat.module.dialog.LearnMoreDialogHelper
import com.obnotro.livchat.module.dialog.SwitchApiCallback
import com.obnotro.livchat.module.live.StateChangeListener
import com.obnotro.livchat.module.live.fragment.BaseLiveFragment
import com.obnotro.livchat.module.live.fragment.VideoCallFragment
import com.obnotro.livchat.module.live.present.GiftListReloader
import com.obnotro.livchat.module.live.present.PrivateVideoUnlockPresenter
import com.obnotro.livchat.module.messages.converstions.MessagesConversationListFragment
import com.obnotro.livchat.module.setting.BlackListActivity
import com.obnotro.livchat.protocol.nano.VCProto
import com.obnotro.livchat.ui.widgets.camera.CameraPreviewView
import com.obnotro.livchat.utility.DeviceUtils
import com.obnotro.livchat.utility.LayoutOffsetRunnable
import com.obnotro.livchat.utility.UIHelper
import com.obnotro.livchat.utility.ViewAnimations
import app.functional.JsonConsumer
import app.databinding.InputBarBinding
import disposables.DisposableTask
import emitter.MessageEmitter
import notice.NoticeSource
import notice.ResultChecks
import org.json.JSONObject
import app.billing.channel.GooglePayChannel
import dialog.PayErrorDialogFragment
import app.payment.PaymentManager
import payment.PaymentOrder
import app.payment.PaymentReporter
import playback.PlayLoadCallback
import pool.PooledEntry
import provider.CreateAccountClickListener
import viewutil.ViewOffsets
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.util.ArrayDeque
import java.util.Locale
import java.util.UUID


/**
 * The library roles R8 merged into [TaggedDelegate]: ExtendedFloatingActionButton's collapsed size,
 * DrawerLayout / SwipeDismissBehavior accessibility actions, the fonts provider client, ExoPlayer's
 * track-name provider and DRM scheme, a small object pool, the Facebook login StartActivityDelegate
 * and Lottie's network cache. They read those libraries' internals, the libraries run their own
 * copies, and nothing in the app uses these roles: this file is left out of the build (README).
 */
class TaggedDelegateLibraryKinds(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : q0_2, w0_2, i, AccessibilityCommand {

    companion object {

        /**
         * Strips every non-word character from the url and prefixes lottie_cache_. With locale
         * true, .temp goes before the extension, so for the url a/b.json and an extension string
         * .json the result is lottie_cache_abjson.temp.json.
         */
        @JvmStatic
        fun lottieCacheName(url: String, extension: CacheFileExtension, locale: Boolean): String {
            val old = url.replace("\\W+".toRegex(), "")
            val embeddedExtension = if (locale) ".temp" + extension.extension else extension.extension
            return "lottie_cache_$old$embeddedExtension"
        }
    }

    /**
     * A square of the collapsed size, matching getWidth and getHeight.
     */
    override fun a(): ViewGroup.LayoutParams {
        val collapsedSize: Int = (target as ExtendedFloatingActionButton).collapsedSize
        return ViewGroup.LayoutParams(collapsedSize, collapsedSize)
    }

    override fun b() = target as Activity

    override fun perform(view: View?): Boolean {
        // Kind 1 closes an open drawer, but refuses when the drawer's lock mode is 2
        // (DrawerLayout's locked-open mode), and returns false when the drawer is already closed.
        return when (kind) {
            1 -> {
                view as View
                val layout = target as DrawerLayout
                if (layout.isDrawerOpen(view)) {
                    if (layout.getDrawerLockMode(view) == 2) {
                        return false
                    }
                    layout.closeDrawer(view)
                    return true
                }
                false
            }
            else -> {
                view as View
                @Suppress("UNCHECKED_CAST")
                val behavior = target as SwipeDismissBehavior<View>
                if (behavior.s(view)) {
                    // A layout direction of 1 is right-to-left.
                    val rtl = if (view.layoutDirection == 1) 1 else 0
                    val direction = behavior.c
                    // Slide away towards the side the swipe direction points to.
                    val swipeOut = when (direction) {
                        0 -> rtl != 0
                        1 -> rtl == 0
                        else -> false
                    }
                    // Example: with direction 0 in a left-to-right layout, swipeOut is false and
                    // the view moves one width to the right. Direction 1 in the same layout moves
                    // it one width to the left. Alpha 0 then hides the view.
                    ViewOffsets.offsetHorizontally(if (swipeOut) -view.width else view.width, view)
                    view.alpha = 0.0f
                    return true
                }
                false
            }
        }
    }

    override fun close() {
        // A null client makes close do nothing.
        val client = target as ContentProviderClient?
        client?.release()
    }

    /**
     * Passes selectionArgs against the fixed selection "query = ?". A null client or a
     * RemoteException yields null, and the exception is logged.
     */
    override fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        val client = target as ContentProviderClient? ?: return null
        return try {
            client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    fun attachCallback(callback: PlayLoadCallback) {}

    /**
     * The locale's display name (empty for a missing or "und" language) is joined with the role
     * label. Only when both are empty does it fall back to format.b, and to "" when that is empty
     * too. Locale.forLanguageTag is used from API 21 on, and the Locale constructor before that.
     */
    fun languageLabel(format: Format): String {
        val language = format.c
        val label = joinLabels(
            if (!TextUtils.isEmpty(language) && "und" != language)
                (if (Util.SDK_INT >= 21) Locale.forLanguageTag(language) else Locale(language)).displayName
            else "",
            roleLabel(format),
        )
        if (TextUtils.isEmpty(label)) {
            val name = format.b
            if (TextUtils.isEmpty(name)) {
                return ""
            }
            return name
        }
        return label
    }

    /**
     * Each set bit in format.e adds one label: 2 alternate, 4 supplementary, 8 commentary, and any
     * bit of 0x440 closed captions. Flags 2 and 8 give the alternate and commentary strings joined
     * through exo_item_list.
     */
    fun roleLabel(format: Format): String {
        val resources = target as Resources
        var label = if ((format.e and 2) != 0) {
            resources.getString(ExoUiR.string.exo_track_role_alternate)
        } else {
            ""
        }
        val roleFlags = format.e
        if ((roleFlags and 4) != 0) {
            label = joinLabels(label, resources.getString(ExoUiR.string.exo_track_role_supplementary))
        }
        if ((roleFlags and 8) != 0) {
            label = joinLabels(label, resources.getString(ExoUiR.string.exo_track_role_commentary))
        }
        if ((roleFlags and 0x440) != 0) {
            return joinLabels(label, resources.getString(ExoUiR.string.exo_track_role_closed_captions))
        }
        return label
    }

    override fun getHeight(): Int {
        val button = target as ExtendedFloatingActionButton
        return button.collapsedSize
    }

    override fun getPaddingEnd(): Int {
        return (target as ExtendedFloatingActionButton).collapsedPadding
    }

    override fun getPaddingStart(): Int {
        return (target as ExtendedFloatingActionButton).collapsedPadding
    }

    override fun getWidth(): Int {
        val button = target as ExtendedFloatingActionButton
        return button.collapsedSize
    }

    val drmSchemeUuid: UUID
        get() = g_2.a

    fun getPriority(): Int {
        return 1
    }

    fun trackName(format: Format): String {
        // When the first lookup gives -1, the type is inferred from the codecs and sizes. A
        // non-null MimeTypes.i gives 2; otherwise a non-null MimeTypes.a gives 1. Failing both, a
        // known width or height gives 2, format.D and format.E both -1 give -1, and anything else
        // gives 1.
        var trackType = MimeTypes.h(format.q)
        val channelCount = format.D
        val height = format.w
        val width = format.v
        if (trackType == -1) {
            val codecs = format.n
            trackType = if (MimeTypes.i(codecs) == null) {
                if (MimeTypes.a(codecs) == null) {
                    if (width != -1 || height != -1) {
                        2
                    } else if (channelCount == -1 && format.E == -1) {
                        -1
                    } else {
                        1
                    }
                } else {
                    1
                }
            } else {
                2
            }
        }
        val resources = target as Resources
        val none = ""
        val bitrate = format.m
        // Type 2 joins role, resolution and bitrate, and type 1 joins language, channel layout and
        // bitrate. The bitrate is shown divided by one million, so 2,500,000 becomes 2.5. Any
        // other type gets only the language label.
        val name: String = if (trackType == 2) {
            joinLabels(
                roleLabel(format),
                if (width != -1 && height != -1) resources.getString(ExoUiR.string.exo_track_resolution, width, height) else "",
                if (bitrate != -1) resources.getString(ExoUiR.string.exo_track_bitrate, bitrate / 1E06f) else none,
            )
        } else if (trackType == 1) {
            joinLabels(
                languageLabel(format),
                if (channelCount != -1 && channelCount >= 1) {
                    // Six or seven channels read as 5.1, eight as 7.1, and any other count above
                    // two as plain surround.
                    when (channelCount) {
                        1 -> resources.getString(ExoUiR.string.exo_track_mono)
                        2 -> resources.getString(ExoUiR.string.exo_track_stereo)
                        6, 7 -> resources.getString(ExoUiR.string.exo_track_surround_5_point_1)
                        8 -> resources.getString(ExoUiR.string.exo_track_surround_7_point_1)
                        else -> resources.getString(ExoUiR.string.exo_track_surround)
                    }
                } else "",
                if (bitrate != -1) resources.getString(ExoUiR.string.exo_track_bitrate, bitrate / 1E06f) else none,
            )
        } else {
            languageLabel(format)
        }
        // An empty result falls back to the unknown-track string.
        return if (name.length == 0) resources.getString(ExoUiR.string.exo_track_unknown) else name
    }

    /**
     * Skips empty items. The first non-empty item is taken as is, and each later one is combined
     * with the text so far through exo_item_list. For "", "English", "Stereo" the result is
     * exo_item_list(English, Stereo).
     */
    fun joinLabels(vararg items: String): String {
        var joined = ""
        for (item in items) {
            if (item.length > 0) {
                joined = if (TextUtils.isEmpty(joined)) {
                    item
                } else {
                    (target as Resources).getString(ExoUiR.string.exo_item_list, joined, item)
                }
            }
        }
        return joined
    }

    @Suppress("UNCHECKED_CAST")
    fun obtain(): PooledEntry {
        val queue = target as ArrayDeque<PooledEntry>
        // Polls under the queue's lock, and a new entry is created when the pool is empty.
        val entry: PooledEntry? = synchronized(queue) {
            queue.poll()
        }
        if (entry == null) {
            return PooledEntry()
        }
        return entry
    }

    @Suppress("UNCHECKED_CAST")
    fun release(entry: PooledEntry) {
        val queue = target as ArrayDeque<PooledEntry>
        synchronized(queue) {
            // Keep at most ten entries for reuse.
            if (queue.size < 10) {
                queue.offer(entry)
            }
        }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        (this.target as Activity).startActivityForResult(intent, requestCode)
    }

    fun getNetworkCacheDir(): File {
        val lottie = target as c_2
        val file = File(lottie.a.cacheDir, "lottie_network_cache")
        // A regular file at the cache path would stop mkdirs, so it is deleted before the
        // directory is created.
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    fun detachCallback(callback: PlayLoadCallback) {}

    @Throws(IOException::class)
    fun writeTempCacheFile(url: String, stream: InputStream, extension: CacheFileExtension): File {
        val fileName = lottieCacheName(url, extension, true)
        val file = File(getNetworkCacheDir(), fileName)
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            stream.close()
        }
        return file
    }

    // Glide's SupportRequestManagerFragment tree node (kind 4; com.bumptech.glide.manager.l_2 =
    // RequestManagerTreeNode), moved from TaggedDelegate.
    override fun toString() =

        when (kind) {
            // Other kinds use Object's default string.
            4 -> super.toString() + "{fragment=" + (target as u_2) + "}"
            else -> super.toString()
        }

}

/**
 * Roles of [TaggedDelegate] whose target classes are absent from the first commit and that nothing in the tree
 * builds or calls: kind 20 (an absent `y0_2` holder whose field c is the emitter), the CameraPreviewView preview stop
 * (CameraCallback declares no method; CameraActivity's kind 9 targets a CameraActivity), the NoticeSource accessor,
 * and the absent role interfaces CreateAccountClickListener and callback.TaskListener (no caller shows their
 * methods). Moved here word for word; left out of the build (README).
 */
class TaggedDelegateUnbuiltKinds(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : CreateAccountClickListener, CameraCallback, TaskListener, io.reactivex.CompletableObserver {

    /**
     * Casts target, so this works only when the target is a NoticeSource.
     */
    fun getNoticeSource(): NoticeSource = target as NoticeSource

    override fun stopCameraPreview() {
        (this.target as CameraPreviewView).stopPreview()
    }

    /**
     * The disposable is not kept, so this observer cannot cancel its source.
     */
    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
    }

    override fun onComplete() {
        // Only kind 20 forwards completion, to the Emitter held in field c of its y0_2 target;
        // other kinds ignore the call.
        when (kind) {
            20 -> {
                ((target as y0_2).c as Emitter<*>).onComplete()
            }
        }
    }

    override fun onError(e: Throwable) {
        // Only kind 20 forwards the error to that emitter; other kinds drop it.
        when (kind) {
            20 -> {
                ((target as y0_2).c as Emitter<*>).onError(e)
            }
        }
    }
}
