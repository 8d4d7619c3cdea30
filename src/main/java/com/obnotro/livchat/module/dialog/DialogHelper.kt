/*
 * One class serves as many different callbacks: Rx consumer and observers, web page listener,
 * payment confirmation listener and WebRTC stats receiver. An integer kind picks the behaviour
 * inside the shared methods, and two untyped slots, primary and secondary, hold the objects each
 * behaviour casts to. Each caller must build the instance with the kind and slot contents that the
 * callback it uses expects, or the casts fail at runtime. The constructors fill the slots in
 * different orders. A lazily created singleton keeps a list of DialogListener in primary.
 */
package com.obnotro.livchat.module.dialog

import app.account.AccountManager
import model.AnchorInfo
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
import app.databinding.WebActivityBinding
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
import session.ChatSession
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import app.chat.ui.PageBase
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.RTCStats
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport
import app.billing.channel.CompletionListener
import app.billing.channel.WebViewPaymentChannel
import rtc.RtcCallback
import io.reactivex.ObservableEmitter
import io.reactivex.SingleObserver
import app.web.TaggedLogger
import app.web.WebBridgeListener
import com.torletor.apprtc.PeerConnectionClient
import android.util.Log
import logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.observers.DisposableObserver
import java.util.concurrent.atomic.AtomicReference
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean

class DialogHelper : WebBridgeListener,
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
     * The first data argument goes into secondary and the second into primary, which is the
     * reverse of the four-argument constructor.
     */
    constructor(kind: Int, data1: Any?, data2: Any?) {
        this.kind = kind
        this.secondary = data1
        this.primary = data2
    }

    /**
     * Both slots stay null here; getInstance fills primary afterwards.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Here data1 lands in primary and data2 in secondary.
     */
    constructor(data1: Any?, data2: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.primary = data1
        this.secondary = data2
    }

    /**
     * The kind is fixed at 5 and the two lists fill primary and secondary in the order given.
     */
    constructor(list: List<*>?, list1: List<*>?) {
        this.kind = 5
        this.primary = list
        this.secondary = list1
    }

    private fun onDisposableReceived(disposable: Disposable) {}

    @Throws(RemoteException::class)
    fun sendMessage(what: Int, bundle: Bundle?, replyTo: Messenger?) {
        // Message.obtain takes a pooled Message; a RemoteException from the Messenger in primary
        // goes to the caller.
        val message: Message = Message.obtain()
        message.what = what
        message.arg1 = 1
        message.data = bundle
        message.replyTo = replyTo
        (this.primary as Messenger).send(message)
    }

    override fun accept(o: Any?) {
        // Kind 9 treats the emitted item as a list of AnchorInfo for the CloudAnchorManager in
        // secondary; every other kind treats it as a UserProfile for the AccountManager.
        if (this.kind == 9) {
            val list = o as List<AnchorInfo>?
            val anchorManager = this.secondary as CloudAnchorManager
            val loading: AtomicBoolean = anchorManager.loading
            // The loading flag is cleared before the list is checked, so a null or empty result
            // also ends the loading state.
            loading.set(false)
            if (list != null && !list.isEmpty()) {
                anchorManager.anchors.addAll(list)
                // A selection request saved while the anchors were still loading is replayed once
                // they arrive, with primary as the extra argument. Pending jid and source are then
                // cleared so the dialog shows only once.
                if (!TextUtils.isEmpty(anchorManager.pendingJid) && !TextUtils.isEmpty(anchorManager.pendingSource)) {
                    anchorManager.showAnchorSelectDialog(-1L, anchorManager.pendingSource, anchorManager.pendingJid, this.primary as String?)
                    anchorManager.pendingJid = null
                    anchorManager.pendingSource = null
                }
            }
            val params = AnalyticsEvents.newParams()
            val sb = StringBuilder()
            var str = "no_cloud_anchors"
            // Example: anchors named A and B give "A;B;" with result "true"; a null or empty list
            // gives "no_cloud_anchors" with result "false".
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
            // A null profile keeps the one already stored, and the callback in primary, if any,
            // still receives whatever profile the AccountManager holds.
            if (userProfile != null) {
                userCenter.userProfile = userProfile
            }
            val profileCallback = this.primary as ProfileCallback?
            profileCallback?.onProfileLoaded(userCenter.userProfile)
        }
    }

    /**
     * Starts the web payment in the WebViewPaymentChannel in secondary for the SkuItem in primary.
     */
    override fun onConfirm() {
        (this.secondary as WebViewPaymentChannel).startWebView(this.primary as SkuItem?)
    }

    /**
     * A URL change counts as the page start for the stats of the PageBase in secondary; onMessage
     * reports the launch.
     */
    override fun onUrlChanged(s: String?) {
        val requestHost = (this.secondary as PageBase)
        val controller = requestHost.pageStats
        controller?.reportStart()
    }

    override fun onLogEntry(error: TaggedLogger) {
        // Without a binding in primary, no empty state is shown, but the error is still logged
        // below.
        val binding: WebActivityBinding? = this.primary as WebActivityBinding?
        if (binding != null) {
            // The empty view shows no-network when the device is offline, otherwise a load
            // failure.
            val offline = !DeviceUtils.isNetworkAvailable(App.instance)
            val emptyView: EmptyView = binding.emptyView
            if (offline) {
                emptyView.showNoNetWork()
            } else {
                emptyView.showLoadFail()
            }
        }
        val controller = (this.secondary as PageBase).pageStats
        if (controller != null) {
            error.toString()
            try {
                val activity: Activity? = controller.activity
                // Logging is posted to the UI thread only while the activity is neither finishing
                // nor destroyed. Any exception from this is caught and dropped.
                if (activity != null && !activity.isFinishing && !controller.activity!!.isDestroyed) {
                    controller.activity!!.runOnUiThread { Logger.log(Log.WARN, "page error: " + error.tag) }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Builds a JSON array text by hand. Example: one stats entry with member bytesSent 10 gives
     * [{"timestampUs":5,"type":"t","id":"i","bytesSent":10}] followed by a newline.
     */
    override fun onStatsDelivered(report: RTCStatsReport) {
        val map: Map<String, RTCStats> = report.statsMap
        val sb = StringBuilder("[")
        var isFirst = true
        for (stats in map.values) {
            // A comma goes before every object except the first.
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
                appendValue(sb2, value)
            }
            sb2.append("}")
            sb.append(sb2.toString())
            isFirst = false
        }
        sb.append("]\n")
        val sb3 = sb.toString()
        // The finished text goes to the ResultCallback in primary.
        val callback: ResultCallback = this.primary as ResultCallback
        callback.onResult(sb3)
    }

    override fun onError(e: Throwable) {
        // Kind 10 shows a delete-failed toast on the conversation list; other kinds pass the error
        // on to the SingleObserver in secondary.
        if (this.kind == 10) {
            val fragment: Fragment = this.secondary as ConversationListFragment
            Toast.makeText(fragment.context, fragment.context!!.getString(R.string.delete_failed), Toast.LENGTH_SHORT).show()
            return
        }
        (this.secondary as SingleObserver<Any?>).onError(e)
    }

    /**
     * Kind 10 keeps no disposable. Other kinds store it in the AtomicReference in primary, where
     * setOnce refuses a second one.
     */
    override fun onSubscribe(d: Disposable) {
        if (this.kind == 10) {
            return
        }
        DisposableHelper.setOnce(this.primary as AtomicReference<Disposable>, d)
    }

    override fun onSuccess(obj: Any) {
        // Kind 8 hands the raw response to the RtcCallback in primary before parsing it. A missing
        // or malformed uid leaves the PeerConnectionClient's uid unchanged, and the error is only
        // printed.
        if (this.kind == 8) {
            val uploadAvatarResponse: String? = obj as String?
            (this.primary as RtcCallback).onSuccess(uploadAvatarResponse)
            try {
                val jSONObject = JSONObject(uploadAvatarResponse)
                (this.secondary as PeerConnectionClient).uid = jSONObject.getString("uid")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return
        }
        (this.secondary as SingleObserver<Any?>).onSuccess(obj)
    }

    override fun onMessage(s: String?) {
        val requestHost = (this.secondary as PageBase)
        val controller = requestHost.pageStats
        controller?.reportLaunch()
    }

    /**
     * Runs after a conversation delete completes: it clears that session's notification, then
     * drops the session from the list.
     */
    override fun onComplete() {
        val listFragment = this.secondary as ConversationListFragment
        NotifyManager.getInstance()
        val strArr = arrayOf<String?>((this.primary as ChatSession).jid)
        val manager: NotificationManager? = NotifyManager.getNotificationManager()
        if (manager != null) {
            val str = strArr[0]
            // The notification id is the absolute hash of the jid, or 1002 when the jid is empty.
            manager.cancel(
                if (TextUtils.isEmpty(str)) 1002 else Math.abs(
                    str!!.hashCode()
                )
            )
        }
        val conversation = (primary as ChatSession)
        val indexOf = listFragment.adapter.items.indexOf(conversation)
        // Removal happens only when the session is found and the index is within the adapter's
        // list; otherwise nothing changes.
        if (indexOf >= 0 && indexOf < (listFragment as BaseConversationFragment).getConversationAdapter().items.size) {
            listFragment.adapter.items.removeAt(indexOf)
            listFragment.adapter.notifyItemRemoved(indexOf)
            listFragment.refreshEmptyView()
            // Listeners get the remaining items after the empty view has been refreshed.
            listFragment.onConversationsUpdated(listFragment.adapter.items)
        }
    }

    /**
     * Only the singleton from getInstance is known to hold a listener list in primary.
     */
    fun removeListener(listener: DialogListener) {
        (this.primary as ArrayList<DialogListener>).remove(listener)
    }

    companion object {

        /**
         * One stats member value as JSON: strings quoted, arrays as a bracketed list, anything else as its text.
         */
        private fun appendValue(sb: StringBuilder, value: Any?) {
            // Nested arrays recurse, so an array holding [1,2] and "x" becomes [[1,2],"x"]; null
            // is written as null.
            if (value is Array<*>) {
                sb.append('[')
                for (i in value.indices) {
                    if (i != 0) {
                        sb.append(',')
                    }
                    appendValue(sb, value[i])
                }
                sb.append(']')
            } else if (value is String) {
                sb.append('"').append(value).append('"')
            } else {
                sb.append(value)
            }
        }

        /**
         * Volatile so a thread that sees a non-null value also sees the helper's listener list set
         * up.
         */
        @Volatile
        @JvmField
        var instance: DialogHelper? = null

        @JvmStatic
        fun getInstance(): DialogHelper {
            // The outer check avoids locking once the helper exists. The inner check stops two
            // threads that both saw null from each creating a helper.
            if (instance == null) {
                synchronized(DialogHelper::class.java) {
                    if (instance == null) {
                        val helper = DialogHelper(0, false)
                        helper.primary = ArrayList<DialogListener>()
                        instance = helper
                    }
                }
            }
            return instance!!
        }

    }
}

