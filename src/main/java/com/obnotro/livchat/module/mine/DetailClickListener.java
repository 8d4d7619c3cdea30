/*
 * Serves the two header buttons of the user detail page, chosen by the action code given at
 * construction: 0 closes the page, and any other value opens the report dialog.
 */
package com.obnotro.livchat.module.mine;

import android.app.Activity;
import android.view.View;

import com.obnotro.livchat.module.dialog.BlockUtils;
import com.obnotro.livchat.module.dialog.ReportDialog;
import com.obnotro.livchat.utility.UIHelper;

public final class DetailClickListener implements View.OnClickListener {
    public final UserDetailFragment fragment;
    public final int action;

    public DetailClickListener(final UserDetailFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        switch (action) {
            case 0:
                // finish is only called when UIHelper.isValidActivity accepts the host;
                // getActivity returns null once the fragment is detached.
                final Activity activity = fragment.getActivity();
                if (UIHelper.isValidActivity(activity)) {
                    activity.finish();
                }
                break;
            default:
                final UserDetailFragment userDetailFragment = fragment;
                // No report dialog opens when showIfBlocked returns true for this jid; the dialog
                // records "details" as its source.
                if (!BlockUtils.showIfBlocked(userDetailFragment.jid)) {
                    ReportDialog.newInstance(userDetailFragment.jid, "details").show(userDetailFragment.getFragmentManager(), "ReportFragment");
                    break;
                }
                break;
        }
    }

}
