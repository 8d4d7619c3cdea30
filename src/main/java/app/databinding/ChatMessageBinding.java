/*
 * Binds a chat message row: setVariable takes a TranslatableMessage as variable 38 and stores it
 * in the inherited item field, and the next pass copies its text and title into tvContent and
 * tvName. Flags are read and cleared in one locked step before any view is touched, so a change
 * arriving during a pass is kept for the next one. The other row views are only listed in the id
 * table and are not written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.content.adapter.SendStateView;
import com.obnotro.livchat.module.chat.content.adapter.TranslationStateView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.chat.message2.TranslatableMessage;

/**
 * In dirtyFlags, bit 2 is set when the item variable changes and bit 4 by invalidateAll(). executeBindings() rewrites the
 * texts when either is set.
 */
public final class ChatMessageBinding extends MessageItemBinding {
    /**
     * Only slots 3 to 7 are listed; lower slots have no id entry here.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // The message is not observed, so its field changes never trigger a rebind; only
        // setVariable and invalidateAll() do.
        return false;
    }

    static {
        viewsWithIds.put(R.id.translate_status, 3);
        viewsWithIds.put(R.id.send_state, 4);
        viewsWithIds.put(R.id.ll_content, 5);
        viewsWithIds.put(R.id.send_translate_divider, 6);
        viewsWithIds.put(R.id.sen_tip, 7);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Value 4 sits outside bit 2, so a full rebind stays distinguishable from an item
            // change, though executeBindings() treats both the same way.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Variable 24 is reported as handled, but nothing is stored or flagged, so no rebind
        // follows.
        if (24 == variableId) {
            String sendTip = (String) variable;
            return true;
        } else if (38 != variableId) {
            // Any id other than 24 and 38 is refused with false and leaves the flags unchanged.
            return false;
        } else {
            // The item is stored before the flag is raised, so a executeBindings() that follows reads the new
            // value.
            this.item = (TranslatableMessage) variable;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            // Tells listeners on this binding that property 38 changed; requestRebind() then
            // schedules executeBindings().
            notifyPropertyChanged(38);
            requestRebind();
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        String paramTransContent;
        String paramTransName;
        synchronized (this) {
            // Copy and clear together: a setVariable that runs after this point raises bit 2 again
            // and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The item is read outside the lock, so the pass uses whatever message is stored at this
        // moment.
        TranslatableMessage translateInfo = this.item;
        // Mask 6 covers both bits. After setVariable the flags are 2 and after invalidateAll() they are 4, and either
        // gives a non-zero result.
        long changed = dirtyFlags & 6;
        // A null item with a dirty flag still reaches the setText calls below. Example:
        // setVariable(38, null) gives flags 2, changed 2, and null text written to both views.
        if (changed == 0 || translateInfo == null) {
            paramTransContent = null;
            paramTransName = null;
        } else {
            paramTransContent = translateInfo.text;
            paramTransName = translateInfo.getTitle();
        }
        // With no dirty bit the views are left untouched, so an extra pass does not overwrite text
        // set elsewhere.
        if (changed != 0) {
            TextViewBindingAdapter.setText(this.tvContent, paramTransContent);
            TextViewBindingAdapter.setText(this.tvName, paramTransName);
        }
    }

    /**
     * Forwards the found views to MessageItemBinding in the order received; nothing is bound until
     * a pass runs.
     */
    public ChatMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayout llContent,
            LinearLayout llMessage, TextView tvContentText, SendStateView sendState, TextView senTip,
            View sendTranslateDivider, TextView tvNameText, TranslationStateView translateStatus) {
        super(bindingComponent, root, llContent, llMessage, tvContentText, sendState, senTip, sendTranslateDivider,
                tvNameText, translateStatus);
    }
}
