package app.jalrito;

import android.view.View;

import com.obnotro.livchat.module.billing.ui.webview.WebPaymentActivity;
import com.obnotro.livchat.module.upgrade.MigrateDialogActivity;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.util.ResultChecks;
import payment.OrderFailedDialog;
import payment.PaymentSuccessDialog;

/**
 * Click handler shared by several screens; kind picks the target's type: 1 DiscoverFragment (the
 * card info opens the top card's profile), 2 OrderFailedDialog and 3 PaymentSuccessDialog (close),
 * 4 MigrateDialogActivity (opens the download), 5 WebPaymentActivity (asks before leaving).
 */
public final class CardLikeClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CardLikeClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                DiscoverFragment fragment = (DiscoverFragment) target;
                VCProto.MatchAnchorItem item = fragment.getTopAnchorItem();
                if (item != null) {
                    new OpenProfileClickListener(fragment.cardAdapter, item).onClick(view);
                }
                return;
            }
            case 2:
                ((OrderFailedDialog) target).dismissAllowingStateLoss();
                return;
            case 3:
                ((PaymentSuccessDialog) target).dismissAllowingStateLoss();
                return;
            case 4: {
                // The migrate dialog's second step: with the other app installed and the code
                // issued, open that app with the code.
                ((MigrateDialogActivity) target).viewModel.startMigrate();
                return;
            }
            default:
                ((WebPaymentActivity) target).showCancelDialog();
        }
    }
}
