/*
 * Handles clicks on the delete-account screen. Mode 0 finishes the host activity, and any other
 * mode opens DeleteAccountDialog linked back to the fragment.
 */
package app.account.delete;

import android.os.Bundle;
import android.view.View;


public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final DeleteAccountFragment fragment;

    public FragmentClickListener(DeleteAccountFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        DeleteAccountFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // The activity is finished only while the fragment is attached, so a tap after
                // detach does nothing.
                if (fragment.getActivity() != null && fragment.isAdded()) {
                    fragment.getActivity().finish();
                    return;
                }
                return;
            default:
                fragment.getClass();
                Bundle bundle = new Bundle();
                DeleteAccountDialog dialog = new DeleteAccountDialog();
                // The arguments bundle is set but carries no values.
                dialog.setArguments(bundle);
                // The dialog reports the confirmed deletion back to this fragment.
                dialog.resultCallback = fragment;
                dialog.show(fragment.getChildFragmentManager(), "DeleteAccountFragment");
                return;
        }
    }
}
