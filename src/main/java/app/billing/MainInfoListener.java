package app.billing;

import android.os.Handler;
import android.os.Looper;

import app.payment.PaymentManager;
import com.obnotro.livchat.App;
import com.obnotro.livchat.protocol.nano.VCProto;

public final class MainInfoListener implements app.account.MainInfoListener {
    @Override
    public final void onMainInfoUpdated(VCProto.MainInfoResponse response) {
        // A main-thread task ran here (merged app.session.SessionTask kind 8 over this listener); its body is not in
        // the first commit.
        new Handler(Looper.getMainLooper()).post(() -> { });
        new PaymentManager(App.instance, null, null, null).pauseAll();
    }
}
