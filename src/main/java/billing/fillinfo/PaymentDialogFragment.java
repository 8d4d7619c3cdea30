package billing.fillinfo;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;

import app.billing.channel.CompletionListener;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.ui.userinfo.FillUserInfoActivity;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.databinding.SingleFrameBinding;

import dialog.BaseBindingFragment;


/**
 * Has no UI of its own. It launches FillUserInfoActivity for the channel in its arguments and
 * dismisses itself whenever a prerequisite is missing.
 */
public class PaymentDialogFragment extends BaseBindingFragment<SingleFrameBinding> {
    public CompletionListener paymentCallback;

    public VCProto.PaymentChannel paymentChannel;

    public Bundle extras;

    public ActivityResultLauncher resultLauncher;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    public final void initViews() {
        // paymentCallback must be assigned and arguments supplied before views are initialised;
        // otherwise the fragment just dismisses.
        if (this.paymentCallback != null && getArguments() != null) {
            this.paymentChannel = (VCProto.PaymentChannel) getArguments().getParcelable("payload");
            this.extras = getArguments().getBundle("bundle");
            if (this.paymentChannel == null) {
                dismissAllowingStateLoss();
                return;
            }
            ActivityResultLauncher launcher = this.resultLauncher;
            if (launcher == null) {
                dismissAllowingStateLoss();
                return;
            } else {
                // PaymentResultContract.createIntent adds the payment extras to this intent.
                launcher.launch(new Intent(requireContext(), FillUserInfoActivity.class));
                return;
            }
        }
        dismissAllowingStateLoss();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered in onCreate because the Activity Result API requires registration before the
        // fragment is started. This is also why resultLauncher can be null earlier.
        // The contract already ran the payment callback; once the page returns, this UI-less fragment closes.
        this.resultLauncher = registerForActivityResult(new PaymentResultContract(this), result -> dismissAllowingStateLoss());
    }
}
