/*
 * Binds a two-text notice item that has no variables. The superclass holds the text views. This
 * class keeps one dirty bit, which invalidateAll() sets and executeBindings() clears without
 * updating any view. setVariable() and onFieldChange() accept input but never store or react to
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R.id;

public final class NoticeItemBinding extends TwoTextBinding {
    
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;
    
    /**
     * mDirtyFlags is not set here, so it keeps Java's default of 0. hasPendingBindings() reports false until invalidateAll()
     * runs.
     */
    public NoticeItemBinding(DataBindingComponent bindingComponent, View root, TextView firstText, TextView secondText) {
        super(bindingComponent, root, firstText, secondText);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag. executeBindings() clears it without touching any view.
            this.mDirtyFlags = 1L;
        }
    
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object anotherBinding, int localBindingIndex) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts every variable id and discards the value, so callers always get true.
        return true;
    }

    static {
        // iv_title and iv_content take slots 1 and 2. This class never reads the map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(id.iv_title, 1);
        sViewsWithIds.put(id.iv_content, 2);
    }
}
