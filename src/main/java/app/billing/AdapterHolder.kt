/*
 * Forwards callbacks from billing, login and call publishing to the single delegate object,
 * casting it to whatever type each callback needs: BillingManager, BillingRestoreManager,
 * LoginCallback or CallSession. The delegate therefore has to match the callback actually invoked,
 * or the cast throws ClassCastException. Each publish success is counted under the session lock,
 * and the count reaching 2 moves the call to CHATING.
 */
package app.billing

import account.login.LoginCallback
import android.os.SystemClock
import android.util.Log
import app.billing.BillingRestoreManager
import com.android.billingclient.api.BillingResult
import app.config.ConfigurationPreferences
import app.rtc.call.CallSession
import app.rtc.call.CallState
import java.util.Objects
import rtc.RtcCallback

class AdapterHolder(val delegate: Any?) : PurchaseListConsumer, LoginCallback, RtcCallback {
    /**
     * Wraps the token and response code in a BillingEvent and passes it on only when a disconnect
     * listener is set.
     */
    fun notifyPurchaseResult(result: BillingResult, token: String?) {
        val bm = delegate as BillingManager
        bm.disconnectListener?.onConsumeResponse(BillingEvent(token, result.responseCode))
    }

    override fun accept(list: List<*>) {
        val restoreManager = delegate as BillingRestoreManager
        // Purchases are first verified by the restore manager's billing manager, then restored as
        // the "subs" type.
        BillingRestoreManager.restorePurchases(restoreManager, restoreManager.billingManager.verifyPurchases(list as List<com.android.billingclient.api.Purchase>), "subs")
    }

    override fun onConfirm() {
        (delegate as LoginCallback).onConfirm()
        // Runs only after the delegate's onConfirm has returned, clearing the pending account
        // deletion flag.
        ConfigurationPreferences.getInstance().setBoolean("apply_delete_account", false)
    }

    override fun onFailure(e: Exception) {
        val callback = (delegate as CallSession).listener
        // The listener gets the exception text; the stack trace is printed whether or not a
        // listener exists.
        if (callback != null) callback.onPublishResult(false, e.toString())
        e.printStackTrace()
    }

    override fun onSuccess(result: Any?) {
        result as Void?
        Log.w("lbe-call", "publish chating flag = " + (delegate as CallSession).retryCount)
        val callback = (delegate as CallSession).listener
        if (callback != null) callback.onPublishResult(true, "")
        SystemClock.elapsedRealtime()
        // Holding the lock keeps the increment, the check and the state change atomic against
        // concurrent publish results.
        synchronized((delegate as CallSession).lock) {
            (delegate as CallSession).retryCount++
            if ((delegate as CallSession).retryCount == 2) {
                (delegate as CallSession).retryCount++
                val candidate = CallState.CHATING
                Objects.toString(candidate)
                (delegate as CallSession).state = candidate
                val cb = (delegate as CallSession).listener
                if (cb != null) cb.onCallEstablished()
            }
        }
    }

    override fun onDismiss() {
        val callback = delegate as LoginCallback?
        callback?.onDismiss()
    }
}
