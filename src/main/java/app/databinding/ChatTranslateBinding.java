/*
 * Binds a TranslatableMessage view model to the subtitle text of a SwitchItemBinding layout. The
 * constructor takes views that were already found and hands them to the superclass. Unlike the
 * mapBindings-based bindings, it neither sets the flags to -1 nor calls invalidateAll, so
 * mDirtyFlags starts at 0. setVariable with id 38 stores the model; executeBindings then passes
 * the model's text field to TextViewBindingAdapter.setText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.chat.message2.TranslatableMessage;
import app.chat.message2.TranslatableMessageBase;

public final class ChatTranslateBinding extends SwitchItemBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    // bit 0: view model changed, bit 1: everything invalidated
    public long mDirtyFlags;

    static {
        // Four view ids map to slots 2 through 5.
        VIEW_IDS.put(R.id.content, 2);
        VIEW_IDS.put(R.id.btn_chat, 3);
        VIEW_IDS.put(R.id.btn_send_her, 4);
        VIEW_IDS.put(R.id.translate_status, 5);
    }

        public ChatTranslateBinding(DataBindingComponent bindingComponent, View view, LinearLayout btnTranslate, TextView subtitle,
                                    LinearLayout btnChat, LinearLayout btnSend, TextView translateStatus) {
        super(bindingComponent, view, btnTranslate, subtitle, btnChat, btnSend, translateStatus);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Mask 3 in executeBindings also covers this bit, so a full invalidation rebinds the subtitle.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldIndex, Object localFieldId, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 38 :
                // The cast throws ClassCastException if a non-null value of another type arrives
                // for id 38.
                this.viewModel = (TranslatableMessage) variable;
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                notifyPropertyChanged(38);
                requestRebind();
                return true;
        }
        // Any other id returns false, so the caller knows the variable was not accepted.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are cleared under the lock, a setVariable call during binding sets
            // bit 0 again and causes another pass.
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one model even if setVariable replaces it
        // meanwhile.
        TranslatableMessageBase viewModel = this.viewModel;
        String viewModelString = null;
        // Mask 3 covers both bits: flags 1 after a new view model and flags 2 after invalidateAll both rebind.
        // A null view model binds null text.
        if ((dirtyFlags & 3L) != 0) {
                if (viewModel != null) {
                    viewModelString = viewModel.text;
                }
        }
        if ((dirtyFlags & 3L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text has the same
            // content as the current text.
            TextViewBindingAdapter.setText(this.subtitleView, viewModelString);
        }
    }
}
