/*
 * Text watcher shared by two screens and chosen by mode. In mode 0 the target is a
 * VideoChatInputView: after each edit the send button is enabled only for non-empty text, and the
 * mirrored tvInput shows either the text or the hint string. Any other mode treats the target as a
 * TextEditActivity and enforces single-line, length-limited editing on each change.
 * beforeTextChanged does nothing in either mode.
 */
package com.obnotro.livchat.module.live.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.mine.edit.TextEditActivity;

import app.databinding.InputToolbarBinding;

public final class InputTextWatcher implements TextWatcher {
    public final int mode;
    public final KeyEvent.Callback target;

    public InputTextWatcher(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    private void onEditableChanged(Editable editable) {
    }

    private void onChangeEvent(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void onBeforeChangeAt(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void onChangeAt(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                VideoChatInputView videoChatInputView = (VideoChatInputView) this.target;
                videoChatInputView.binding.sendButton.setEnabled(editable.length() > 0);
                // tvInput mirrors the field, and emptying the field shows the edit_text_hint
                // string instead of blank text.
                if (editable.length() > 0) {
                    videoChatInputView.tvInput.setText(editable.toString());
                    return;
                } else {
                    videoChatInputView.tvInput.setText(videoChatInputView.getResources().getString(R.string.edit_text_hint));
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                break;
            default: {
                int length = text.length();
                TextEditActivity textEditActivity = (TextEditActivity) this.target;
                // a typed line break is dropped instead of being inserted
                if (length > 0 && text.charAt(text.length() - 1) == '\n') {
                    // Only the final character is dropped, so typing "ab\n" leaves "ab". The break
                    // then skips the length and confirm checks on this pass.
                    String replace = text.toString().substring(0, text.length() - 1);
                    textEditActivity.setInitialText(replace);
                    break;
                }
                // The counter reads as length/max, for example "5/20". Afterwards the confirm
                // button is enabled whenever the current text differs from originText.
                int textLength = text.toString().length();
                // Text over maxLength is cut to its first maxLength characters, so 25 characters
                // with a maximum of 20 keeps 20. The counter is updated only for text within the
                // limit.
                if (textLength > textEditActivity.maxLength) {
                    textEditActivity.setInitialText(text.toString().substring(0, textEditActivity.maxLength));
                } else {
                    ((InputToolbarBinding) textEditActivity.binding).actionText.setText(textLength + "/" + textEditActivity.maxLength);
                }
                ((InputToolbarBinding) textEditActivity.binding).toolbar.setConfirmEnabled(!text.toString().equals(textEditActivity.originText));
                break;
            }
        }
    }
}
