package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.R;

/**
 * Binds the click listener onto titleText and subtitleText. Bit 0x1 marks a new listener, and
 * bit 0x2 is set by invalidateAll.
 */
public final class DescriptionBinding extends ItemActionBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Slots start at 3, and this map has no entries for 1 or 2.
        viewIdMap.put(R.id.title, 3);
        viewIdMap.put(R.id.scroller, 4);
        viewIdMap.put(R.id.desc, 5);
        viewIdMap.put(R.id.divider_h, 6);
        viewIdMap.put(R.id.divider_v, 7);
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
        // 45 is the id of the click listener variable
        if (45 == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        // The listener is stored before its bit is set, so an executeBindings that sees the bit also reads the
        // new listener.
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    public DescriptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView startButton,
            TextView endButton, TextView desc, View dividerH, View dividerV, TextView title) {
        super(bindingComponent, root, startButton, endButton, desc, dividerH, dividerV, title);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener listener = this.clickListener;
        // A null listener is passed through, which removes any earlier listener from both views.
        if ((dirtyFlags & 3) != 0) {
            this.titleText.setOnClickListener(listener);
            this.subtitleText.setOnClickListener(listener);
        }
    }
}
