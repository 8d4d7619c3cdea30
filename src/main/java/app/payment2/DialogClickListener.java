/*
 * Click handler for dialog buttons, whose behaviour is chosen by a kind number. It can finish a
 * payment screen, close that screen's dialog, or confirm a pending JavaScript dialog result. The
 * object stored in target must match the kind, because each branch casts it to a different type.
 */
package app.payment2;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.obnotro.livchat.module.billing.ui.webview.WebPaymentActivity;
import com.obnotro.livchat.module.live.LiveHelper;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final Object target;
    /**
     * 0 and 1 need a WebPaymentActivity target; any other value needs a JsResult target.
     */
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        switch (kind) {
            // Finishes with result code 4 only while the activity is still alive. A click after
            // the screen is gone does nothing.
            case 0: {
                WebPaymentActivity activity = (WebPaymentActivity) target;
                if (LiveHelper.isActivityAlive(activity)) {
                    activity.finishWithResult(4, activity.extras);
                }
                break;
            }
            case 1: {
                ((WebPaymentActivity) target).dialog.dismiss();
                break;
            }
            // confirm reports OK to the page's JavaScript dialog. The pressed button, which, is
            // not checked in any branch.
            default: {
                ((JsResult) target).confirm();
                break;
            }
        }
    }
}
