/*
 * Binds one click listener to the title and subtitle text views of a layout rooted in a
 * ConstraintLayout. The public constructor maps five slots from the view tree and passes them to
 * ActionListBinding2: VIEW_IDS supplies slots 3 and 4, and the two text views come from tagged
 * views at slots 1 and 2. setVariable id 45 goes to setClickListener, and executeBindings applies
 * the stored listener to both text views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.R;

public final class ContentRootBinding extends ActionListBinding2 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long mDirtyFlags;

    static {
        VIEW_IDS.put(R.id.content, 3);
        VIEW_IDS.put(R.id.root, 4);
    }

        public ContentRootBinding(View view) {
            // Five slots: 0 is the root, 1 and 2 are the text views, 3 is content and 4 is the
            // inner root ConstraintLayout.
            this(view, ViewDataBinding.mapBindings(null, view, 5, null, VIEW_IDS));
        }

        private ContentRootBinding(View view, Object[] objects) {
        super(null, view, (TextView) objects[1], (TextView) objects[2], (ConstraintLayout) objects[3],
                (ConstraintLayout) objects[4]);
        // -1 keeps every bit set until invalidateAll narrows the flags to 2.
        this.mDirtyFlags = -1;

            // titleView and subtitleView are superclass fields filled by the super call, so they
            // are already assigned here.
            this.titleView.setTag(null);
        this.subtitleView.setTag(null);
            ((ConstraintLayout) objects[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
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
                // 2 is the full-invalidation bit and setClickListener sets 1, so mask 3 in executeBindings
                // rebinds on either.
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
            case 45 :
                setClickListener((View.OnClickListener) variable);
                return true;
        }
        // Any other id returns false.
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(45);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags before touching the views lets a setter that runs mid-pass
            // schedule another rebind.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        if ((dirtyFlags & 3L) != 0) {
            this.titleView.setOnClickListener(clickListener);
            this.subtitleView.setOnClickListener(clickListener);
        }
    }
}
