/*
 * A multi-role RxJava callback whose behaviour in apply and accept is chosen by the constructor's
 * kind value, plus static helpers for payment results. The companion holds a lazily created shared
 * instance. It also reports payment confirmation messages to analytics and passes recharge results
 * through an in-process LocalBroadcastManager. The same action string links
 * registerRechargeReceiver, broadcastRechargeResult and isRechargeSuccess, so receivers must be
 * registered before a result is broadcast to see it.
 */
package com.obnotro.livchat.module.billing.util

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.os.BaseBundle
import android.os.Bundle
import android.text.TextUtils



import co.weldania.core.dao.Message

import com.obnotro.livchat.App
import com.obnotro.livchat.module.billing.model.PaymentInfo
import com.obnotro.livchat.module.live.PropPriorityComparator
import com.obnotro.livchat.module.live.LiveHelper
import com.obnotro.livchat.protocol.nano.VCProto

import java.util.ArrayList
import java.util.Arrays
import java.util.Collections

import app.chat.MessageMapper
import listener.MessageListener
import app.chat.message.ChatMessage
import app.chat.message2.PayInfoMessage
import app.account.AccountManager
import app.analytics2.AnalyticsEvents
import app.shop.item.PropCategoryGroup

import model.MessageWrapper

/**
 * kind selects the branch taken in apply and accept; the shared instance uses 0.
 */
class BillingManager2(@JvmField val kind: Int) : io.reactivex.functions.Action, io.reactivex.functions.Function<Any?, Any?>,
    io.reactivex.functions.Consumer<Any?>, MessageListener, io.reactivex.CompletableObserver {

    companion object {
        /**
         * Volatile so the double-checked locking in getInstance publishes a fully constructed
         * object to other threads.
         */
        @JvmField
        @Volatile
        var instance: BillingManager2? = null

        @JvmField
        var fallbackInstance: BillingManager2? = null

        @JvmStatic
        fun getInstance(): BillingManager2 {
            // The outer check skips the lock once the instance exists; the inner check stops two
            // threads that both passed the outer check from each creating an instance.
            if (null == instance) {
                synchronized(BillingManager2::class.java) {
                    if (null == instance) {
                        instance = BillingManager2(0)
                    }
                }
            }
            return instance!!
        }

        /**
         * Casts to PayInfoMessage, so any other ChatMessage type throws ClassCastException. Does
         * nothing when payType is null or empty.
         */
        @JvmStatic
        fun reportPaymentConfirm(message: ChatMessage) {
            val k: PayInfoMessage = message as PayInfoMessage
            if (!TextUtils.isEmpty(k.payType)) {
                // Matching ignores case, so "fortumo" also broadcasts a success bundle that makes
                // isRechargeSuccess return true for registered receivers.
                if ("Fortumo".equals(k.payType, ignoreCase = true)) {
                    val bundle: Bundle = Bundle()
                    bundle.putString("extra_result", "success")
                    bundle.putString("extra_msg", "success")
                    getInstance()
                    broadcastRechargeResult(bundle)
                }

                // Account and main info are refreshed for every non-empty pay type, not only
                // Fortumo.
                AccountManager.getInstance().requestAccountUpdate(null)
                AccountManager.getInstance().requestMainInfo(null)
                val paymentInfo = PaymentInfo(k.payInfoJson)
                val params = AnalyticsEvents.params("pay_type", k.payType, "pay_info", k.payInfoJson)
                params.put("fortumo_product_id", paymentInfo.sku)
                params.put("payment_code", paymentInfo.payment_code)
                params.put("service_id", paymentInfo.service_id)
                params.put("user_id", paymentInfo.user_id)
                params.put("billing_type", paymentInfo.billing_type)
                params.put("price", paymentInfo.price)

                // Integer.parseInt throws NumberFormatException for null or non-numeric gems such
                // as "12a". In that case coins is left out and the event is still sent.
                try {
                    params.put("coins", Integer.parseInt(paymentInfo.gems))
                } catch (e: NumberFormatException) {
                }

                params.put("country", paymentInfo.country)
                params.put("operator", paymentInfo.operator)
                params.put("msg_id", paymentInfo.message_id)
                AnalyticsEvents.sendEvent("event_report_receive_pay_confirm_message", params)
            }
        }

        /**
         * True only when the intent carries the extra_bundle bundle and its extra_result is
         * exactly "success". TextUtils.equals tolerates a null result.
         */
        @JvmStatic
        fun isRechargeSuccess(intent: Intent): Boolean {
            val bundle: BaseBundle? = intent.getBundleExtra("extra_bundle")
            return bundle != null && TextUtils.equals(bundle.getString("extra_result"), "success")
        }

        /**
         * Registers for the same action that broadcastRechargeResult sends, scoped to this app
         * process.
         */
        @JvmStatic
        fun registerRechargeReceiver(receiver: BroadcastReceiver) {
            val filter: IntentFilter = IntentFilter()
            filter.addAction("com.obnotro.livchat.action_gpay_recharge_result")
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(App.instance).registerReceiver(receiver, filter)
        }

        @JvmStatic
        fun broadcastRechargeResult(result: Bundle) {
            val intent: Intent = Intent("com.obnotro.livchat.action_gpay_recharge_result")
            intent.putExtra("extra_bundle", result)
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(App.instance).sendBroadcast(intent)
        }

        /**
         * A null receiver is ignored, and exceptions from unregistering are printed rather than
         * thrown to the caller.
         */
        @JvmStatic
        fun unregisterRechargeReceiver(receiver: BroadcastReceiver?) {
            if (receiver != null) {
                try {
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(App.instance).unregisterReceiver(receiver)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun clearPendingState() {
    }

    private fun clearCachedState() {
    }

    /**
     * The when has no branches, so running this as an Action does nothing for any kind.
     */
    override fun run() {
        when (kind) {

        }
    }

    /**
     * Kinds 5 and 6 map a MessageWrapper's message. Kind 16 builds prop category groups. Every
     * other kind, including 0, releases the input as a MediaPlayer and returns true.
     */
    override fun apply(o: Any): Any {
        when (kind) {
            5 -> return MessageMapper.convert((o as MessageWrapper).message)
            6 -> return MessageMapper.convert((o as MessageWrapper).message)
            16 -> {
                o as String?
                val result: ArrayList<PropCategoryGroup> = ArrayList<PropCategoryGroup>()
                // Starts from the active categories in a copy of main info; if none are active, an
                // empty list is returned.
                val propCategories: ArrayList<VCProto.PropCategory> = LiveHelper.filterActiveProps(AccountManager
                    .getInstance().getMainInfoCopy())
                if (!propCategories.isEmpty()) {
                    for (category in propCategories) {
                        val categoryId: Int = category.categoryId
                        val sortedProps: ArrayList<VCProto.VPBProp> = ArrayList()
                        val vpbProps: Array<VCProto.VPBProp>? = category.vpbProps
                        val items: ArrayList<VCProto.VPBProp>
                        // A category with null props still yields a group, with empty items.
                        if (vpbProps == null) {
                            items = ArrayList<VCProto.VPBProp>()
                        } else {
                            sortedProps.addAll(Arrays.asList(*vpbProps))
                            // Props are ordered by PropPriorityComparator before being split into
                            // pages.
                            Collections.sort(sortedProps, PropPriorityComparator())
                            // The gift pager (PropsAdapter) shows pages of props, so the items are pages of 8.
                            items = paging.ListPager.toPages(sortedProps) as ArrayList<VCProto.VPBProp>
                        }

                        val group: PropCategoryGroup = PropCategoryGroup()
                        group.categoryId = categoryId
                        group.category = category
                        group.items = items
                        result.add(group)
                    }

                    // Groups are sorted ascending by categoryId, so ids 3, 1, 2 become 1, 2, 3.
                    // Integer.compare avoids the overflow that subtracting ids could cause.
                    Collections.sort(result) { first, second -> Integer.compare(first.categoryId, second.categoryId) }
                }

                return result
            }
            else -> {
                (o as MediaPlayer).release()
                return true
            }
        }
    }

    /**
     * Kind 15 swallows the error without output. All other kinds print its stack trace.
     */
    override fun accept(o: Any?) {
        when (kind) {
            15 -> {
                o as Throwable?
            }
            else -> {
                (o as Throwable).printStackTrace()
            }
        }
    }

    /**
     * These Completable and message callbacks have empty bodies, so subscriptions, errors,
     * completion and received messages are ignored.
     */
    override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }

    override fun onMessageReceived(message: Message?) {
    }

}

