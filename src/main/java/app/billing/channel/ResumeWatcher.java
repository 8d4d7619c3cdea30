/*
 * Activity lifecycle callback tied to one PaymentSession. When an activity with the session's
 * class name resumes, it sends the payment verify request and unregisters itself.
 */
package app.billing.channel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import lifecycle.ActivityLifecycleAdapter;
import com.obnotro.livchat.App;
import com.obnotro.livchat.module.api.ApiProvider;
import paymentutil.PaymentParams;

public final class ResumeWatcher extends ActivityLifecycleAdapter {
    public final PaymentSession session;

    public ResumeWatcher(PaymentSession session) {
        this.session = session;
    }

    // verifies the order once the paying activity is back in front, then stops watching
    @Override
    public final void onActivityResumed(Activity activity2) {
        PaymentSession session = this.session;
        // Matching is by simple class name, so another instance of the same class also triggers
        // it, while resumes of other activities leave it registered.
        if (TextUtils.equals(session.activityName, activity2.getClass().getSimpleName())) {
            Bundle bundle = session.extras;
            // Without an orderId no verify request is sent, but the watcher is still removed.
            if (bundle.containsKey("orderId")) {
                VerifyConsumer onVerified = new VerifyConsumer(session, 0);
                VerifyConsumer onVerifyError = new VerifyConsumer(session, 1);
                app.rx.RxUtils.subscribeOnMain(
                        ApiProvider.requestPaymentVerify(PaymentParams.toRequestParams(bundle)),
                        onVerified,
                        onVerifyError);
            }
            ResumeWatcher resumeWatcher = session.resumeWatcher;
            if (resumeWatcher != null) {
                App.instance.unregisterActivityLifecycleCallbacks(resumeWatcher);
            }
        }
    }
}
