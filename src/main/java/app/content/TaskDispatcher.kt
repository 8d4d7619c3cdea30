/*
 * Implements several unrelated callback interfaces in one class and routes each callback to an
 * owner object held in target, casting it to the type that callback expects. No method checks
 * target's type before casting, so an instance must be built with the owner that matches the
 * callbacks it will receive, or a ClassCastException is thrown. accept is the only method that
 * reads kind: 10 feeds a fragment's recycler view and any other value updates a VideoPresent.
 * Every other callback depends only on target's type.
 */
package app.content

import app.account.AccountManager
import app.analytics2.AnalyticsEvents
import android.text.TextUtils
import app.billing.BillingEvent
import app.billing.BillingManager
import app.listener.ConnectListener
import com.obnotro.livchat.module.camera.CameraCallback
import co.weldania.core.dao.Message
import co.weldania.core.types.AnchorVideoInfo
import chat.thread.MessageCreditChecker
import app.billing.channel.GooglePayChannel
import com.obnotro.livchat.module.api.ApiProvider
import com.obnotro.livchat.module.api.RequestParams
import com.obnotro.livchat.module.chat.footer.sticker.EmojisView
import com.obnotro.livchat.module.like.BaseLikeShipFragment
import com.obnotro.livchat.module.notify.ErrorNotifier
import com.obnotro.livchat.module.live.WebRtcLogger
import com.obnotro.livchat.module.live.fragment.AccountInfoUpdater
import com.obnotro.livchat.module.live.fragment.CloudAnchorsDialog
import com.obnotro.livchat.module.live.present.VideoPresent
import com.obnotro.livchat.ui.widgets.ItemClickCallback
import com.obnotro.livchat.ui.widgets.camera.CameraView
import app.config2.AppConstants
import app.databinding.EmptyListBinding2
import app.shop.item.MaterialItem
import app.account.AccountHelper
import io.reactivex.functions.Consumer
import io.reactivex.functions.Action as RunAction
import java.io.File
import java.io.FileWriter
import java.io.IOException
import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleEmitter

/**
 * Shared callback implementation; [kind] selects the role an instance plays and [target] holds its state.
 */
class TaskDispatcher(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : ItemClickCallback,
    Consumer<Any?>,
    RunAction,
    CameraCallback,
    SingleOnSubscribe<Any?>,
    ConnectListener,
    com.android.billingclient.api.ProductDetailsResponseListener {

    /**
     * Kind 24 (BillingManager.queryCallback): the store's product details, keyed by product id, go to
     * the manager's purchaseListener with the response code.
     */
    override fun onProductDetailsResponse(billingResult: com.android.billingclient.api.BillingResult, response: List<com.android.billingclient.api.ProductDetails>) {
        // If the manager has no purchaseListener, the response is dropped and nothing is logged.
        val listener = (target as BillingManager).purchaseListener
        if (listener != null) {
            // Products are keyed by product id, so a duplicate key keeps the last entry. An empty
            // list still delivers an empty map with the response code.
            val list = response
            val hashMap = HashMap<Any?, com.android.billingclient.api.ProductDetails>()
            if (!list.isEmpty()) {
                for (productDetails1 in list) {
                    hashMap[productDetails1.productId] = productDetails1
                }
            }
            val responseCode = billingResult.responseCode
            listener.dispatch(BillingEvent(hashMap, responseCode))
        }
    }

    override fun onBillingDisconnected() {
        // Sends the disconnect event tagged with the channel's source; no reconnect is attempted
        // here.
        AnalyticsEvents.sendEvent("event_billing_disconnected", AnalyticsEvents.params("source", (target as GooglePayChannel).getSource()))
    }

    override fun accept(o: Any?) {
        when (kind) {
            // Kind 10 casts the whole received value to a list and appends it to the fragment's
            // recycler view, so a non-list value fails on the cast.
            10 -> {
                ((target as BaseLikeShipFragment).binding as EmptyListBinding2).recyclerView.addData(o as List<Any>)
            }

            else -> {
                // Every kind other than 10 reads the value as a nullable list of video infos; a
                // null or empty list leaves the presenter unchanged.
                val anchorVideoInfo = o as List<AnchorVideoInfo>?
                if (anchorVideoInfo != null && anchorVideoInfo.size > 0) {
                    val anchorVideoInfoIterator = anchorVideoInfo.iterator()
                    while (anchorVideoInfoIterator.hasNext()) {
                        val videoInfo = anchorVideoInfoIterator.next()
                        // Entries are matched to the presenter's current video by field c. Each
                        // match copies b onto it and refreshes the view, so if two entries match,
                        // the view refreshes twice and the last entry's b is kept.
                        if (TextUtils.equals(
                                videoInfo.c,
                                (target as VideoPresent).videoInfo.c
                            )
                        ) {
                            (target as VideoPresent).videoInfo.b = videoInfo.b
                            (target as VideoPresent).refreshVideoView()
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports the billing setup result, and on success queries the stored purchases.
     */
    override fun onBillingSetupFinished(result: BillingEvent) {
        val source = (target as GooglePayChannel).getSource()
        val targetJid: String? = (target as GooglePayChannel).getTargetJid()
        val analytics = AnalyticsEvents.newParams()
        // The success flag from p() is logged as result, and field b is logged as response, both
        // as strings.
        analytics.put("result", result.p().toString())
        analytics.put("response", result.b.toString())
        analytics.put("source", source)
        analytics.put("target_jid", targetJid)
        AnalyticsEvents.sendEvent("event_billing_setup", analytics)
        // Purchases are queried only on a successful setup. The event is still logged for every result.
        if (result.p()) {
            GooglePayChannel.queryPurchases(target as GooglePayChannel, true)
        }
    }

    fun closeCamera() {
        // The camera is stopped only while it reports itself open, and any exception from the
        // check or the stop is swallowed, so the caller gets no failure signal.
        val controller = target as CameraView
        try {
            if (controller.isCameraOpened) {
                controller.stop()
            }
        } catch (e: Exception) {
        }
    }

    override fun onItemClick(o: Any?) {
        val emoji = o as MaterialItem
        // A nonzero emojisPrice on the view overrides the item's own price, and zero keeps the
        // item's price. Either way, the item is changed in place before it is sent.
        if ((target as EmojisView).emojisPrice != 0) {
            emoji.price = (target as EmojisView).emojisPrice
        }
        val context = (target as EmojisView).context
        val root = (target as EmojisView).mRoot
        AccountManager.getInstance()
        val isJoinActive: Boolean = AccountHelper.isMsgSubscribedOrVip()
        var ableSend = true
        // Coin checks are skipped for message subscribers and VIPs.
        if (!isJoinActive && !AccountHelper.isVip()) {
            // shouldBlock vetoes the send outright. Otherwise, a positive free-message balance
            // marks the emoji as free without a coin check, and only when that balance is 0 is
            // canAfford asked, for example with a price of 5 after the override.
            if (MessageCreditChecker.shouldBlock(context, root)) {
                ableSend = false
            } else {
                AccountManager.getInstance()
                if (AccountHelper.getFreeMsgsBalance() > 0) {
                    emoji.useFree = true
                } else {
                    ableSend = MessageCreditChecker.canAfford(context, emoji.price, root)
                }
            }
        }
        // The selection is forwarded only when sending is allowed and a send listener is set;
        // otherwise the click ends here.
        if (ableSend && (target as EmojisView).iSendMessage != null) {
            (target as EmojisView).iSendMessage.onItemSelected(emoji)
        }
    }

    /**
     * Appends the received text to the recorder's log file.
     */
    fun onSuccess(o: Any?) {
        // A null value still reaches append, which writes the text "null" by the standard Writer
        // contract.
        val str = o as String?
        val recorder = target as WebRtcLogger
        val file: File? = recorder.currentLogFile
        // With no current log file, nothing is written.
        if (file != null) {
            if (!file.exists()) {
                // A failed create is only printed, and the append below still runs; any failure
                // there is also only printed.
                try {
                    recorder.currentLogFile!!.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            try {
                // The writer is opened in append mode so earlier log lines are kept, and each call
                // opens and closes its own writer.
                val fileWriter = FileWriter(recorder.currentLogFile!!, true)
                fileWriter.append(str)
                fileWriter.close()
            } catch (e2: IOException) {
                e2.printStackTrace()
            }
        }
    }

    override fun run() {
        // The ids come from the dialog's arguments under extra_cloud_anchors; a missing or empty
        // list becomes null, so no request is sent.
        val list: List<String>? =
            (target as CloudAnchorsDialog).arguments?.getStringArrayList("extra_cloud_anchors")
                .takeUnless { it.isNullOrEmpty() }

        if (list != null && !list.isNullOrEmpty()) {
            val requestParams = RequestParams()
            // The ids go in the request as an array under targetJid, with AppConstants.pageSize as
            // the action value.
            requestParams.put("targetJid", list.toTypedArray())
            requestParams.put("action", AppConstants.pageSize)
            // The service response is handled by an AccountInfoUpdater bound to the same dialog,
            // and errors go to ErrorNotifier(2).
            app.rx.RxUtils.subscribeOnMain(
                ApiProvider.requestAccountService(requestParams),
                AccountInfoUpdater((target as CloudAnchorsDialog)),
                ErrorNotifier(2)
            )
        }
    }

    override fun subscribe(emitter: SingleEmitter<Any?>) {
        // Emits target, cast to Message, as the single's only value; a target that is not a
        // Message throws inside subscribe.
        emitter.onSuccess(this.target as Message)
    }

}

