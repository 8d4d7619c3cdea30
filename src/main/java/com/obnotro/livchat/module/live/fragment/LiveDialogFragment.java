/*
 * Base dialog fragment for the app's pop-ups: it keeps show and dismiss calls from throwing at
 * awkward lifecycle points, styles the dialog window on request, and tells an optional
 * DismissListener when its view is torn down. Subclasses call applyDialogWindow themselves, while
 * onStart passes the window to DeviceUtils.setSecureFlag on every start once a dialog window
 * exists.
 */
package com.obnotro.livchat.module.live.fragment;

import android.graphics.drawable.ColorDrawable;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.utility.DeviceUtils;

public class LiveDialogFragment extends DialogFragment {
    /**
     * Optional and set by whoever shows the dialog; it is called from onDestroyView, so it fires
     * on any teardown, not only on a user dismissal.
     */
    public DismissListener dismissListener;

    /**
     * Despite its name, this only hides the host's loading indicator, and only when the host is a
     * VideoChatActivity.
     */
    public final void updateActivityWindow() {
        if (getActivity() instanceof VideoChatActivity) {
            ((VideoChatActivity) getActivity()).hideLoading();
        }
    }

    public void applyDialogWindow() {
        // The dialog and its window exist only once the dialog has been created, so calling this
        // earlier does nothing.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getDialog().getWindow().requestFeature(1);
            getDialog().getWindow().setWindowAnimations(R.style.DialogWindowAnimation);
        }
    }

    @Override
    public void dismiss() {
        // Any exception from the framework dismiss is printed and swallowed, so callers may
        // dismiss at any lifecycle point without crashing.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            DeviceUtils.setSecureFlag(getDialog().getWindow());
        }
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        try {
            super.show(fm, tag);
        } catch (IllegalStateException ignore) {
            // Fall back to a state-loss commit when the manager has already saved its state
            if (!isAdded()) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
            }
        }
    }
}
