/*
 * Handles editor actions from an input of FillAgeFragment: for action id 6 it asks the hosting
 * activity to hide the keyboard.
 */
package app.profile.dialog;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obnotro.livchat.module.profile.FillAgeActivity;

/**
 * Forwards the keyboard's done action to the hosting {@link FillAgeActivity}.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {

    private final FillAgeFragment fragment;

    public EditorActionListener(FillAgeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only action id 6 is consumed; returning false for any other id lets the view run its
        // default handling.
        if (actionId == 6) {
            FillAgeFragment owner = fragment;
            FragmentActivity activity = owner.getActivity();
            FillAgeActivity target = null;
            // The instanceof check also covers a detached fragment, where getActivity returns
            // null; the action is still reported as handled.
            if (activity instanceof FillAgeActivity) {
                target = (FillAgeActivity) activity;
            }
            if (target != null) {
                target.hideKeyboard();
            }
            return true;
        }
        return false;
    }
}
