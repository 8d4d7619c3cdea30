/*
 * Binding for a received text message that copies the bound message's text into one text view.
 * setVariable with id 38 stores the message and raises bit 1, while invalidateAll overwrites the
 * flags with 2. executeBindings takes and clears the flags under the lock, then writes the text
 * when either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.content.adapter.TranslationStateView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.chat.message2.TranslatableMessage;
import app.chat.message2.TranslatableMessageBase;

/**
 * Binds the message text into ReceiverText. Flag bit 0x1 means the message variable changed, and
 * bit 0x2 is set by invalidateAll.
 */
public final class ReceiverTextBinding extends TranslationMessageBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.ll_content, 2);
        viewIdMap.put(R.id.content, 3);
        viewIdMap.put(R.id.receiver_text, 4);
        viewIdMap.put(R.id.receiver_translate_divider, 5);
        viewIdMap.put(R.id.translate_status, 6);
        viewIdMap.put(R.id.story_tip, 7);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 38 is the id of the bound message variable
        if (38 == variableId) {
            // The cast throws ClassCastException for a value that is not a TranslatableMessage.
            // The field is written before the bit is set, so a pass that sees the bit reads this
            // message.
            this.state = (TranslatableMessage) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(38);
            requestRebind();
            return true;
        }
        // Any other id is left unhandled, and nothing changes.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    public ReceiverTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayout content,
            LinearLayout llContent, TextView receiverText, View receiverTranslateDivider, TextView storyTip,
            TextView textView, TranslationStateView translateStatus) {
        super(bindingComponent, root, content, llContent, receiverText, receiverTranslateDivider, storyTip,
                textView, translateStatus);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Because the flags are cleared under the lock, a setVariable that lands during this
            // pass sets its bit again and requests another pass.
            this.dirtyFlags = 0;
        }
        // Trace: after setVariable(38, m) the flags are 1, and 1 & 3 is nonzero, so m.text is
        // written. With no pending change the flags are 0, and the view is left alone.
        TranslatableMessageBase state = this.state;
        String text = null;
        // Mask 3 covers both bits, so a new message or a call to invalidateAll rebinds the text. A null
        // message writes null text.
        if ((dirtyFlags & 3) != 0 && state != null) {
            text = state.text;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}
