/*
 * Makes a card clickable: once a ChatRoomModel is set, the label and the root view get the same
 * click listener, which carries that model. setVariable stores the model and sets 0x1, and
 * invalidateAll sets 0x2. executeBindings copies and clears the flags under the lock before
 * attaching listeners. The listener object is created once and reused, and each pass updates its
 * handler field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import model.ChatRoomModel;

import com.obnotro.livchat.R;

public final class EmbeddedContainerBinding extends CardItemBinding  {

    /**
     * Only ll_container is looked up by id, into slot 3; the constructor also reads slots 0 to 2.
     */
    public static final SparseIntArray sViewsWithIds;
    public final TextView label;
    public WidgetClickListener clickListener;
    public ChatRoomModel item;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_container, 3);
    }

    public EmbeddedContainerBinding(View root) {
        // Four slots, indexes 0 to 3, which covers the highest index the constructor reads.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    // The views are mapped once before the super call so they can be handed to it.
    private EmbeddedContainerBinding(View root, Object[] bindings) {
        super(null, root, (View) bindings[1]);
        final LinearLayout llContainer = (LinearLayout) bindings[3];
        ((FrameLayout) bindings[0]).setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        ((View) this.root).setTag(null);
        // Stores this binding in the root view's tag so it can be found from that view.
        setRootTag(root);
        // This runs last so the first pass sees every view assigned. With no item set yet, that
        // pass gives both views a null listener.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ChatRoomModel item = this.item;
        WidgetClickListener listener;

        // For example, flags 0x1 with an item give the shared listener with its handler set to
        // that item; flags 0x2 with no item give null, which removes the click listeners.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            listener = this.clickListener;
            if (listener == null) {
                listener = new WidgetClickListener();
                this.clickListener = listener;
            }
            // The listener is reused, so overwriting its handler makes later clicks on these views
            // report the new item.
            listener.handler = item;
        } else {
            listener = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views get the same listener object, so a click on either one reaches the same
            // handler.
            this.label.setOnClickListener(listener);
            ((View) this.root).setOnClickListener(listener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns instead of ORing; executeBindings treats 0x1 and 0x2 the same, so
            // replacing a pending 0x1 loses nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observable fields are registered, so no rebind is triggered from here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 15 is accepted; the item goes into the inherited field that executeBindings() reads.
        if (15 == variableId) {
            this.item = (ChatRoomModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(15);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
