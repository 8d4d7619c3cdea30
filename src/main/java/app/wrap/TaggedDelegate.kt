/*
 * TaggedDelegate is one class that implements many listener and observer interfaces. In each
 * callback, target is cast to the type that callback needs, so callers must pair each delegate
 * with a matching target. Some callbacks also use tag to choose between behaviours: tags 10, 11,
 * 15 and 28 are checked here. The tag-only constructor creates its own target. Tag 3 gets an
 * ArrayMap from aspect ratio to sorted sizes, which add and getSizes then use. Tag 5 gets
 * SharedPreferences and any other tag gets a HashSet.
 */
package app.wrap

import android.content.Context
import android.util.Log
import android.widget.Toast
import app.billing.BillingEvent
import app.billing.BillingManager
import app.billing.ConnectionState
import cameraview.Size
import androidx.collection.ArrayMap
import com.android.billingclient.api.BillingResult
import com.facebook.FacebookSdk
import com.obnotro.livchat.App
import com.obnotro.livchat.R
import com.obnotro.livchat.base.VideoChatActivity
import com.obnotro.livchat.module.api.ApiProvider
import com.obnotro.livchat.module.billing.ui.coin.OnSelectedChangeListener
import media.SnapshotCallback
import com.obnotro.livchat.module.chat.content.user.UnlockMessageDialog
import com.obnotro.livchat.module.chat.content.user.UnlockResultCallback
import com.obnotro.livchat.module.like.BaseLikeShipFragment
import com.obnotro.livchat.module.like.recommend.RecommendListActivity
import com.obnotro.livchat.module.live.fragment.DismissListener
import com.obnotro.livchat.module.live.fragment.FragmentCallbackDispatcher
import com.obnotro.livchat.module.live.present.PrivateVideoUnlockPresenter
import com.obnotro.livchat.module.samecity.SameCityFragment
import com.obnotro.livchat.ui.widgets.camera.base.AspectRatio
import com.obnotro.livchat.ui.widgets.list.LoadingListener
import com.obnotro.livchat.utility.DeviceUtils
import io.reactivex.disposables.Disposable
import app.functional.JsonConsumer
import rtc.RtcCallback
import app.rtc.call.CallSession
import com.obnotro.livchat.ui.widgets.LBEToast
import app.video.CallThread
import java.util.HashSet
import java.util.SortedSet
import java.util.TreeSet

class TaggedDelegate private constructor(
    @JvmField val tag: Int,
    @JvmField var target: Any?
) : OnSelectedChangeListener, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener,
    LoadingListener, io.reactivex.CompletableObserver, DismissListener,
    com.android.billingclient.api.BillingClientStateListener, RtcCallback, JsonConsumer,
    io.reactivex.SingleObserver<Any> {
    /**
     * The boolean is ignored, and target starts as null.
     */
    constructor(tag: Int, unused: Boolean) : this(tag, null)

    /**
     * This is the same as the primary constructor with its arguments in the opposite order.
     */
    constructor(target: Any?, tag: Int) : this(tag, target)

    /**
     * For tag 3 the map starts empty and is filled only through add.
     */
    constructor(tag: Int) : this(tag, null) {
        when (tag) {
            3 -> target = ArrayMap<AspectRatio?, SortedSet<Size>?>(0)
            5 -> {
                val sharedPreferences = FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE)
                target = sharedPreferences
            }
            else -> target = HashSet<Any?>()
        }
    }

    private fun discard(disposable: Disposable?) {}

    override fun accept(event: Any?) {
        // Tag 10 forwards event as an Int and tag 11 treats it as the failure. Every other tag
        // ignores event and hands the snapshot listener a null bitmap.
        when (tag) {
            // A null event passes through as a null Int.
            10 -> (target as FragmentCallbackDispatcher).onResult(event as Int?)
            11 -> {
                val th = event as Throwable?
                val privateVideoUnlockPresenter = target as PrivateVideoUnlockPresenter
                // The flag is cleared before the toast is shown and the failure is reported with
                // the throwable's stack trace.
                privateVideoUnlockPresenter.unlockRequested = false
                LBEToast.makeText(privateVideoUnlockPresenter.activity, R.string.purchase_failed, Toast.LENGTH_SHORT).show()
                privateVideoUnlockPresenter.reportUnlockResult(
                    "Failure",
                    "coins",
                    Log.getStackTraceString(th)
                )
            }
            else -> {
                (target as SnapshotCallback).onBitmapReady(null)
            }
        }
    }

    /**
     * The size is filed under the existing ratio key equal to its reduced sides, or under a new
     * key with its own TreeSet if no key matches. Map keys are assumed non-null.
     */
    fun add(size: Size) {
        val sizes = target as ArrayMap<AspectRatio?, SortedSet<Size>?>
        val iterator = sizes.keys.iterator()
        while (iterator.hasNext()) {
            val ratio = iterator.next()!!
            // reduce the size by the greatest common divisor of its sides
            var divisor = size.width
            var remainder = size.height
            while (remainder != 0) {
                val next = divisor % remainder
                divisor = remainder
                remainder = next
            }
            if (ratio.x == size.width / divisor && ratio.y == size.height / divisor) {
                val ratioSizes = sizes.getOrDefault(ratio, null)!!
                // Sizes already present are left as they are, so no duplicate is added.
                if (ratioSizes.contains(size)) {
                    return
                }
                ratioSizes.add(size)
                return
            }
        }
        val set = TreeSet<Size>()
        set.add(size)
        // The new key is made from the raw width and height, which AspectRatio.of receives
        // unreduced.
        sizes.put(AspectRatio.of(size.width, size.height), set)
    }

    override fun onSelectedChanged(isSelected: Boolean) {
        // Deselection does nothing. Selection shows loading only when the host activity is a
        // VideoChatActivity.
        if (isSelected) {
            val unlockFragment = target as UnlockMessageDialog
            val activity = unlockFragment.activity
            if (activity is VideoChatActivity<*>) {
                val videoChatActivity = activity as VideoChatActivity<*>
                videoChatActivity.showLoading()
            }
            // The left frame is disabled before the unlock request is sent. The returned request
            // object is kept in requestTracker.
            unlockFragment.binding.leftFrame.isEnabled = false
            val unlockOb = ApiProvider.requestUnlockMessage(
                unlockFragment.model,
                UnlockResultCallback(unlockFragment)
            )
            unlockFragment.requestTracker.add(unlockOb)
        }
    }

    /**
     * The listener, if set, is told first; then the response code is mapped to a state. -1
     * (service disconnected) gives DISCONNECTED, 0 (OK) gives CONNECTED and 3 (billing
     * unavailable) gives UNAVAILABLE. Any other code, for example 2, gives ERROR.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val event = BillingEvent(null, responseCode)
        event.b = responseCode
        val billingManager = target as BillingManager
        val billingEventListener = billingManager.connectListener
        billingEventListener?.onBillingSetupFinished(event)
        if (responseCode != -1) {
            if (responseCode != 0) {
                if (responseCode != 3) {
                    billingManager.connectionState = ConnectionState.ERROR
                    return
                }
                billingManager.connectionState = ConnectionState.UNAVAILABLE
                return
            }
            billingManager.connectionState = ConnectionState.CONNECTED
            return
        }
        billingManager.connectionState = ConnectionState.DISCONNECTED
    }

    /**
     * The listener is told before connectionState becomes DISCONNECTED.
     */
    override fun onBillingServiceDisconnected() {
        val billingManager = target as BillingManager
        val billingEventListener = billingManager.connectListener
        billingEventListener?.onBillingDisconnected()
        billingManager.connectionState = ConnectionState.DISCONNECTED
    }

    /**
     * Tag 15 forwards to an Emitter, and every other tag forwards to an Observer.
     */
    override fun onComplete() {
        if (tag == 15) {
            (target as io.reactivex.Emitter<*>).onComplete()
        } else {
            (target as io.reactivex.Observer<Any?>).onComplete()
        }
    }

    override fun onDismiss() {
        (target as RecommendListActivity).finish()
    }

    /**
     * Tag 15 forwards to an Emitter, and every other tag forwards to a CompletableObserver.
     */
    override fun onError(t: Throwable) {
        when (tag) {
            15 -> (target as io.reactivex.Emitter<*>).onError(t)
            else -> (target as io.reactivex.CompletableObserver).onError(t)
        }
    }

    /**
     * Failure signals the same session completion as tag 28's success path, so anything waiting on
     * completion is released either way.
     */
    override fun onFailure(e: Exception?) {
        ((target as CallThread).session as CallSession).completion.signal()
    }

    override fun onLoading() {
        (target as SameCityFragment).loadAnchors(false)
    }

    /**
     * Without a network only status 0 is shown and nothing loads. Otherwise lastJid is reset
     * before a fresh load.
     */
    override fun onRefresh() {
        val baseLikeShipFragment = target as BaseLikeShipFragment
        if (!DeviceUtils.isNetworkAvailable(App.instance)) {
            baseLikeShipFragment.showStatus(0)
            return
        }
        baseLikeShipFragment.lastJid = ""
        baseLikeShipFragment.loadAnchors(true)
    }

    override fun onSubscribe(disposable: Disposable) {
        // Tag 15 drops the disposable, so no disposal handle is passed on.
        when (tag) {
            15 -> {
            }
            else -> (target as io.reactivex.CompletableObserver).onSubscribe(disposable)
        }
    }

    override fun onSuccess(t: Any) {
        // Tag 28 signals session completion and ignores the value. Every other tag reports a
        // success as completion of a CompletableObserver, so the value is discarded.
        when (tag) {
            28 -> {
                ((target as CallThread).session as CallSession).completion.signal()
            }
            else -> {
                (target as io.reactivex.CompletableObserver).onComplete()
            }
        }
    }

    /**
     * The result is null when no size with this ratio has been added.
     */
    fun getSizes(ratio: AspectRatio?): SortedSet<Size>? {
        val collection = target as ArrayMap<AspectRatio?, SortedSet<Size>?>
        return collection.getOrDefault(ratio, null)
    }

    companion object {
        /**
         * The field is volatile, so a delegate stored by one thread is seen by others.
         */
        @Volatile
        @JvmField
        var instance: TaggedDelegate? = null

    }
}

