/*
 * Binds one text field of a chat message into a single title view, and the constructor's type
 * decides which message class and variable id apply. Every public override switches on type: type
 * 0 uses the private title helpers, and any other type runs its own inline branch. Both paths
 * share mDirtyFlags with the same bits, 0x1 for a new model and 0x2 for a full refresh, and each
 * copies and clears the flags under the instance lock before reading the model.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.chat.message.ChatMessage;
import app.chat.message2.ContentMessage;
import app.chat.message2.TranslatableMessage;
import app.chat.message2.TranslatableMessageBase;

// Serves two layouts: type 0 has a FrameLayout root and binds a ContentMessage (variable 37),
// type 1 has a LinearLayout root and binds a TranslatableMessage (variable 56).
public final class TextItemBinding extends ViewDataBinding  {

    /**
     * Holds either a ContentMessage or a TranslatableMessage; the binding methods cast it
     * according to type, so the stored object must match the type.
     */
    public ChatMessage model;
    /**
     * Set once in the constructor. 0 selects the ContentMessage path in every method; any other
     * value takes the TranslatableMessage path, but only 1 treats the root as a LinearLayout.
     */
    public int type;
    public final TextView titleView;

    public TextItemBinding(int type, View root) {
        // Two slots are mapped: the root at index 0 and the title at index 1; no id table is
        // passed.
        this(type, root, ViewDataBinding.mapBindings(null, root, 2, null, null));
    }

    private TextItemBinding(int type, View root, Object[] bindings) {
        // Zero observable fields are tracked, since neither message type is observed for changes.
        super(null, root, 0);
        this.type = type;
        this.titleView = (TextView) bindings[1];
        // Replaced by 0x2 when invalidateAll() runs at the end of this constructor.
        mDirtyFlags = -1L;
        // The root's class depends on type, so the type must match the layout that was inflated,
        // or the cast throws ClassCastException.
        if (type == 1) {
            ((LinearLayout) bindings[0]).setTag(null);
        } else {
            ((FrameLayout) bindings[0]).setTag(null);
        }
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        switch (type) {
            case 0:
                bindTitle();
                return;
            default: {
                long dirtyFlags = 0;
                synchronized(this) {
                    dirtyFlags = mDirtyFlags;
                    mDirtyFlags = 0;
                }
                // If a ContentMessage was stored on this path, the cast throws ClassCastException.
                final TranslatableMessageBase model = ((TranslatableMessage) this.model);
                String modelTitle = null;

                // 0x1 means the model was set and 0x2 means a full refresh; either one triggers
                // the title. After invalidateAll() and one set, the flags are 0x3.
                if ((dirtyFlags & 0x3L) != 0) {
                    // A null model gives a null title, and that null is passed on to the text
                    // adapter.
                    modelTitle = (model != null) ? (model.text) : (null);
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    TextViewBindingAdapter.setText(this.titleView, modelTitle);
                }
                return;
            }
        }
    }

    /**
     * Used on the type 0 path: it handles the flags the same way as the default branch, but reads
     * content from a ContentMessage.
     */
    private void bindTitle() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ContentMessage model = ((ContentMessage) this.model);
        String modelTitle = null;

        // For example, after construction the flags are 0x2, so the first pass sets the title even
        // before any model is set, and with no model the title is null.
        if ((dirtyFlags & 0x3L) != 0) {
            modelTitle = (model != null) ? (model.content) : (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, modelTitle);
        }
    }

    private boolean hasPendingTitleBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private void invalidateTitleBindings() {
        synchronized(this) {
            // This assigns instead of ORing; the title is rebound when either bit is set, so
            // dropping a pending 0x1 loses nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private boolean setTitleVariable(int variableId, Object variable) {
        if (37 == variableId) {
            // A non-ContentMessage argument fails here with ClassCastException before any flag is
            // raised; any id other than 37 returns false.
            this.model = (ContentMessage) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(37);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        switch (type) {
            case 0:
                // This and the inline check below give the same answer; the split only follows
                // type.
                return hasPendingTitleBindings();
            default:
                synchronized(this) {
                    return mDirtyFlags != 0;
                }
        }
    }

    @Override
    public void invalidateAll() {
        switch (type) {
            case 0:
                invalidateTitleBindings();
                return;
            default:
                synchronized(this) {
                    // Assigning instead of ORing drops a pending 0x1, but 0x2 alone still makes
                    // the next pass rebind the title.
                    mDirtyFlags = 0x2L;
                }
                requestRebind();
                return;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (type) {
            case 0:
                return setTitleVariable(variableId, variable);
            default: {
                boolean variableSet = true;
                // Only id 56 is accepted on this path; id 37 returns false here.
                if (56 == variableId) {
                    this.model = (TranslatableMessage) variable;
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    this.notifyPropertyChanged(56);
                    super.requestRebind();
                }
                else {
                    variableSet = false;
                }
                return variableSet;
            }
        }
    }

    // dirty flag
    public long mDirtyFlags;
}
