package com.obnotro.livchat.utility

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Handler
import android.os.ResultReceiver
import android.os.SystemClock
import android.text.TextUtils
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.appcompat.view.menu.g_2
import androidx.appcompat.view.menu.h_2
import androidx.appcompat.view.menu.o_2
import androidx.appcompat.view.menu.q_2
import androidx.appcompat.widget.m2_2
import androidx.viewpager2.widget.ViewPager2

import co.weldania.core.dao.Message
import co.weldania.core.dao.VideoHistoryInfo

import com.android.billingclient.api.ProxyBillingActivityV2
import com.bumptech.glide.manager.RequestManagerFragment
import com.facebook.FacebookSdk
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.internal.j0_2
import com.google.android.material.navigationrail.NavigationRailView
import com.obnotro.livchat.App
import com.obnotro.livchat.module.billing.ui.intent.SelectPaymentFragment
import com.obnotro.livchat.module.chat.footer.sticker.EmojisView
import com.obnotro.livchat.module.home.FriendRecommendController
import com.obnotro.livchat.module.live.LiveChatCallback
import com.obnotro.livchat.module.live.LiveHandler
import com.obnotro.livchat.module.live.VideoHistoryCache
import com.obnotro.livchat.module.live.fragment.BaseLiveFragment
import com.obnotro.livchat.module.live.fragment.CloudAnchorsDialog
import com.obnotro.livchat.module.live.fragment.VideoChatFragment
import com.obnotro.livchat.module.live.present.LiveCallPresenter
import com.obnotro.livchat.module.live.present.LiveListCallback
import com.obnotro.livchat.module.upgrade.migrate.MigrateViewModel
import com.obnotro.livchat.ui.widgets.onerecycler.OneRecyclerViewFixed
import com.obnotro.livchat.ui.widgets.ItemClickCallback

import app.tasks2.u0_2

import databinding.FragmentVideoHistoryBinding

import app.videohistory.VideoHistoryFragment

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import kotlin.math.min

import model.UserWrapper

/**
 * Shared callback implementation; [kind] selects which behaviour an instance performs.
 */
class TaskDispatcher : m2_2, o0.u_2, f.a_2<Any?>, com.bumptech.glide.manager.l_2,
    j0_2, io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any?, Any?>, oc.a_2, ItemClickCallback,
    u0_2, hj.e_2<Any?>, io.reactivex.ObservableOnSubscribe<Any?>, x7.h0_2, b4.a_2, lc.f_2 {
    @JvmField val kind: Int
    @JvmField var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 7 keeps the Facebook access-token preferences as its target.
     */
    constructor() : this(7) {
        val sharedPreferences: SharedPreferences = FacebookSdk.getApplicationContext()
            .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
        target = sharedPreferences
    }

    /**
     * Kind 3 wraps the object built from the context, with no tag.
     */
    constructor(context: Context) : this(c4.l_2(context, null), 3)

    constructor(context: Context, tag: String?) : this(c4.l_2(context, tag), 3)

    fun readCacheBytes(key: String): ByteArray? {
        var ism: InputStream? = null
        try {
            ism = openCacheFile(key)
            val response = ByteArrayOutputStream(ism.available())
            val buffer = ByteArray(1024 * 4)
            var n: Int
            // Reads in 4 KiB chunks until read returns -1; available() only sizes the first
            // buffer, so a file larger than that still reads whole.
            while (ism.read(buffer).also { n = it } != -1) {
                response.write(buffer, 0, n)
            }
            return response.toByteArray()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Runs on success and failure alike; closeQuietly accepts the null left when opening
            // the file threw.
            closeQuietly(ism)
        }

        // Reached only after a missing file or an I/O error, so callers get null for both a cache
        // miss and a failed read.
        return null
    }

    @Throws(FileNotFoundException::class)
    fun openCacheFile(key: String): FileInputStream {
        // The file name is the MD5 hex of the key, so any key, including one with slashes, maps to
        // one flat file in the cache directory.
        val source: String = md5Hex(key)
        // Requires target to be a File directory, as set up by getInstance.
        val target = File(this.target as File, source)
        return FileInputStream(target)
    }

    override fun a() {
        val serviceRequest = (target as g7.g_2)

        serviceRequest.E.a()
        // Rethrows the stored exception only after E.a() has run.
        val firstException = serviceRequest.G
        if (firstException != null) {
            throw firstException
        }
    }

    override fun accept(o: Any?) {
        when (kind) {
            11 -> {
                val value = o as String?
                (this.target as SelectPaymentFragment).setupAdapter()
            }
            12 -> {
                val response = o as List<Any>?
                (target as EmojisView).bindSticker(response)
            }
            13 -> {
                val throwable = o as Throwable?
                (target as FriendRecommendController).advanceState()
            }
            14 -> {
                val throwable = o as Throwable?
                val emptyList = ArrayList<Any?>()
                (target as LiveListCallback).onListLoaded(emptyList)
            }
            15 -> {
                val videoHistoryInfo = o as VideoHistoryInfo?

                val videoHistoryFragments = (this.target as VideoHistoryCache).historyList
                if (videoHistoryFragments != null && videoHistoryFragments.size > 0) {
                    for (callback in videoHistoryFragments as ArrayList<LiveChatCallback>) {
                        val fragment = callback as VideoHistoryFragment
                        if ((fragment.binding as FragmentVideoHistoryBinding).emptyView.visibility == View.VISIBLE) {
                            (fragment.binding as FragmentVideoHistoryBinding).emptyView.visibility = View.GONE
                        }
                        // Only a history entry with a non-empty JId is inserted at the top;
                        // subscribeHistory still runs for every fragment.
                        if (videoHistoryInfo != null && videoHistoryInfo.getJId() != null && !TextUtils.isEmpty(
                                videoHistoryInfo.getJId()
                            )
                        ) {
                            val info =
                                VideoHistoryFragment.toHistoryItem(videoHistoryInfo)
                            val historyAdapter = fragment.historyAdapter
                            historyAdapter.items.add(0, info)
                            historyAdapter.notifyItemInserted(0)
                        }
                        fragment.subscribeHistory(fragment.historyAdapter.items)
                    }
                }
            }
            16 -> {
                val userWrapper = o as UserWrapper?
                val dialog = target as CloudAnchorsDialog
                // Replaces the first entry with the same userId and stops; nothing happens for
                // null or an unmatched id.
                if (userWrapper != null) {
                    val users = dialog.userAdapter.items
                    if (!users.isEmpty()) {
                        for (i in 0..users.size - 1) {
                            if (TextUtils.equals((users[i] as UserWrapper).userId, userWrapper.userId)) {
                                users[i] = userWrapper
                                dialog.userAdapter.notifyItemChanged(i)
                                return
                            }
                        }
                    }
                }
            }
            else -> {
                // Any kind other than 11 to 16 expects a MigrateViewModel target and sets its
                // migrate code to an empty string on error.
                val throwable = o as Throwable?
                (target as MigrateViewModel).migrateCode.k("")
            }
        }
    }

    override fun apply(o: Any?): Any? {
        when (kind) {
            17 -> {
                val users = o as List<*>?
                val fragment: BaseLiveFragment = target as VideoChatFragment
                // Returns b of the first entry whose a equals the peer id; null for a null or
                // empty list or no match.
                if (users != null && users.size > 0) {
                    for (user in users) {
                        val entry = user as n2.d_2
                        if (TextUtils.equals(entry.a, fragment.peerId)) {
                            return entry.b
                        }
                    }
                    return null
                }
                return null
            }
            else -> {
                val message = o as Message?
                return (target as g2.p_2).sendMessage(message)
            }
        }
    }

    override fun c(v: View): Boolean {
        val target1 = v as ViewPager2
        // Moves one page back; returns true even when user input is disabled and the page does not
        // change.
        val nextItem: Int = target1.currentItem - 1
        val mViewPager = (this.target as androidx.viewpager2.widget.n_2).d
        if (mViewPager.isUserInputEnabled) {
            mViewPager.setCurrentItemInternal(nextItem, true)
        }
        return true
    }

    override fun d(`object`: Any?) {
        val result = `object` as ActivityResult
        val proxyActivity: ProxyBillingActivityV2 = target as ProxyBillingActivityV2
        val resultData: Intent? = result.data
        val billingResponseCode: Int = zzc
            .zzh(
                resultData,
                "ProxyBillingActivityV2"
            ).a

        val f: ResultReceiver? = proxyActivity.f
        if (f != null) {
            // The receiver gets the billing code before the activity finishes, and only if one was
            // supplied.
            f.send(billingResponseCode, resultData?.extras)
        }

        val resultCode = result.resultCode
        // -1 is Activity.RESULT_OK; logs when either the activity result or the billing code is
        // not a success.
        if (resultCode != -1 || billingResponseCode != 0) {
            zzc.zzn(
                "ProxyBillingActivityV2",
                ("External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + billingResponseCode)
            )
        }
        // Finishes on every outcome, success or not.
        proxyActivity.finish()
    }

    override fun e(menu: o_2, item: q_2) {
        val popup = (target as androidx.appcompat.view.menu.i)
        // A null token clears every pending callback and message on this handler before a new one
        // is scheduled.
        popup.f.removeCallbacksAndMessages(null)

        val menus = popup.m
        var index = -1
        for (i in 0 until menus.size) {
            if (menu === (menus[i] as h_2).b) {
                index = i
                break
            }
        }
        // When the menu belongs to no entry in the list, nothing is scheduled.
        if (index == -1) return

        var nextH: h_2? = null
        val i = index + 1
        if (i < menus.size) {
            nextH = menus[i] as h_2
        }

        // Runs 200 ms from now with the menu as token, so k() can cancel just this menu's
        // callback.
        popup.f.postAtTime(g_2(this, nextH, item, menu, 0), menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun f(): Long {
        val players = target as Array<u0_2>
        // Long.MIN_VALUE means a manager has no next time and is skipped. Example: times 100,
        // MIN_VALUE and 40 give 40; all MIN_VALUE gives MIN_VALUE.
        var earliestContainerTime = Long.MAX_VALUE
        for (manager in players) {
            val playerTime = manager.f()
            if (playerTime != Long.MIN_VALUE) {
                earliestContainerTime = min(earliestContainerTime, playerTime)
            }
        }
        return if ((earliestContainerTime == Long.MAX_VALUE)) Long.MIN_VALUE else earliestContainerTime
    }

    override fun g(): Any {
        val holder = target as bj.j_2
        val k = h3.n_2(holder.c as a4.i, holder.d as androidx.appcompat.app.y0_2)
        return k
    }

    override fun h(v: View, insets: androidx.core.view.WindowInsetsCompat, initialPadding: ac.e_2): androidx.core.view.WindowInsetsCompat {
        when (kind) {
            9 -> {
                val bar = target as BottomAppBar
                if (bar.paddingBottomSystemWindowInsets) {
                    bar.bottomInset = insets.a()
                }

                // Computed before the inset is stored, since the comparison needs the old value.
                val leftInsetsChanged =
                    bar.paddingLeftSystemWindowInsets && (bar.leftInset != insets.b())
                if (bar.paddingLeftSystemWindowInsets) {
                    bar.leftInset = insets.b()
                }

                val rightInsetsChanged =
                    bar.paddingRightSystemWindowInsets && (bar.rightInset != insets.c())
                if (bar.paddingRightSystemWindowInsets) {
                    bar.rightInset = insets.c()
                }

                // Only left or right changes redo the cutout and action-menu layout; a bottom-only
                // change just stores the inset.
                if ((leftInsetsChanged || rightInsetsChanged)) {
                    bar.cancelAnimations()
                    bar.setCutoutStateAndTranslateFab()
                    bar.setActionMenuViewPosition()
                }

                return insets
            }
            else -> {
                val parentPadding = target as NavigationRailView
                val paddingTop = parentPadding.shouldApplyWindowInsetPadding(parentPadding.paddingTopSystemWindowInsets)
                val mandatoryInsets = insets.a
                if (paddingTop) {
                    initialPadding.b += mandatoryInsets.f(7).b
                }
                if (parentPadding.shouldApplyWindowInsetPadding(parentPadding.paddingBottomSystemWindowInsets)) {
                    initialPadding.d += mandatoryInsets.f(7).d
                }
                // A layout direction of 1 is right-to-left, so the end inset is added to the start
                // padding.
                val isRtl = v.layoutDirection == 1
                val paddingStart = insets.b()
                val paddingEnd = insets.c()
                initialPadding.a += if (isRtl) paddingEnd else paddingStart
                v.setPaddingRelative(initialPadding.a, initialPadding.b, initialPadding.c, initialPadding.d)
                return insets
            }
        }
    }

    override fun k(menu: o_2?, item: MenuItem?) {
        (target as androidx.appcompat.view.menu.i).f.removeCallbacksAndMessages(menu)
    }

    override fun n(positionUs: Long): Boolean {
        var receivedContainerPositionDiscontinuity = false
        var fed: Boolean
        do {
            // Repeats until a pass feeds nothing: feeding one manager can bring another's next
            // time up to or below positionUs, which needs a further pass.
            val earliestNextAdTime: Long = f()
            if (earliestNextAdTime == Long.MIN_VALUE) {
                return receivedContainerPositionDiscontinuity
            }
            fed = false
            for (manager in (target as Array<u0_2>)) {
                val nextAdTime = manager.f()
                // Feeds every manager at the shared earliest time, plus any already due at or
                // before positionUs.
                if ((nextAdTime == earliestNextAdTime) || ((nextAdTime != Long.MIN_VALUE) && (nextAdTime <= positionUs))) {
                    fed = fed or manager.n(positionUs)
                }
            }
            receivedContainerPositionDiscontinuity = receivedContainerPositionDiscontinuity or fed
        } while (fed)
        // True if any pass fed at least one manager.
        return receivedContainerPositionDiscontinuity
    }

    /**
     * True as soon as any manager returns true.
     */
    override fun o(): Boolean {
        for (manager in target as Array<u0_2>) {
            if (manager.o()) {
                return true
            }
        }
        return false
    }

    override fun onComplete() {
        (target as io.reactivex.ObservableEmitter<Any?>).onComplete()
    }

    override fun onError(e: Throwable?) {
        (target as io.reactivex.ObservableEmitter<Any?>).onError(e)
    }

    override fun onFailure(exception: Exception?) {
        (target as LiveCallPresenter).isRequesting.set(false)
    }

    override fun onItemClick(emoji: Any?) {
        val item = emoji as jf.b_2?
        (target as com.obnotro.livchat.module.live.view.EmojisView).clickListener?.onItemClick(item)
    }

    override fun onRefresh(refreshLayout: ic.f_2?) {
        (target as OneRecyclerViewFixed).onRefreshListener?.onRefresh()
    }

    override fun onSubscribe(disposable: io.reactivex.disposables.Disposable?) {
    }

    override fun onSuccess(status: Any?) {
        val shouldEnableSVC = status as Boolean?
        val runnable = c0.k_2(this, shouldEnableSVC, 18, false)
        LiveHandler.get().removeCallbacks(runnable)
        // Zero delay still defers the runnable to LiveHandler's thread instead of running it
        // inline.
        LiveHandler.get().postDelayed(runnable, 0L)
    }

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Any?>) {
        val bitmap = target as Bitmap?
        if (bitmap == null) {
            val throwable = Throwable("The image and thumbnail can't be null")
            (emitter as io.reactivex.ObservableEmitter<Any?>).onError(throwable)
            return
        }

        val communication = f4.i.A()
        val bitmapStream = ByteArrayOutputStream()
        // JPEG at quality 50 trades image detail for upload size.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bitmapStream)
        val image = bitmapStream.toByteArray()
        communication.uploadFile(image, "image.jpg", "image/jpeg").subscribe(on.d_2(emitter as io.reactivex.ObservableEmitter<Any?>),
            io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION)
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 6 includes its fragment in the text.
            6 -> super.toString() + "{fragment=" + (target as RequestManagerFragment?) + "}"
            else -> super.toString()
        }
    }

    override fun v(): Long {
        // Same minimum rule as f(), over default positions.
        var earliestContainerTime = Long.MAX_VALUE
        for (manager in target as Array<u0_2>) {
            val defaultPositionUs = manager.v()
            if (defaultPositionUs != Long.MIN_VALUE) {
                earliestContainerTime = min(earliestContainerTime, defaultPositionUs)
            }
        }
        return if ((earliestContainerTime == Long.MAX_VALUE)) Long.MIN_VALUE else earliestContainerTime
    }

    override fun x(positionUs: Long) {
        for (manager in target as Array<u0_2>) {
            manager.x(positionUs)
        }
    }

    fun onAudioSinkError(audioSinkError: Exception) {
        com.google.android.exoplayer2.util.a_2.c("Audio sink error", audioSinkError)
        val eventDispatcher = (target as com.google.android.exoplayer2.audio.d0_2).J0
        val handler = eventDispatcher.b as Handler?
        if (handler != null) {
            handler.post(com.google.android.exoplayer2.audio.j_2(eventDispatcher, audioSinkError, 1))
        }
    }

    fun saveResponseAsync(key: String?, payload: ByteArray?) {
        val completable = io.reactivex.Completable.create(cd.i(this, key, payload, 5))
        val scheduler = io.reactivex.schedulers.Schedulers.io()
        // Both subscription and result run on the same scheduler.
        completable.subscribeOn(scheduler).observeOn(scheduler).subscribe(com.obnotro.livchat.module.notify.i(19))
    }

    companion object {
        @JvmField
        var instance: TaskDispatcher? = null

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            try {
                // A null closeable is allowed and skipped; a close failure is printed, not
                // rethrown.
                closeable?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun md5Hex(message: String): String {
            try {
                val md = MessageDigest.getInstance("MD5")
                md.update(message.toByteArray())
                val b = md.digest()
                val hex = StringBuilder(b.size)
                for (byte in b) {
                    // Masking with 0xFF turns a signed byte into 0..255, and a single digit gets a
                    // leading zero, so byte 0x0A gives "0a" and every digest gives 32 characters.
                    val str = Integer.toHexString(0xFF and byte.toInt())
                    if (str.length == 1) {
                        hex.append("0")
                    }
                    hex.append(str)
                }
                return hex.toString()
            } catch (e: NoSuchAlgorithmException) {
            }
            // Used only when MD5 is unavailable; the hash code is a decimal string, which may be
            // negative.
            return message.hashCode().toString()
        }

        @JvmStatic
        fun getInstance(): TaskDispatcher {
            // Double-checked so the lock is taken only while no instance exists; the inner check
            // keeps two racing threads from building two caches.
            if (instance == null) {
                synchronized(TaskDispatcher::class.java) {
                    if (instance == null) {
                        val responseCache = TaskDispatcher(0)
                        val cache = File(
                            App.instance.cacheDir,
                            "response"
                        )
                        responseCache.target = cache
                        // The directory is created before the instance is published, so later
                        // reads and writes find it.
                        cache.mkdirs()
                        instance = responseCache
                    }
                }
            }
            return instance!!
        }
    }
}
