/*
 * PaymentDialogFragment uses this activity-result contract to open FillUserInfoActivity and react
 * to its result. createIntent fills the launch intent from the fragment's payment channel and
 * extras. parseResult calls the fragment's paymentCallback.onConfirm only on success and returns
 * the result intent unchanged.
 */
package billing.fillinfo;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import app.billing.channel.CompletionListener;

import com.obnotro.livchat.protocol.nano.VCProto;

public final class PaymentResultContract extends ActivityResultContract {
    public final PaymentDialogFragment fragment;

    public PaymentResultContract(PaymentDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Intent createIntent(Context context, Object obj) {
        Intent intent = (Intent) obj;
        PaymentDialogFragment fragment = this.fragment;
        VCProto.PaymentChannel paymentChannel = fragment.paymentChannel;
        // Both values are read from the fragment arguments in initViews before launching; if
        // either is missing, the intent goes out with no extras.
        if (paymentChannel != null && fragment.extras != null) {
            intent.putExtra("payload", paymentChannel.fuipc);
            intent.putExtra("sku", fragment.extras.getString("sku"));
            intent.putExtra("payment_channel", fragment.paymentChannel.channelName);
            intent.putExtra("channel_type", fragment.paymentChannel.channelType);
            intent.putExtra("bundle", fragment.extras);
        }
        return intent;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        boolean success = false;
        if (intent != null) {
            success = intent.getBooleanExtra("result", false);
            intent.getStringExtra("reason");
        }
        PaymentDialogFragment fragment = this.fragment;
        // Success needs the result extra to be true and resultCode to be -1, which is
        // Activity.RESULT_OK; a missing intent or a cancelled result skips the callback.
        if (success && resultCode == -1) {
            CompletionListener paymentCallback = fragment.paymentCallback;
            if (paymentCallback != null) {
                paymentCallback.onConfirm();
            }
        }
        return intent;
    }
}
