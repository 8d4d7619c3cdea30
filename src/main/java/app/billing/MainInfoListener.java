package app.billing;

import android.os.Handler;
import android.os.Looper;

import app.payment.PaymentManager;
import app.session.SessionTask;
import com.obnotro.livchat.App;
import com.obnotro.livchat.protocol.nano.VCProto;

public final class MainInfoListener implements app.account.MainInfoListener {
    @Override
    public final void onMainInfoUpdated(VCProto.MainInfoResponse response) {
        new Handler(Looper.getMainLooper()).post(new SessionTask(this, 8));
        new PaymentManager(App.instance, null, null, null).pauseAll();
    }
}
