/*
 * Gives a bottom input bar its text field and send button and keeps the button's state in step
 * with the text. The constructor inflates the layout through initInputWithToolStrip, and
 * prepareInputView then finds both views, so refreshSendButtonStatus does nothing until that has
 * run. Each text change goes first to the onInputTextChanged hook and then re-checks
 * isSendEnabled, which a subclass may override.
 */
package net.garrimex.ui.cs.bottom;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import net.garrimex.utils.ResResolver;

/** The bottom bar where the user types: text field, attach and send; send is on only while isSendEnabled. */
public abstract class BottomManualInputView extends BottomInputWithToolStripView {
    protected View btnSend;

    public BottomManualInputView(Context context) {
        super(context);
        initInputWithToolStrip(ResResolver.getLayoutId("garrimex_bottom_manual_input"));
    }

    @Override
    public void prepareInputView() {
        etInput = findViewById(ResResolver.getViewId("garrimex_et_input"));
        btnSend = findViewById(ResResolver.getViewId("garrimex_btn_send"));
        btnSend.setOnClickListener(this);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onInputTextChanged(s);
                refreshSendButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Run once at the start so the button matches the field before any typing; an empty field
        // leaves it off and dimmed.
        refreshSendButtonStatus();
    }

    public boolean isSendEnabled(String text) {
        // Whitespace alone does not count: "  " trims to empty, so send stays off.
        return text != null && !text.trim().isEmpty();
    }

    /** Hook for the typed text; nothing by default. */
    public void onInputTextChanged(CharSequence charSequence) {
    }

    public void refreshSendButtonStatus() {
        if (btnSend != null && etInput != null) {
            boolean enabled = isSendEnabled(etInput.getText().toString());
            btnSend.setEnabled(enabled);
            // A disabled button is also dimmed to 40% opacity, so its state can be seen.
            btnSend.setAlpha(enabled ? 1f : 0.4f);
        }
    }
}
