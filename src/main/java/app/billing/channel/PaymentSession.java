/*
 * Holds the payment payload and the simple class name of the activity that paid, which is used to
 * recognise its return. finishWithResult writes the result and message into that shared bundle and
 * broadcasts it.
 */
package app.billing.channel;

import android.app.Activity;
import android.os.Bundle;

import com.obnotro.livchat.module.billing.util.BillingManager2;

public final class PaymentSession {
    public final Bundle extras;
    public final String activityName;

    public ResumeWatcher resumeWatcher;

    public PaymentSession(Activity activity, Bundle bundle) {
        this.activityName = activity.getClass().getSimpleName();
        this.extras = bundle;
    }

    public final void finishWithResult(String result, String failureMsg) {
        Bundle payload = this.extras;
        payload.putString("extra_result", result);
        payload.putString("extra_msg", failureMsg);
        BillingManager2.getInstance();
        BillingManager2.broadcastRechargeResult(payload);
    }
}
