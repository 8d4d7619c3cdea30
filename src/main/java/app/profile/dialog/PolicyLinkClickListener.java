/*
 * Click listener for the underlined policy link of AgeWarningDialog.
 */
package app.profile.dialog;

import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.UIHelper;

/** Opens the child safety policy page, then dismisses the {@link AgeWarningDialog}. */
public final class PolicyLinkClickListener implements View.OnClickListener {
    private final AgeWarningDialog dialog;

    public PolicyLinkClickListener(AgeWarningDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AgeWarningDialog ownerDialog = dialog;
        // The URL opens only when the dialog's activity passes UIHelper.isValidActivity; the
        // dialog is dismissed in either case, with state loss allowed.
        if (UIHelper.isValidActivity(ownerDialog.getActivity())) {
            UIHelper.openUrl(ownerDialog.getActivity(), ownerDialog.getString(R.string.child_safety_policy_url));
        }
        AgeWarningDialog ownerDialog2 = dialog;
        ownerDialog2.dismissAllowingStateLoss();
    }
}
