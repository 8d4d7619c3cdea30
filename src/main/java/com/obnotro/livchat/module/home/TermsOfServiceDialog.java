/*
 * Shows a terms dialog whose text links the terms of use and child safety phrases to their pages,
 * and which the user closes only through its two buttons. Agreeing stores a preference flag and
 * dismisses; refusing finishes the host activity. The dialog is made non-cancelable, its Back key
 * is consumed by BackKeyListener, and after it is shown its window is widened to the screen less
 * side padding. When the fragment is destroyed, the dismiss listener is called unless the user
 * refused.
 */
package com.obnotro.livchat.module.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.analytics2.AnalyticsEvents;
import app.config.ConfigurationPreferences;
import app.fragment.BaseDataBindingFragment;

import app.databinding.ItemActionBinding;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.footer.FooterDismissListener;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.UIHelper;

public class TermsOfServiceDialog extends BaseDataBindingFragment<ItemActionBinding> implements View.OnClickListener {

    /**
     * Called with null from onDestroy, and cleared on refuse so that refusing does not notify it.
     */
    public FooterDismissListener dismissListener;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_term_of_service_dialog;
    }

    @Override
    public final void initViews() {
        binding.setClickListener(this);
        String text = App.instance.getResources().getString(R.string.prohibited_content);
        String action_text = App.instance.getResources().getString(R.string.terms_of_use_new);
        String action_text_child_safety = App.instance.getResources().getString(R.string.child_safety_policy);
        // indexOf returns -1 when the resource text lacks the phrase, and the checks below then
        // skip that span.
        int start_child = text.indexOf(action_text_child_safety);
        int start = text.indexOf(action_text);
        SpannableString content = new SpannableString(text);

        try {
            // The span runs from start up to start plus the phrase length, exclusive; a
            // 12-character phrase found at index 10 spans 10 to 22. Any throwable from setSpan is
            // swallowed, so the text is still shown without that link.
            if (start >= 0 && start + action_text.length() <= text.length())
                content.setSpan(new TermsOfServiceSpan(), start, start + action_text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception ignored) {
        } catch (Error ignored) {
        }

        try {
            if (start_child >= 0 && start_child + action_text_child_safety.length() <= text.length())
                content.setSpan(new ChildSafetyPolicySpan(), start_child, start_child + action_text_child_safety.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception ignored) {
        } catch (Error ignored) {
        }
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpans.
        binding.actionText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.actionText.setText(content);
        AnalyticsEvents.logSimpleEvent("event_terms_dialog_show");
    }

    @Override
    public final void dismiss() {
        // An IllegalStateException from the base dismiss is swallowed, so dismissing at a time the
        // fragment rejects it does not crash.
        try {
            super.dismiss();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_agree) {
            AnalyticsEvents.logSimpleEvent("event_terms_dialog_agree_click");
            // Only the agree path records consent; the refuse path writes nothing to the
            // preferences.
            ConfigurationPreferences.getInstance().setBoolean("agreed_to_terms_of_service", true);
            dismiss();
        } else if (id == R.id.btn_refuse) {
            AnalyticsEvents.logSimpleEvent("event_terms_dialog_refuse_click");
            // Cleared before finishing the activity so that onDestroy does not report this close
            // to the listener.
            dismissListener = null;
            if (UIHelper.isActivityAlive(getActivity())) {
                getActivity().finish();
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // ColorDrawable(0) is fully transparent and replaces the window's default background.
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Together with the key listener below, these settings leave the two buttons as the only
        // way for the user to close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new BackKeyListener(0));
        // changeDisplayParams runs after show and sets the attributes of the window that is
        // already displayed.
        dialog.show();
        changeDisplayParams(dialog.getWindow());
        return dialog;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (dismissListener != null)
            dismissListener.onDismiss(null);
    }

    private void changeDisplayParams(Window window) {
        try {
            View v = window.getDecorView();
            // 30 dp of padding on each side of the decor view, converted to pixels, keeps the
            // full-width window away from the screen edges.
            v.setPadding(DeviceUtils.dipToPixels(App.instance, 30), 0, DeviceUtils.dipToPixels(App.instance, 30), 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Any exception, such as one from a null window, is ignored, and the default size
            // stays.
            window.setAttributes(lp);
        } catch (Exception ignored) {
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onResume() {
        super.onResume();
    }
}
