/*
 * Closes the host activity when the edit screen's back button is clicked.
 */
package app.user.edit;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final UserEditFragment fragment;

    public FinishActivityClickListener(UserEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Fragment fragmentRef = this.fragment;
        // A fragment that is detached from its activity gets null here, and then the click does
        // nothing.
        if (fragmentRef.getActivity() != null) {
            fragmentRef.getActivity().finish();
        }
    }
}
