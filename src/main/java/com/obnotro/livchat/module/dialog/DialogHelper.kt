package com.obnotro.livchat.module.dialog

import app.account.AccountManager
import cloud.CloudAnchor
import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import bindings.ContentStateBinding
import bindings.DialogBlockBinding
import chatrepo.MessageRepository
import chatsdk.ChatCore
import com.torletor.apprtc.RtcSession
import com.obnotro.livchat.App
import com.obnotro.livchat.R
import com.obnotro.livchat.model.UserProfile
import com.obnotro.livchat.module.billing.model.SkuItem
import com.obnotro.livchat.module.billing.repository.ProfileCallback
import com.obnotro.livchat.module.home.HomeActivity
import com.obnotro.livchat.module.live.CloudAnchorManager
import com.obnotro.livchat.module.messages.converstions.BaseConversationFragment
import com.obnotro.livchat.module.messages.converstions.ConversationListFragment
import com.obnotro.livchat.module.notify.NotifyManager
import com.obnotro.livchat.protocol.nano.VCProto
import com.obnotro.livchat.ui.widgets.EmptyView
import com.obnotro.livchat.utility.DeviceUtils
import app.analytics2.AnalyticsEvents
import com.obnotro.livchat.utility.ResultCallback
import conversation.ConversationItem
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import loader.RequestHost
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.RTCStats
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport
import app.billing.channel.CompletionListener
import app.billing.channel.WebViewPaymentChannel
import payment.ResponseCallback
import io.reactivex.ObservableEmitter
import io.reactivex.SingleObserver
import reactive.Stream
import request.RequestError
import request.RequestListener
import com.torletor.apprtc.PeerConnectionClient
import runnables.PostedRunnable
import io.reactivex.android.schedulers.AndroidSchedulers
import rxblocking.BlockingObserver
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.observers.DisposableObserver
import rxschedulers.SchedulerProvider
import java.util.concurrent.atomic.AtomicReference
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One class serves many callback roles. `kind` picks the branch in accept, onError, onSubscribe
 * and onSuccess. primary and secondary hold role-specific objects that each method casts, so
 * calling a method built for another role throws ClassCastException.
 */
class DialogHelper : io.reactivex.ObservableOnSubscribe<Any?>, RequestListener,
    Consumer<Any?>, io.reactivex.CompletableObserver, CompletionListener,
    RTCStatsCollectorCallback,
    SingleObserver<Any?> {
    /**
     * selects which behaviour the shared callback methods use
     */
    @JvmField
    val kind: Int
    /**
     * data container 1
     */
    @JvmField
    var primary: Any? = null
    /**
     * data container 2
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Stores data1 in secondary and data2 in primary, the reverse of the four-argument
     * constructor.
     */
    constructor(kind: Int, data1: Any?, data2: Any?) {
        this.kind = kind
        this.secondary = data1
        this.primary = data2
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Here data1 goes to primary and data2 to secondary. acquireFileLock relies on this order:
     * channel first, then lock, which is what closeFileLock expects.
     */
    constructor(data1: Any?, data2: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.primary = data1
        this.secondary = data2
    }

    constructor(list: List<*>?, list1: List<*>?) {
        this.kind = 5
        this.primary = list
        this.secondary = list1
    }

    private fun onDisposableReceived(disposable: Disposable) {}

    @Throws(RemoteException::class)
    fun sendMessage(what: Int, bundle: Bundle?, replyTo: Messenger?) {
        val message: Message = Message.obtain()
        message.what = what
        message.arg1 = 1
        message.data = bundle
        message.replyTo = replyTo
        (this.primary as Messenger).send(message)
    }

    /**
     * The built dialog is cached in secondary, so repeated calls reuse one dialog and one
     * countdown. If the user is not blocked, the dialog is torn down instead.
     */
    fun showBlockDialog(homeActivity: HomeActivity) {
        if (AccountManager.isBlocked()) {
            if (this.secondary == null) {
                val blockUserDialog = BlockDialog()
                blockUserDialog.activity = homeActivity
                val create = AlertDialog.Builder(homeActivity).create()
                blockUserDialog.dialog = create
                val binding = DataBindingUtil.inflate<DialogBlockBinding>(LayoutInflater.from(homeActivity), R.layout.dialog_block, null, false)
                blockUserDialog.binding = binding
                binding.closeButton.setOnClickListener(BlockCloseClickListener())
                val listener = BlockActionClickListener()
                val dialogContainer = binding.actionButton
                dialogContainer.setOnClickListener(listener)
                val vCResponse = AccountManager.getInstance().mainInfo
                val blockInfo: VCProto.BlockInfo? = vCResponse?.blockInfo
                if (blockInfo != null) {
                    binding.titleText.text = blockInfo.title
                    binding.contentText.text = blockInfo.content
                    val serverCountDown: Long = blockInfo.countDown
                    val vCResponse2 = AccountManager.getInstance().mainInfo
                    val currentTimeMillis: Long = (vCResponse2?.serverTime ?: 0L) / 1000L // server time
                    val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    val endTime = serverCountDown + currentTimeMillis
                    // Seconds left = countDown + server seconds - device UTC seconds. For example,
                    // 3600 + 1_000_000_000 - 1_000_000_100 = 3500. A missing serverTime counts as
                    // 0.
                    val leftTime: Long = endTime - calendar.timeInMillis / 1000L
                    // The ticks are produced in the background and delivered on the main thread,
                    // because the observer updates views.
                    if (leftTime >= 0) {
                        val countdown = Stream.fromSeconds(leftTime).subscribeOn(SchedulerProvider.background)
                            .observeOn(AndroidSchedulers.mainThread())
                        val observer = BlockCountdownObserver(blockUserDialog, leftTime)
                        countdown.subscribe(observer)
                        blockUserDialog.countdownObserver = observer
                    } else {
                        // Time already ran out, so the remaining value is shown once with no
                        // timer.
                        blockUserDialog.showRemaining(leftTime)
                    }
                }
                create.setView(binding.root)
                // Cached only after the view is attached, so a later call never sees a half-built
                // dialog.
                secondary = blockUserDialog
            }
            val blockDialog = this.secondary as BlockDialog
            val dialog: Dialog? = blockDialog.dialog
            if (dialog != null) {
                // show can throw if the activity window is gone. The error is swallowed and the
                // dialog stays cached for the next call.
                try {
                    // Back and outside taps cannot close it; only dismissBlockDialog does.
                    dialog.setCancelable(false)
                    dialog.show()
                    blockDialog.onShown()
                } catch (e: Exception) {
                }
            }
        } else {
            dismissBlockDialog()
        }
    }

    fun dismissBlockDialog() {
        val blockDialog = this.secondary as BlockDialog?
        if (blockDialog != null) {
            // The countdown is stopped first so it no longer ticks into a dismissed dialog.
            val disposable: DisposableObserver<*>? = blockDialog.countdownObserver
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose()
            }
            val dialog: AlertDialog? = blockDialog.dialog
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
            // Clearing the cache makes the next showBlockDialog build a fresh dialog and timer.
            this.secondary = null
        }
    }

    override fun accept(o: Any?) {
        if (this.kind == 9) {
            val list = o as List<CloudAnchor>?
            val anchorManager = this.secondary as CloudAnchorManager
            // The flag is cleared before the empty check, so a new load can start even after an
            // empty or null result.
            val loading: AtomicBoolean = anchorManager.loading
            loading.set(false)
            if (list != null && !list.isEmpty()) {
                anchorManager.anchors.addAll(list)
                // The pending anchor is played once, then cleared so a later load does not replay
                // it.
                if (!TextUtils.isEmpty(anchorManager.pendingJid) && !TextUtils.isEmpty(anchorManager.pendingSource)) {
                    anchorManager.showAnchorSelectDialog(-1L, anchorManager.pendingSource, anchorManager.pendingJid, this.primary as String?)
                    anchorManager.pendingJid = null
                    anchorManager.pendingSource = null
                }
            }
            val params = AnalyticsEvents.newParams()
            val sb = StringBuilder()
            // The logged value is each name followed by ";", for example "a;b;". It is
            // "no_cloud_anchors" for null or empty, and "result" is "true" or "false".
            var str = "no_cloud_anchors"
            if (list != null && !list.isEmpty()) {
                for (anchor in list) {
                    sb.append(anchor.name)
                    sb.append(";")
                }
                str = sb.toString()
            }
            params.put("cloud_anchors", str)
            params.put("result", (list != null && !list.isEmpty()).toString())
            AnalyticsEvents.sendEvent("event_cloud_anchors_preload_result", params)
        } else {
            val userProfile = o as UserProfile?
            val userCenter = this.secondary as AccountManager
            // A null profile keeps the current one, and the callback still receives the current
            // profile.
            if (userProfile != null) {
                userCenter.userProfile = userProfile
            }
            val profileCallback = this.primary as ProfileCallback?
            profileCallback?.onProfileLoaded(userCenter.userProfile)
        }
    }

    override fun onConfirm() {
        (this.secondary as WebViewPaymentChannel).startWebView(this.primary as SkuItem?)
    }

    override fun onFailure(s: String?) {
        val requestHost = (this.secondary as RequestHost)
        val controller = requestHost.controller
        controller?.notifyFailure()
    }

    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        val repository = this.secondary as MessageRepository
        // Loads at most 30 messages. Any exception emits an empty list and completes, so
        // subscribers never get onError from this source.
        try {
            val single = ChatCore.thread().loadMoreMessagesForThread(null, 30, this.primary as co.weldania.core.dao.Thread?)
            val observer = BlockingObserver(1)
            single.subscribe(observer)
            val list = MessageRepository.toMessageItems(repository, observer.awaitResult() as List<*>?)
            Collections.sort(list, androidx.coordinatorlayout.widget.i(4))
            val createEmitter = emitter
            createEmitter.onNext(list)
            createEmitter.onComplete()
        } catch (e: Exception) {
            e.printStackTrace()
            val list = ArrayList<Any?>()
            val createEmitter = emitter
            createEmitter.onNext(list)
            createEmitter.onComplete()
        }
    }

    override fun onRequestError(error: RequestError) {
        val binding: ContentStateBinding? = this.primary as ContentStateBinding?
        if (binding != null) {
            val offline = !DeviceUtils.isNetworkAvailable(App.instance)
            val emptyView: EmptyView = binding.emptyView
            // The empty view tells offline apart from any other failure.
            if (offline) {
                emptyView.showNoNetWork()
            } else {
                emptyView.showLoadFail()
            }
        }
        val controller = (this.secondary as RequestHost).controller
        if (controller != null) {
            error.toString()
            try {
                val activity: Activity? = controller.activity
                // Posts only to a live activity. Exceptions thrown here are swallowed.
                if (activity != null && !activity.isFinishing && !controller.activity!!.isDestroyed) {
                    controller.activity!!.runOnUiThread(PostedRunnable(error, 5))
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Produces JSON-like text, one object per stats entry with timestampUs, type, id and every
     * member. An empty report gives "[]\n".
     */
    override fun onStatsDelivered(report: RTCStatsReport) {
        val map: Map<String, RTCStats> = report.statsMap
        val sb = StringBuilder("[")
        var isFirst = true
        for (stats in map.values) {
            if (!isFirst) {
                sb.append(",")
            }
            val timestampUs = stats.timestampUs
            val type = stats.type
            val id = stats.id
            val members: Map<String, Any> = stats.members
            val sb2 = StringBuilder()
            sb2.append("{\"timestampUs\":")
            sb2.append(timestampUs)
            sb2.append(",\"type\":\"")
            sb2.append(type)
            sb2.append("\",\"id\":\"")
            sb2.append(id)
            sb2.append('"')
            for ((memberName, value) in members) {
                sb2.append(",")
                sb2.append('"')
                sb2.append(memberName)
                sb2.append('"')
                sb2.append(":")
                PeerConnectionClient.appendValue(sb2, value)
            }
            sb2.append("}")
            sb.append(sb2.toString())
            isFirst = false
        }
        sb.append("]\n")
        val sb3 = sb.toString()
        val callback: ResultCallback = this.primary as ResultCallback
        callback.onResult(sb3)
    }

    /**
     * Kind 10 shows a toast and does not forward the error. Other kinds pass it to the wrapped
     * observer.
     */
    override fun onError(e: Throwable) {
        if (this.kind == 10) {
            val fragment: Fragment = this.secondary as ConversationListFragment
            Toast.makeText(fragment.context, fragment.context!!.getString(R.string.delete_failed), 0).show()
            return
        }
        (this.secondary as SingleObserver<Any?>).onError(e)
    }

    /**
     * Kind 10 keeps no handle to the subscription.
     */
    override fun onSubscribe(d: Disposable) {
        if (this.kind == 10) {
            return
        }
        DisposableHelper.setOnce(this.primary as AtomicReference<Disposable>, d)
    }

    /**
     * Kind 8 hands the raw response to the callback before reading "uid". A response without "uid"
     * throws JSONException, which is only logged after the callback has already run.
     */
    override fun onSuccess(obj: Any) {
        if (this.kind == 8) {
            val uploadAvatarResponse: String? = obj as String?
            (this.primary as ResponseCallback).onSuccess(uploadAvatarResponse)
            try {
                val jSONObject = JSONObject(uploadAvatarResponse)
                (this.secondary as RtcSession).uid = jSONObject.getString("uid")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return
        }
        (this.secondary as SingleObserver<Any?>).onSuccess(obj)
    }

    override fun onSucceeded(s: String?) {
        val requestHost = (this.secondary as RequestHost)
        val controller = requestHost.controller
        controller?.notifySuccess()
    }

    override fun onComplete() {
        val listFragment = this.secondary as ConversationListFragment
        NotifyManager.getInstance()
        val strArr = arrayOf<String?>((this.primary as ConversationItem).id)
        val manager: NotificationManager? = NotifyManager.getNotificationManager()
        if (manager != null) {
            val str = strArr[0]
            // An empty id maps to 1002, otherwise the absolute hash code is used. For example, a
            // hash of -5 gives 5. Math.abs of Int.MIN_VALUE stays negative.
            manager.cancel(
                if (TextUtils.isEmpty(str)) 1002 else Math.abs(
                    str!!.hashCode()
                )
            )
        }
        val conversation = (primary as ConversationItem)
        val indexOf = listFragment.adapter.items.indexOf(conversation)
        // A conversation not in the list gives -1, and nothing is removed or refreshed.
        if (indexOf >= 0 && indexOf < (listFragment as BaseConversationFragment).getConversationAdapter().items.size) {
            listFragment.adapter.items.removeAt(indexOf)
            listFragment.adapter.notifyItemRemoved(indexOf)
            listFragment.refreshEmptyView()
            listFragment.onConversationsUpdated(listFragment.adapter.items)
        }
    }

    fun removeListener(listener: DialogListener) {
        (this.primary as ArrayList<DialogListener>).remove(listener)
    }

    companion object {

        @JvmField
        var instance: DialogHelper? = null

        @JvmStatic
        fun getInstance(): DialogHelper {
            if (instance == null) {
                synchronized(DialogHelper::class.java) {
                    if (instance == null) {
                        val helper = DialogHelper(0, false)
                        // removeListener depends on this list being in primary.
                        helper.primary = ArrayList<DialogListener>()
                        instance = helper
                    }
                }
            }
            return instance!!
        }

    }
}

