/*
 * Serves as one Rx consumer for several roles, picked by mode: the reply and the error of a status
 * request, and maintenance notices from the chat stream. For a usable reply it opens the prepare
 * screen when maintananceStatus is 1, or the blocking screen when it is 2, passing the title and
 * description. Chat notices open the prepare screen with the message's own title and text.
 */
package app.maintenance;

import android.text.TextUtils;
import android.util.Log;

import events.ChatEvent;

import com.obnotro.livchat.module.maintanance.MaintenanceDialogActivity;
import com.obnotro.livchat.module.maintanance.MaintenancePrepareDialogActivity;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class MaintenanceStatusHandler implements Consumer<Object> {
    /**
     * The shared checker whose checkInProgress flag this handler clears.
     */
    public final MaintenanceChecker checker;
    /**
     * 0 is a request reply, 1 a request error, 2 a chat message and 3 behaves like 0; any other
     * value only clears the flag.
     */
    public final int mode;

    public MaintenanceStatusHandler(MaintenanceChecker checker, int mode) {
        this.mode = mode;
        this.checker = checker;
    }

    @Override
    public final void accept(Object t) {
        VCProto.MaintananceStatusResponse result;
        switch (mode) {
            case 0: // OnRequestDone
                result = (VCProto.MaintananceStatusResponse) t;
                // Cleared before any check, so an unusable reply still allows the next request.
                checker.checkInProgress.set(false);
                // A null reply, or a status other than 1, opens nothing.
                if (result != null && result.status == 1) {
                    String str = result.toString();
                    if (result.maintananceStatus == 0) {
                        return;
                    }
                    // Both texts must be non-empty. For example, maintananceStatus 2 with a title
                    // and description opens the blocking screen, while the same reply with an
                    // empty title opens nothing, and so does maintananceStatus 3.
                    if (!TextUtils.isEmpty(result.description) && !TextUtils.isEmpty(result.title)) {
                        int maintananceStatus = result.maintananceStatus;
                        if (1 == maintananceStatus) {
                            MaintenancePrepareDialogActivity.start(result.title, result.description);
                            return;
                        } else if (2 == maintananceStatus) {
                            MaintenanceDialogActivity.start(result.title, result.description);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
                return;
            case 1: // OnRequestError
                checker.checkInProgress.set(false);
                return;
            case 2: // Maintenance notice delivered as a chat message
                // The cast relies on the chat pipeline delivering MessageAdded events, and the
                // message's "message-title" value becomes the title while its text becomes the
                // description.
                ChatEvent event = (ChatEvent) t;
                // Any exception, such as a null message or a title that is not a String, is caught
                // and the notice is dropped.
                try {
                    String xml = event.message.getTextString();
                    Objects.toString(event.message.valueForKey("message-title"));

                    MaintenancePrepareDialogActivity.start((String) event.message.valueForKey("message-title"), event.message.getTextString());
                } catch (Exception ex) {
                    Log.getStackTraceString(ex);
                }
                return;
            case 3:
                // Same steps and results as mode 0.
                result = (VCProto.MaintananceStatusResponse) t;
                checker.checkInProgress.set(false);
                if (result != null && result.status == 1) {
                    String str = result.toString();
                    if (result.maintananceStatus == 0) {
                        return;
                    }
                    if (!TextUtils.isEmpty(result.description) && !TextUtils.isEmpty(result.title)) {
                        int maintananceStatus = result.maintananceStatus;
                        if (1 == maintananceStatus) {
                            MaintenancePrepareDialogActivity.start(result.title, result.description);
                            return;
                        } else if (2 == maintananceStatus) {
                            MaintenanceDialogActivity.start(result.title, result.description);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
                return;
            default:
                // Unknown modes still clear the flag, so later checks are not blocked.
                checker.checkInProgress.set(false);
                return;
        }

    }
}
