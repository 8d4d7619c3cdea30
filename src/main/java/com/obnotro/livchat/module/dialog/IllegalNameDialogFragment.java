/*
 * Dialog fragment shown when a profile edit fails, with the case given by an integer requestCode
 * read from its arguments. Creating the view logs a show event for that code. It also wires the
 * left button to IllegalNameCancelListener and the right one to IllegalNameEditListener, and both
 * read requestCode back from this fragment. onStart then blocks cancelling and sets the window
 * width.
 */
package com.obnotro.livchat.module.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.fragment.LiveDialogFragment;
import com.obnotro.livchat.utility.DimenUtils;
import com.obnotro.livchat.utility.UIHelper;

import app.analytics2.AnalyticsEvents;
import app.databinding.FramePairBinding;

public class IllegalNameDialogFragment extends LiveDialogFragment {

    /**
     * Read by both click listeners. It stays 0 when arguments are absent, and 0 logs no event in
     * this fragment or its listeners.
     */
    public int requestCode;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getArguments() != null) {
            requestCode = getArguments().getInt("requestCode", 0);
        }
        switch (requestCode) {
            case 2:
                AnalyticsEvents.logSimpleEvent("event_rechange_name_failed_show");
                break;
            case 3:
                AnalyticsEvents.logSimpleEvent("event_rechange_aboutme_failed_show");
                break;
            case 4:
                AnalyticsEvents.logSimpleEvent("event_rechange_greetings_failed_show");
                break;
            case 5:
                AnalyticsEvents.logSimpleEvent("event_rechange_talent_failed_show");
        }

        FramePairBinding doubleBtnBinding = DataBindingUtil
        .inflate(inflater, R.layout.fragment_illegal_name, container, false);
        doubleBtnBinding.leftContainer.setOnClickListener(new IllegalNameCancelListener(this));
        doubleBtnBinding.rightContainer.setOnClickListener(new IllegalNameEditListener(this));
        applyDialogWindow();
        return doubleBtnBinding.getRoot();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // Screen width less a 30 dp margin on each side. If 30 dp is 90 px, a 1080 px screen
            // gives 1080 - 180 = 900 px. The height of -2 is WRAP_CONTENT.
            int width = UIHelper.getScreenWidth(App.instance) - DimenUtils.dpToPx(30.0F) * 2;
            dialog.getWindow().setLayout(width, -2);
        }
    }

}
