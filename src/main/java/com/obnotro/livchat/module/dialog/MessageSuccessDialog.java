/*
 * Dialog fragment that shows a manager message built from its title and body arguments, with a
 * close icon and one bottom action. The optional action argument picks that action: "a3" turns it
 * into a re-sign-in link handled by ResignInClickListener, and any other value into an OK button
 * that closes the dialog. onStart sets the window width to the screen width less 30 dp per side
 * and leaves the dialog cancelable.
 */
package com.obnotro.livchat.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import app.databinding.ItemHeaderBinding2;

public class MessageSuccessDialog extends LiveDialogFragment {
    public Context context;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        applyDialogWindow();
        String title = null;
        String body = null;
        String action = null;
        if (getArguments() != null) {
            title = getArguments().getString("title");
            body = getArguments().getString("body");
            action = getArguments().getString("action");
        }
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(body))
            dismiss();
        ItemHeaderBinding2 itemHeaderBinding2 = (ItemHeaderBinding2) DataBindingUtil
        .inflate(inflater, R.layout.dialog_manager_message_success, null, false);
        // The title argument goes into the subtitle view and the body argument into the title
        // view.
        itemHeaderBinding2.subtitle.setText(title);
        itemHeaderBinding2.title.setText(body);
        itemHeaderBinding2.icon.setOnClickListener(new DialogCloseClickListener(this));
        // Logged only when action is null or empty. Both "a3" and any other non-empty action skip
        // this event.
        if (!TextUtils.equals(action, "a3") &&
        TextUtils.isEmpty(action)) {
            AnalyticsEvents.logSimpleEvent("event_review_dialog_success_show");

        }
        if (TextUtils.equals(action, "a3")) {
            itemHeaderBinding2.extraText.setVisibility(View.VISIBLE);
            itemHeaderBinding2.extraText.setText(R.string.manager_message_resign_in);
            itemHeaderBinding2.extraText.setOnClickListener(new ResignInClickListener(this, action));
        } else {
            itemHeaderBinding2.extraText.setVisibility(View.VISIBLE);
            itemHeaderBinding2.extraText.setText(R.string.ok);
            itemHeaderBinding2.extraText.setOnClickListener(new DialogCloseClickListener(this));
        }
        return itemHeaderBinding2.getRoot();

    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // For example, a 1080 px screen with 30 dp as 90 px gives 900 px, and the height of -2
            // is WRAP_CONTENT. Unlike the illegal-name dialog, cancelling is not turned off here.
            int width = UIHelper.getScreenWidth(App.instance) - DimenUtils.dpToPx(30.0F) * 2;
            dialog.getWindow().setLayout(width, -2);
        }
    }
}
