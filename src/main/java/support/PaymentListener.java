package support;

import android.text.TextUtils;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.notify.NotifyAction;
import com.obnotro.livchat.module.notify.NotifyManager;

import java.util.HashMap;
import java.util.Map;

import net.garrimex.event.Dispatcher;
import net.garrimex.event.EventType;

/**
 * The help centre's side of notifications: a tap on an "action_garrimex" notification opens it,
 * and a help-centre push ("elva" = "yes") that arrives while it is closed becomes such a
 * notification and tells the app's listener.
 */
public final class PaymentListener {

    public static void openGarriMex(String uid, String source) {
        SupportHelper.contactSupport(uid, source, "notification");
    }

    public static void handleElvaMessage(Map data) {
        Object title = data.get("title");
        Object body = data.get("body");
        HashMap params = NotifyManager.buildParams(
                title == null || TextUtils.isEmpty(title.toString()) ? App.instance.getString(R.string.garrimex_new_reply) : title.toString(),
                NotifyAction.ACTION_GARRIMEX.toString(),
                body == null ? "" : body.toString());
        params.put("uid", data.get("uid"));
        NotifyManager.showNotification(params, null);
        Dispatcher.getInstance().dispatch(EventType.MESSAGE_ARRIVAL);
    }

    private PaymentListener() {
    }
}
