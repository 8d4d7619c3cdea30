/*
 * Handles the outcome of the apply-delete-account request for DeleteAccountFragment. Mode 0
 * receives the server response, and any other mode receives the error. Only a non-null response
 * with status 1 goes on to the push-disable request. Every other outcome hides the loading state,
 * sends a failure analytics event and shows a delete-failed toast.
 */
package app.account.delete;

import android.content.Context;
import android.widget.Toast;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiHelper;
import com.obnotro.livchat.module.dialog.SwitchApiCallback;
import com.obnotro.livchat.module.notify.SwitchingApiCallback;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.analytics2.AnalyticsEvents;
import androidx.collection.ArrayMap;
import app.functional.JsonConsumer;
import com.trello.rxlifecycle2.LifecycleTransformer;

public final class DeleteAccountResultHandler implements JsonConsumer {
    public final int mode;
    public final DeleteAccountFragment fragment;

    public DeleteAccountResultHandler(DeleteAccountFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.mode;
        DeleteAccountFragment deleteAccountFragment = this.fragment;
        switch (i) {
            case 0:
                VCProto.ApplyDeleteAccountResponse applyDeleteAccountResponse = (VCProto.ApplyDeleteAccountResponse) obj;
                if (applyDeleteAccountResponse != null) {
                    deleteAccountFragment.getClass();
                    // Example: status 1 returns below with loading still shown, while status 0 or
                    // a null response falls through to the failure steps.
                    if (applyDeleteAccountResponse.status == 1) {
                        LifecycleTransformer lifecycleBinder = deleteAccountFragment.bindToLifecycle();
                        SwitchApiCallback switchApiCallback = new SwitchApiCallback(deleteAccountFragment, 8);
                        deleteAccountFragment.addCallback(switchApiCallback);
                        // The same lifecycle binder ties both the push request and its callback to
                        // this fragment. The SwitchApiCallback is registered on the fragment
                        // before the request starts.
                        ApiHelper.disablePush(lifecycleBinder, (com.obnotro.livchat.module.api.ApiCallback) new SwitchingApiCallback(lifecycleBinder, switchApiCallback, 3, false));
                        return;
                    }
                }
                deleteAccountFragment.hideLoading();
                ArrayMap params = AnalyticsEvents.newParams();
                params.put("result", "fail");
                AnalyticsEvents.sendEvent("event_account_deletion_report_result", params);
                Context context = App.instance;
                Toast.makeText(context, context.getString(R.string.delete_failed), Toast.LENGTH_SHORT).show();
                return;
            default:
                // Any mode other than 0 treats obj as a Throwable, so a value of another type
                // fails the cast.
                Throwable error = (Throwable) obj;
                deleteAccountFragment.hideLoading();
                ArrayMap params2 = AnalyticsEvents.newParams();
                params2.put("result", "fail");
                AnalyticsEvents.sendEvent("event_account_deletion_report_result", params2);
                Context context2 = App.instance;
                Toast.makeText(context2, context2.getString(R.string.delete_failed), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
