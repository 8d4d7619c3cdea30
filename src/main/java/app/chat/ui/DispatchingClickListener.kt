/*
 * Routes a click to one of many screens: the integer viewClicked, fixed at construction, picks a
 * branch, and that branch casts holder to the type it expects. Most branches read state from their
 * holder, send an analytics event built from AnalyticsEvents.newParams, and then dismiss, finish
 * or start the next step. The holder and the code must match, because a mismatched pair throws
 * ClassCastException on the click rather than at construction. Codes with no branch (below 0, 2 to
 * 10, 23, above 25) make the click do nothing.
 */
package app.chat.ui

import app.account.AccountManager
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import payment.PaymentSuccessDialog
import com.obnotro.livchat.App
import com.obnotro.livchat.R
import com.obnotro.livchat.module.activities.pages.ActivityPageActivity
import com.obnotro.livchat.module.api.ApiProvider
import com.obnotro.livchat.module.billing.ui.intent.BaseInvokeFragment
import com.obnotro.livchat.module.billing.ui.intent.IntentPaymentActivity
import com.obnotro.livchat.module.billing.ui.intent.SelectPaymentFragment
import com.obnotro.livchat.module.billing.ui.intent.UpiAppChooserFragment
import com.obnotro.livchat.module.chat.content.user.GiftUnlockDialog
import com.obnotro.livchat.module.dialog.DialogHolder
import com.obnotro.livchat.module.dialog.RatingSubmitCallback
import app.animation.listeners.TaggedAnimatorListener
import com.obnotro.livchat.module.like.LikeItemView
import com.obnotro.livchat.module.live.LiveHelper
import com.obnotro.livchat.module.live.ImagePreviewFragment
import com.obnotro.livchat.module.live.VideoPhotoActivity
import com.obnotro.livchat.module.live.fragment.MatchSuccessWaitFragment
import com.obnotro.livchat.module.live.view.VideoChatInputView
import com.obnotro.livchat.module.samecity.RegionDialogFragment
import com.obnotro.livchat.module.samecity.SameCityFragment
import com.obnotro.livchat.utility.UIHelper
import app.config2.PermissionGroups
import app.billing.channel.ChannelHandler
import app.analytics2.AnalyticsEvents
import com.obnotro.livchat.utility.PermissionUtils
import java.util.ArrayList

/**
 * Shared click listener: [viewClicked] selects which action is run on [holder].
 */
class DispatchingClickListener(
    val holder: Any,
    val viewClicked: Int
) : View.OnClickListener {

    /**
     * The clicked view v matters only to branches that tell several buttons apart by id (12 and
     * 22) or that pass the view on (19 and 20).
     */
    override fun onClick(v: View) {
        when (viewClicked) {
            0 -> (holder as ActivityPage).release()
            1 -> (holder as WebPagePanel).release()
            11 -> {
                val holder = holder as BaseInvokeFragment
                holder.dismiss()
            }
            12 -> {
                val holder = holder as IntentPaymentActivity
                when (v.id) {
                    // On "completed", the click event, the success dialog and the polling event
                    // come in that order. If paymentBundle is null, both events are skipped but
                    // the dialog still opens, with only pendingTimeOut in its arguments.
                    R.id.tv_completed -> {
                        val bundle = holder.paymentBundle
                        if (bundle != null) {
                            val paramsBundle = AnalyticsEvents.newParams()
                            // The cast to Map<*, *> assumes bundleParams returns a map. Its
                            // entries become the event parameters.
                            paramsBundle.putAll(AnalyticsEvents.bundleParams(bundle) as Map<*, *>)
                            AnalyticsEvents.sendEvent("event_upi_payment_complete_click", paramsBundle)
                        }
                        val paymentBundle = holder.paymentBundle
                        val pendingTimeOut = holder.pendingTimeOut
                        val dialog = PaymentSuccessDialog()
                        val arguments = Bundle()
                        if (paymentBundle != null) {
                            arguments.putAll(paymentBundle)
                        }
                        // pendingTimeOut is written after putAll, so it replaces any same-named
                        // key copied from paymentBundle.
                        arguments.putInt("pendingTimeOut", pendingTimeOut)
                        dialog.arguments = arguments
                        dialog.show(holder.supportFragmentManager, "PaymentSuccess")
                        val pollingBundle = holder.paymentBundle
                        if (pollingBundle != null) {
                            val paramsBundle = AnalyticsEvents.newParams()
                            paramsBundle.putAll(AnalyticsEvents.bundleParams(pollingBundle) as Map<*, *>)
                            AnalyticsEvents.sendEvent("event_upi_payment_polling_dialog_show", paramsBundle)
                        }
                    }
                    // On "incomplete", the click is logged and the activity finishes without
                    // showing any dialog.
                    R.id.tv_incomplete -> {
                        val bundle = holder.paymentBundle
                        if (bundle != null) {
                            val paramsBundle = AnalyticsEvents.newParams()
                            paramsBundle.putAll(AnalyticsEvents.bundleParams(bundle) as Map<*, *>)
                            AnalyticsEvents.sendEvent("event_upi_payment_incomplete_click", paramsBundle)
                        }
                        holder.finish()
                    }
                }
            }
            13 -> {
                val holder = holder as SelectPaymentFragment
                // Nothing happens without a valid activity, a selected option and listBinding. A null
                // or empty channel list also ends the click silently.
                if (!UIHelper.isValidActivity(holder.activity) || holder.selectedOption == null || holder.listBinding == null) {
                    return
                }
                val channels = holder.channels
                if (channels == null || channels.isEmpty()) {
                    return
                }
                // The selected option is matched to a channel by comparing optionId with each
                // handler's hashCode(), and the first equal one wins. If no handler matches, the
                // click ends with no event and no launch.
                var method: ChannelHandler? = null
                for (m in channels as ArrayList<ChannelHandler>) {
                    if (m.hashCode() == holder.selectedOption!!.optionId) {
                        method = m
                        break
                    }
                }
                if (method != null) {
                    // skuItem must be set by this point, because !! throws if it is null after a
                    // method has matched.
                    val sku = holder.skuItem!!.getProductId()
                    val paramsBundle = AnalyticsEvents.newParams()
                    paramsBundle.putAll(AnalyticsEvents.bundleParams(method!!.extras) as Map<*, *>)
                    // "sku" is put after the method's extras, so it overrides any "sku" key those
                    // extras carry.
                    paramsBundle.put("sku", sku)
                    AnalyticsEvents.sendEvent(
                        "event_payment_start_method_click",
                        paramsBundle
                    )
                    // The child fragment manager is assigned before launch, so the handler already
                    // holds it when launch runs with the activity, the SKU and this fragment.
                    method.fragmentManager = holder.childFragmentManager
                    method.launch(holder.activity, holder.skuItem,
                        holder
                    )
                }
            }
            14 -> {
                val holder = holder as UpiAppChooserFragment
                // With no paymentTask, the tap is ignored. Otherwise the fragment's skuItem is
                // handed to it.
                if (holder.paymentTask != null) {
                    holder.paymentTask.onSkuSelected(holder.skuItem)
                }
            }
            15 -> {
                val holder = holder as GiftUnlockDialog
                // The unlock action runs before the dialog is dismissed. A null unlockModel skips
                // straight to the dismissal.
                val callback = holder.unlockModel
                callback?.run()
                holder.dismissAllowingStateLoss()
            }
            16 -> {
                val dialog = holder as AlertDialog
                dialog.dismiss()
            }
            17 -> {
                val holder = holder as DialogHolder
                val paramsBundle = AnalyticsEvents.newParams()
                // The event carries only the current account's jid.
                paramsBundle.put("jid", AccountManager.getCurrentJid())
                AnalyticsEvents.sendEvent("event_rating_dialog_close_click", paramsBundle)
                holder.dismissAllowingStateLoss()
            }
            18 -> {
                // Here the holder is a TaggedAnimatorListener whose target must be the rating
                // DialogHolder, since the cast below throws otherwise.
                val holder = holder as TaggedAnimatorListener
                val paramsBundle = AnalyticsEvents.newParams()
                paramsBundle.put("jid", AccountManager.getCurrentJid())
                AnalyticsEvents.sendEvent("event_rating_dialog_rate_click", paramsBundle)
                val profile = AccountManager.getInstance().userProfile
                val countryCode = profile?.countryCode ?: null
                val fragment = holder.target as DialogHolder
                // The trim predicate drops leading and trailing characters up to and including
                // space, which covers control characters as well as blanks.
                val email = fragment.binding.feedbackEdit.text.toString().trim { it <= ' ' }
                // The value sent is one more than the stored rating, so a stored 3 is submitted as
                // 4.
                val rating = fragment.rating + 1
                val callback = RatingSubmitCallback(holder, email) as com.obnotro.livchat.module.api.ApiCallback<com.obnotro.livchat.protocol.nano.VCProto.RatingResponse>
                // The toast and the dismissal follow directly after requestRating returns, without
                // waiting for RatingSubmitCallback, so the thanks message shows whatever the
                // result.
                ApiProvider.requestRating(countryCode, rating, email, callback)
                Toast.makeText(App.instance, R.string.rate_thanks, Toast.LENGTH_LONG).show()
                fragment.dismissAllowingStateLoss()
            }
            19 -> {
                val holder = holder as LikeItemView
                // The row's own handler does all the work, getting both the item view and the
                // tapped view.
                LikeItemView.handleVideoChatClick(holder, v)
            }
            20 -> {
                val holder = holder as ImagePreviewFragment
                val listener = holder.clickListener
                // The same view is forwarded to the fragment's listener. A null listener makes the
                // tap a no-op.
                listener?.onClick(v)
            }
            21 -> {
                val holder = holder as VideoPhotoActivity
                holder.finish()
            }
            22 -> {
                val holder = holder as MatchSuccessWaitFragment
                // Accepting goes ahead only while the activity is alive. If camera permissions are
                // missing, permissionPending lets only one request go out, so repeated taps do not
                // stack prompts, and 28673 is the request code the result arrives with.
                if (v.id == R.id.call_accept) {
                    if (LiveHelper.isActivityAlive(holder.activity)) {
                        if (!PermissionUtils.hasPermissions(
                                holder.requireContext(),
                                *PermissionGroups.cameraPermissions
                            )
                        ) {
                            if (!holder.permissionPending) {
                                holder.permissionPending = true
                                holder.requestPermissions(
                                    PermissionGroups.cameraPermissions,
                                    28673
                                )
                            }
                        } else {
                            // With permissions granted, the call starts first and the events are
                            // logged after it. The "source" parameter falls back to "star_video"
                            // only when arguments is null; if arguments exist without a "source"
                            // key, getString gives null.
                            holder.startCall()
                            LiveHelper.flushUtility()
                            AnalyticsEvents.logAnchorJidEvent("event_matching_success_answer_click", holder.matchedAnchor.jid)
                            val params = AnalyticsEvents.params(
                                "star_jid",
                                holder.matchedAnchor.jid,
                                "source",
                                if (holder.arguments == null) "star_video" else holder.arguments!!.getString(
                                    "source"
                                )
                            )
                            params["root"] = "match_success_waitmode"
                            AnalyticsEvents.sendEvent("event_user_connect_page", params)
                        }
                    }
                } else if (v.id == R.id.call_reject) {
                    // Rejecting reads EXTRA_CONTACT through arguments!!, so the fragment must have
                    // arguments. The host activity is finished only while it is alive.
                    AnalyticsEvents.logAnchorJidEvent(
                        "event_matching_success_hangup_click",
                        holder.arguments!!.getString("EXTRA_CONTACT")
                    )
                    if (LiveHelper.isActivityAlive(holder.activity)) {
                        holder.activity!!.finish()
                    }
                } else if (v.id == R.id.call_cancel) {
                    // Cancelling logs the contact and then hands off to cancelCall. Any other view
                    // id falls through with no effect.
                    AnalyticsEvents.logAnchorJidEvent(
                        "event_matching_success_connect_cancel_click",
                        holder.arguments!!.getString("EXTRA_CONTACT")
                    )
                    holder.cancelCall()
                }
            }
            24 -> {
                val holder = holder as RegionDialogFragment
                // The region dialog closes with state loss allowed, so closing after state is
                // saved does not throw.
                holder.dismissAllowingStateLoss()
            }
            25 -> {
                val holder = holder as SameCityFragment
                // Tapping the region control on the same-city screen opens its region dialog.
                holder.showRegionDialog()
            }
        }
    }
}
