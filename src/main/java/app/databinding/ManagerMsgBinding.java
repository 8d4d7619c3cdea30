/*
 * Binds a GiftMessage to a manager message item. setVariable with id 38 stores the message as
 * viewModel, flags it and requests a rebind. executeBindings then copies the message's text into
 * the subtitle view and its extra into the value view, and a null message clears both texts. No
 * fields are observed, so only setVariable and invalidateAll start a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

import app.chat.message2.GiftMessage;

public final class ManagerMsgBinding extends ItemListBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 1 means viewModel was replaced through setVariable; bit 2 is the full refresh from invalidateAll. executeBindings acts on
     * either through mask 3.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.manager_msg_break, 4);
        sViewsWithIds.put(R.id.message_layout_action, 5);
        sViewsWithIds.put(R.id.manager_msg_action, 6);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 38 is recognised; any other id leaves all state untouched and returns false, so
        // the caller knows nothing was set.
        if (38 == variableId) {
            // A non-GiftMessage value for id 38 throws ClassCastException, while null passes and
            // later blanks both texts.
            this.viewModel = (GiftMessage) variable;
            synchronized (this) {
                dirtyFlags |= 1;
            }
            // Announces property id 38 so observers of this binding learn about the new viewModel.
            notifyPropertyChanged(38);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public ManagerMsgBinding(DataBindingComponent bindingComponent, @NonNull View root,@NonNull LinearLayout firstRow, @NonNull LinearLayout mViewModel,@NonNull TextView rvListView,@NonNull View messageBreak, @NonNull TextView subtitleView,@NonNull TextView valueView,@NonNull LinearLayout footerRow) {
        super(bindingComponent, root, firstRow, mViewModel, rvListView, messageBreak, subtitleView, valueView, footerRow);
    }

    @Override
    public final void executeBindings() {
        // Snapshot and reset happen under the lock, so a setVariable arriving mid-pass sets a
        // fresh bit and triggers another pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GiftMessage msg =  this.viewModel;
        long dirty = dirtyFlags & 3;
        String msgSubtitle = null;
        String msgValue = null;
        // Example: after invalidateAll alone the flags are 2, and 2 & 3 = 2, so both texts are
        // reloaded from the current message.
        if(dirty != 0){
            if(msg != null){
                msgSubtitle = msg.text;
                msgValue = msg.extra;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, msgSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, msgValue);
        }
    }

}
