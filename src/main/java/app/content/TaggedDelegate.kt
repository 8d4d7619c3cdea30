/*
 * Adapts one object to many callback interfaces: each instance holds a target and an integer kind,
 * and each callback casts the target to the type that callback expects before acting on it. accept
 * branches on kind to decide what the incoming value and the target are, while the layout, refresh
 * and billing callbacks assume one fixed target type each. onComplete and onError forward to an
 * Emitter target. onBillingResult logs the purchase outcome, routes it to verification, a purchase
 * query or a dialog, may show a pay-error dialog, and reports every purchase.
 */
package app.content

import app.account.AccountManager
import chat.conversation.ActionListener
import app.analytics2.AnalyticsEvents
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.text.TextUtils
import android.util.SparseArray
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.billing.BillingEvent
import app.billing.BillingManager
import co.weldania.core.dao.User
import com.android.billingclient.api.Purchase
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
import com.obnotro.livchat.utility.DeviceUtils
import com.obnotro.livchat.utility.LayoutOffsetRunnable
import com.obnotro.livchat.utility.UIHelper
import com.obnotro.livchat.utility.ViewAnimations
import app.functional.JsonConsumer
import app.databinding.InputBarBinding
import disposables.DisposableTask
import io.reactivex.Emitter
import com.obnotro.livchat.ui.widgets.LBEToast
import org.json.JSONObject
import app.billing.channel.GooglePayChannel
import dialog.PayErrorDialogFragment
import app.payment.PaymentManager
import app.payment.PaymentReporter
import java.io.Serializable
import java.util.ArrayDeque

/**
 * target and kind are fixed at construction and never change, so an instance must only be
 * registered for callbacks whose casts match its target, or the cast throws ClassCastException.
 */
class TaggedDelegate(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : CameraCallback, JsonConsumer,
    StateChangeListener, ActionListener, io.reactivex.CompletableObserver, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener,
    recycler.OnLoadMoreListener, BillingResultListener {

    constructor(kind: Int) : this(
        when (kind) {
            26 -> SparseArray<Any>()
            27 -> ArrayDeque<Any>()
            else -> HashMap<Any, Any>().also { HashMap<Any, Any>() }
        },
        kind,
    )

    constructor(resources: Resources) : this(resources, 6)

    /**
     * acquireUnstableContentProviderClient returns null when no provider matches the uri, which is
     * why target is nullable.
     */
    constructor(context: Context, uri: Uri) : this(context.contentResolver.acquireUnstableContentProviderClient(uri), 29)

    constructor(activity: Activity) : this(activity, 5)


    private fun ignoreSubscription(task: DisposableTask) {}

    private fun skipSubscription(task: DisposableTask) {}


    /**
     * kind fixes the runtime types of both t and target; kinds 11, 14 and 15 have their own
     * branches and every other kind goes to the else branch.
     */
    override fun accept(t: Any?) {

        when (kind) {
            11 -> {
                // The throwable is only type-checked and then dropped, and the reloader receives
                // an empty list instead of the error.
                t as Throwable
                val list = ArrayList<Any?>()
                (target as GiftListReloader).onResult(list)
            }
            14 -> {
                t as User

                val fragment = target as BaseLiveFragment
                // peerUser is assigned before onProfileLoaded runs, so it is already set when the
                // converted profile arrives.
                fragment.peerUser = t

                fragment.onProfileLoaded(UserProfile.convert(t))

            }
            15 -> {
                t as String?
                val presenter = target as PrivateVideoUnlockPresenter
                // The flag is cleared before branching, so it resets on both success and failure.
                presenter.unlockRequested = false
                // Both null and "" count as a failed unlock.
                val empty = TextUtils.isEmpty(t)
                val activity = presenter.activity
                if (!empty) {
                    LBEToast.makeText(activity, R.string.successfully_unlocked, Toast.LENGTH_SHORT).show()
                    // The received string is stored on videoInfo first, so the broadcast below
                    // carries the updated info.
                    presenter.videoInfo.b = t
                    val intent = Intent("action_purchase_video_success")
                    intent.putExtra("video_info", presenter.videoInfo)
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(App.instance).sendBroadcast(intent)
                    AccountManager.getInstance().requestAccountUpdate(null)
                    presenter.reportUnlockResult("Success", "coins", "")
                } else {
                    LBEToast.makeText(activity, R.string.purchase_failed, Toast.LENGTH_SHORT).show()
                    presenter.reportUnlockResult("Failure", "coins", "no_reason")
                }
            }
            else -> {
                // This branch also assumes a Throwable; the error is not inspected, and the
                // fragment is told the load failed.
                t as Throwable
                (target as MessagesConversationListFragment).onLoadFailed()
            }
        }
    }













    override fun onStateChanged(offset: Int, focused: Boolean, preview: Boolean) {
        // The target is always treated as a VideoCallFragment; offset is only used when focused is
        // true.
        val nonVoipContainer = (this.target as VideoCallFragment).binding

        if (focused) {

            // A height of 0 means the input bar has not been laid out yet. The work is deferred to
            // a pre-draw callback that receives the same container, offset and focus, and this
            // call returns without animating.
            if ((nonVoipContainer.inputView.binding as InputBarBinding).rootLayout.height == 0) {
                UIHelper.onViewPreDrawCallback(
                    (nonVoipContainer.inputView.binding as InputBarBinding).rootLayout,
                    LayoutOffsetRunnable(nonVoipContainer, offset, focused)
                )
                return
            } else {
                // The right layout is raised to 4 dp less than the offset, converted to pixels
                // through DeviceUtils.dipToPixels.
                val translationY = offset - DeviceUtils.dipToPixels(App.instance, 4)

                ViewAnimations.slideViewsInOut(false, nonVoipContainer.containerLayout, nonVoipContainer.labelSix)
                ViewAnimations.translateViewsY(translationY, nonVoipContainer.layoutRight)
                ViewAnimations.slideBottomBars(nonVoipContainer, focused)
            }

        } else {

            // When focus is lost, the container layout and the gift guide target slide back in,
            // and the right layout's translation returns to 0.
            ViewAnimations.slideViewsInOut(true, nonVoipContainer.containerLayout, ViewAnimations.getGiftGuideTarget(nonVoipContainer, true))

            ViewAnimations.translateViewsY(0, nonVoipContainer.layoutRight)
            ViewAnimations.slideBottomBars(nonVoipContainer, focused)

        }

    }





    override fun onComplete() {

        when (kind) {
            // Kind 20 (the target's field c as emitter) stands in TaggedDelegateLibraryKinds.kt; the
            // target is the emitter.
            else -> {
                (target as Emitter<*>).onComplete()
            }
        }

    }

    /**
     * As with onComplete, the error is passed on unchanged to the Emitter target whatever the
     * kind.
     */
    override fun onError(e: Throwable) {

        when (kind) {
            else -> {
                (target as Emitter<*>).onError(e)
            }
        }

    }

    override fun onRefresh() {
        val activity: VideoChatActivity<*> = target as BlackListActivity
        // The request is bound to the activity lifecycle, and the SwitchApiCallback is registered
        // on the activity before the block list is requested.
        val lifecycle = activity.bindToLifecycle<Any>()
        val callback = SwitchApiCallback(activity, 4)
        activity.addCallback(callback)
        ApiHelper.requestBlockList(lifecycle, callback as com.obnotro.livchat.module.api.ApiCallback<List<co.weldania.core.dao.User>>)
    }

    /**
     * The Disposable is ignored, so this observer cannot cancel the upstream work.
     */
    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}



    @Suppress("UNCHECKED_CAST")
    override fun onBillingResult(result: BillingEvent) {
        val channel = target as GooglePayChannel
        val skuItem: SkuItem? = channel.channelCallback.selectedSku
        val price: String
        val currency: String?
        if (skuItem != null) {
            // Micros are divided by one million, so a priceMicros of 1990000 yields "1.99"; with
            // no selected SKU, price and currency are both empty.
            price = (skuItem.priceMicros / 1E06).toString()
            currency = skuItem.currency
        } else {
            price = ""
            currency = ""
        }
        val source = channel.getSource()
        val root = channel.extras.getString("root")
        val targetJid = channel.getTargetJid()
        val sourceType = channel.getSourceType()
        val params = AnalyticsEvents.newParams()
        val purchases = result.c as Serializable?
        val purchase: Purchase? = if (purchases != null && (purchases as Map<*, *>).size > 0) {
            (purchases as Map<*, *>).entries.iterator().next().value as Purchase?
        } else {
            null
        }
        if (purchase != null) {
            if (!purchase.products.isEmpty()) {
                params.put("sku", purchase.products[0])
            }
            params.put("orderId", purchase.orderId)
            params.put("token", purchase.purchaseToken)
            // The original JSON must parse or JSONObject throws; optLong and optBoolean fall back
            // to 0 and false when the key is missing.
            val json: JSONObject = JSONObject(purchase.originalJson)
            params.put("purchase_time", json.optLong("purchaseTime").toString())
            params.put("auto_renewing", json.optBoolean("autoRenewing").toString())
        }
        params.put("result", result.p().toString())
        val responseCode = result.b
        params.put("desc", BillingManager.describeResponseCode(responseCode))
        params.put("source", source)
        params.put("price", price)
        params.put("currency", currency)
        params.put("root", root)
        params.put("target_jid", targetJid)
        params.put("source_type", sourceType)
        // The analytics event is sent before any routing, whatever the outcome.
        AnalyticsEvents.sendEvent("event_billing_purchase", params)
        val succeeded = result.p()
        val context = channel.context
        // Success, already-owned (7) and code 3 take separate paths. Every other failure only
        // dismisses the loading dialog, and the dialog for code 3 appears only while the activity is
        // valid.
        if (succeeded) {
            GooglePayChannel.verifyPurchases(channel, purchases as Map<String, Purchase>?, false, true)
        } else if (responseCode == 7) {
            GooglePayChannel.queryPurchases(channel, false)
        } else if (responseCode == 3) {
            channel.dismissLoading()
            if (UIHelper.isValidActivity(context)) {
                LearnMoreDialogHelper.showLearnMore(context)
            }
        } else {
            channel.dismissLoading()
        }
        val mainInfo: VCProto.MainInfoResponse? = AccountManager.getInstance().mainInfo
        if (mainInfo != null) {
            val commonConfig = mainInfo.commonConfig
            // The counter is only incremented after the earlier conditions hold, because &&
            // short-circuits. With a trigger of 3, the count goes 1, 2, 3 over qualifying
            // failures, and the dialog shows on the third and every later one, since the count is
            // never reset here.
            if (commonConfig != null && responseCode != 0 && responseCode != 1 && commonConfig.payErrorTrigger > 0 &&
                ++AccountManager.getInstance().payErrorCount >= commonConfig.payErrorTrigger &&
                context is AppCompatActivity && UIHelper.isValidActivity(context)
            ) {
                PayErrorDialogFragment().show(context.supportFragmentManager, "PayErrorDialogFragment")
            }
        }
        val reporter: PaymentReporter = PaymentManager.reporter
        // Each non-null purchase gets its own RESULT report with its order id, and the method
        // returns once a non-empty map has been handled. If every value is null, nothing is
        // reported.
        if (purchases != null) {
            val purchaseMap = purchases as Map<String, Purchase?>
            if (!purchaseMap.isEmpty()) {
                for (key in purchaseMap.keys) {
                    val item = purchaseMap[key]
                    if (item != null) {
                        // The first product is the SKU; a purchase with no products reports a null
                        // SKU.
                        val sku = if (!item.products.isEmpty()) item.products[0] as String else null
                        val flowId = reporter.flowId
                        val orderId = item.orderId
                        val code = result.b
                        PaymentReporter.report(code, sku, flowId, "RESULT", orderId, BillingManager.describeResponseCode(code))
                    }
                }
                return
            }
        }
        // This fallback runs only when there is no purchase map or it is empty. It sends one
        // report using the selected SKU's product id and no order id.
        val sku = skuItem?.productId
        val flowId = reporter.flowId
        val code = result.b
        PaymentReporter.report(code, sku, flowId, "RESULT", null, BillingManager.describeResponseCode(code))
    }






}
