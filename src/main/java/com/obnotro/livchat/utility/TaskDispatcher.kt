/*
 * Routes unrelated callback events through one class. The integer kind chosen at construction
 * picks which branch of accept, apply or toString runs, and what type target must hold. The shared
 * instance from getInstance uses kind 0, with target set to a "response" directory under the app
 * cache, and works as a byte cache. saveResponseAsync writes a payload to a file named by the MD5
 * hex of its key, and readCacheBytes reads that file back through openCacheFile. The remaining
 * overrides cast target to the type they expect and forward the event, so target must be set to a
 * matching object before they fire.
 */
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
import androidx.viewpager2.widget.ViewPager2

import co.weldania.core.dao.Message
import co.weldania.core.dao.VideoHistoryInfo

import com.android.billingclient.api.ProxyBillingActivityV2
import com.bumptech.glide.manager.RequestManagerFragment
import com.facebook.FacebookSdk
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.navigationrail.NavigationRailView
import com.obnotro.livchat.App
import com.obnotro.livchat.module.billing.ui.intent.SelectPaymentFragment
import com.obnotro.livchat.module.chat.footer.sticker.EmojisView
import com.obnotro.livchat.module.home.FriendRecommendController
import com.obnotro.livchat.module.live.LiveChatCallback
import com.obnotro.livchat.module.live.VideoHistoryCache
import com.obnotro.livchat.module.live.fragment.BaseLiveFragment
import com.obnotro.livchat.module.live.fragment.CloudAnchorsDialog
import com.obnotro.livchat.module.live.fragment.VideoChatFragment
import com.obnotro.livchat.module.live.present.LiveCallPresenter
import com.obnotro.livchat.module.upgrade.migrate.MigrateViewModel
import com.obnotro.livchat.ui.widgets.onerecycler.OneRecyclerViewFixed
import com.obnotro.livchat.ui.widgets.ItemClickCallback

import app.databinding.EmptyListBinding4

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

import app.anchor.AnchorProfile

/**
 * Shared callback implementation; [kind] selects which behaviour an instance performs.
 */
class TaskDispatcher : io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any?, Any?>, ItemClickCallback,
    io.reactivex.CompletableObserver, io.reactivex.ObservableOnSubscribe<Any?>, com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    /**
     * Fixed at construction. In accept, any value other than 11–16 falls to the MigrateViewModel
     * branch; in apply, any value other than 17 falls to the MessageBuilder branch.
     */
    @JvmField val kind: Int
    /**
     * Untyped on purpose of dispatch: each path casts it, so an object of the wrong type throws
     * ClassCastException when that path runs.
     */
    @JvmField var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Uses kind 7 and stores the Facebook SDK's access-token SharedPreferences as target, so
     * FacebookSdk must already have an application context.
     */
    constructor() : this(7) {
        val sharedPreferences: SharedPreferences = FacebookSdk.getApplicationContext()
            .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE)
        target = sharedPreferences
    }

    /**
     * Returns the whole file for the key, or null when the file is missing or a read fails; the
     * finally block closes the stream in every case.
     */
    fun readCacheBytes(key: String): ByteArray? {
        var ism: InputStream? = null
        try {
            ism = openCacheFile(key)
            // available() only sets the initial capacity; the output stream grows as the 4 KiB
            // chunks are appended until read returns -1.
            val response = ByteArrayOutputStream(ism.available())
            val buffer = ByteArray(1024 * 4)
            var n: Int
            while (ism.read(buffer).also { n = it } != -1) {
                response.write(buffer, 0, n)
            }
            return response.toByteArray()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            closeQuietly(ism)
        }

        return null
    }

    /**
     * Needs target to be the cache directory File, as getInstance sets it; throws
     * FileNotFoundException when nothing was saved under the key.
     */
    @Throws(FileNotFoundException::class)
    fun openCacheFile(key: String): FileInputStream {
        val source: String = md5Hex(key)
        val target = File(this.target as File, source)
        return FileInputStream(target)
    }

    override fun accept(o: Any?) {
        when (kind) {
            11 -> {
                val value = o as String?
                (this.target as SelectPaymentFragment).setupAdapter()
            }
            12 -> {
                val response = o as List<app.shop.item.MaterialCategoryGroup>?
                (target as EmojisView).bindSticker(response)
            }
            13 -> {
                val throwable = o as Throwable?
                (target as FriendRecommendController).advanceState()
            }
            // An error is turned into an empty list result, so the callback still receives a
            // result.
            14 -> {
                val throwable = o as Throwable?
                val emptyList = ArrayList<Any?>()
                (target as ResultCallback).onResult(emptyList)
            }
            // For each registered history fragment: hide the empty view, prepend the new entry at
            // position 0, then resubscribe the fragment with its adapter's item list.
            15 -> {
                val videoHistoryInfo = o as VideoHistoryInfo?

                val videoHistoryFragments = (this.target as VideoHistoryCache).historyList
                if (videoHistoryFragments != null && videoHistoryFragments.size > 0) {
                    for (callback in videoHistoryFragments as ArrayList<LiveChatCallback>) {
                        val fragment = callback as VideoHistoryFragment
                        if ((fragment.binding as EmptyListBinding4).emptyView.visibility == View.VISIBLE) {
                            (fragment.binding as EmptyListBinding4).emptyView.visibility = View.GONE
                        }
                        // A null or empty JId skips the insert, but the fragment still
                        // resubscribes.
                        if (videoHistoryInfo != null && videoHistoryInfo.getJId() != null && !TextUtils.isEmpty(
                                videoHistoryInfo.getJId()
                            )
                        ) {
                            val info =
                                VideoHistoryFragment.createHistoryItem(videoHistoryInfo)
                            val historyAdapter = fragment.historyAdapter
                            historyAdapter.items.add(0, info)
                            historyAdapter.notifyItemInserted(0)
                        }
                        fragment.subscribeHistory(fragment.historyAdapter.items)
                    }
                }
            }
            // Replaces only the first item whose jid matches and notifies just that position. For
            // example, with jids a, b, c and an update for b, index 1 is replaced and
            // notifyItemChanged(1) runs. No match or a null update leaves the list untouched.
            16 -> {
                val userWrapper = o as AnchorProfile?
                val dialog = target as CloudAnchorsDialog
                if (userWrapper != null) {
                    val users = dialog.cloudAnchorAdapter.items
                    if (!users.isEmpty()) {
                        // The isEmpty check above keeps this range valid; 0..size-1 would still be
                        // empty for size 0.
                        for (i in 0..users.size - 1) {
                            if (TextUtils.equals((users[i] as AnchorProfile).jid, userWrapper.jid)) {
                                users[i] = userWrapper
                                dialog.cloudAnchorAdapter.notifyItemChanged(i)
                                return
                            }
                        }
                    }
                }
            }
            else -> {
                // The cast value is unused; any error here clears migrateCode.
                val throwable = o as Throwable?
                (target as MigrateViewModel).migrateCode.setValue("")
            }
        }
    }

    /**
     * Kind 17 returns the status of the entry whose jid equals the fragment's peerId. It returns
     * null when the list is null or empty, or when nothing matches.
     */
    override fun apply(o: Any): Any? {
        when (kind) {
            17 -> {
                val users = o as List<*>?
                val fragment: BaseLiveFragment = target as VideoChatFragment
                if (users != null && users.size > 0) {
                    for (user in users) {
                        val entry = user as model.AnchorInfo
                        if (TextUtils.equals(entry.jid, fragment.peerId)) {
                            return entry.status
                        }
                    }
                    return null
                }
                return null
            }
            else -> {
                val message = o as Message?
                return app.chat2.MessageBuilder.sendMessage(target as app.chat2.MessageBuilder, message)
            }
        }
    }

    /**
     * Together with onError, relays the Completable's outcome to the ObservableEmitter held in
     * target, bridging the two stream types.
     */
    override fun onComplete() {
        (target as io.reactivex.ObservableEmitter<Any?>).onComplete()
    }

    override fun onError(e: Throwable) {
        (target as io.reactivex.ObservableEmitter<Any?>).onError(e)
    }

    /**
     * Clears emojiBusy just as onSuccess does, so either outcome lets a new request start.
     */
    fun onFailure(exception: Exception?) {
        (target as LiveCallPresenter).emojiBusy.set(false)
    }

    override fun onItemClick(emoji: Any?) {
        val item = emoji as app.shop.item.MaterialItem?
        (target as com.obnotro.livchat.module.live.view.EmojisView).clickListener?.onItemClick(item)
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        (target as OneRecyclerViewFixed<*, *>).onRefreshListener?.onRefresh()
    }

    /**
     * The disposable is not stored, so this object cannot cancel the subscription.
     */
    override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
    }

    fun onSuccess(status: Any?) {
        val shouldEnableSVC = status as Boolean?
        // The camera switch is over, so a new one may start (the runnable the first commit posts
        // here, c0.k_2 kind 18, is not in the tree).
        (target as LiveCallPresenter).emojiBusy.set(false)
    }

    /**
     * Emits an error and stops when the bitmap in target is null. Otherwise it compresses the
     * bitmap to JPEG at quality 50, uploads it as image.jpg, and relays next, error and complete
     * to the emitter.
     */
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Any?>) {
        val bitmap = target as Bitmap?
        if (bitmap == null) {
            val throwable = Throwable("The image and thumbnail can't be null")
            (emitter as io.reactivex.ObservableEmitter<Any?>).onError(throwable)
            return
        }

        val communication = app.analytics.AppDataStore.getFileUploader()
        val bitmapStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bitmapStream)
        val image = bitmapStream.toByteArray()
        communication.uploadFile(image, "image.jpg", "image/jpeg").subscribe({ result -> (emitter as io.reactivex.ObservableEmitter<Any?>).onNext(result) },
            io.reactivex.functions.Consumer<Throwable> { e -> (emitter as io.reactivex.ObservableEmitter<Any?>).onError(e) }, io.reactivex.functions.Action { (emitter as io.reactivex.ObservableEmitter<Any?>).onComplete() })
    }

    /**
     * Only kind 6 appends the RequestManagerFragment held in target; other kinds use the default
     * text.
     */
    override fun toString(): String {
        return when (kind) {
            6 -> super.toString() + "{fragment=" + (target as RequestManagerFragment?) + "}"
            else -> super.toString()
        }
    }

    /**
     * A null key is hashed as an empty key, and a null payload writes an empty file. The file
     * overwrites any earlier entry for the same key. Nothing is returned, so callers cannot tell
     * when the write finishes; errors are only printed.
     */
    fun saveResponseAsync(key: String?, payload: ByteArray?) {
        val completable = io.reactivex.Completable.create { emitter ->
            // Writes the payload to the key's cache file (the MD5 name openCacheFile reads).
            val out = java.io.FileOutputStream(File(this.target as File, md5Hex(key ?: "")))
            try {
                out.write(payload ?: ByteArray(0))
            } finally {
                closeQuietly(out)
            }
            emitter.onComplete()
        }
        val scheduler = io.reactivex.schedulers.Schedulers.io()
        // Both the write and its completion run on the io scheduler, off the calling thread.
        completable.subscribeOn(scheduler).observeOn(scheduler).subscribe(io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.functions.Consumer { e -> e.printStackTrace() })
    }

    companion object {
        /**
         * Volatile so the double-checked locking in getInstance publishes a fully built object to
         * other threads.
         */
        @JvmField
        @Volatile
        var instance: TaskDispatcher? = null

        /**
         * Ignores null and prints any IOException instead of throwing, so it can run in finally
         * blocks.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        /**
         * Turns the 16-byte digest into 32 lowercase hex characters. The mask makes the byte -1
         * give 255, which becomes "ff", and a one-digit result such as "a" for 0x0A is padded to
         * "0a".
         */
        @JvmStatic
        fun md5Hex(message: String): String {
            try {
                val md = MessageDigest.getInstance("MD5")
                // Kotlin's toByteArray encodes as UTF-8, so the same key always gives the same
                // file name.
                md.update(message.toByteArray())
                val b = md.digest()
                val hex = StringBuilder(b.size)
                for (byte in b) {
                    val str = Integer.toHexString(0xFF and byte.toInt())
                    if (str.length == 1) {
                        hex.append("0")
                    }
                    hex.append(str)
                }
                return hex.toString()
            } catch (e: NoSuchAlgorithmException) {
            }
            // Used only if MD5 is unavailable; the decimal hashCode is still deterministic, so
            // reads and writes keep finding the same file.
            return message.hashCode().toString()
        }

        @JvmStatic
        fun getInstance(): TaskDispatcher {
            // The second null check inside the lock stops two threads that both passed the first
            // check from creating two instances.
            if (instance == null) {
                synchronized(TaskDispatcher::class.java) {
                    if (instance == null) {
                        val responseCache = TaskDispatcher(0)
                        val cache = File(
                            App.instance.cacheDir,
                            "response"
                        )
                        responseCache.target = cache
                        // Creates the directory before the first write; the result is ignored, and
                        // a failure would surface later as FileNotFoundException.
                        cache.mkdirs()
                        instance = responseCache
                    }
                }
            }
            return instance!!
        }
    }
}
