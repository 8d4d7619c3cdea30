package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.R;

/**
 * Has no bindable variables: setVariable accepts every id without storing anything, and executeBindings only clears the
 * dirty flags.
 */
public final class CityPickerBinding extends RadioGroupBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long mDirtyFlags;

    static {
        // Values are slots in the array from ViewDataBinding.mapBindings. Slot 0 is the root, cast to LinearLayout
        // below, so entries start at 1.
        VIEW_IDS.put(R.id.ll_1, 1);
        VIEW_IDS.put(R.id.rb_1, 2);
        VIEW_IDS.put(R.id.ll_2, 3);
        VIEW_IDS.put(R.id.rb_2, 4);
        VIEW_IDS.put(R.id.fl_cities, 5);
        VIEW_IDS.put(R.id.tv_cities, 6);
        VIEW_IDS.put(R.id.tv_add, 7);
        VIEW_IDS.put(R.id.ll_3, 8);
        VIEW_IDS.put(R.id.rb_3, 9);
    }

        public CityPickerBinding(View view) {
            // The count 10 is one past the highest slot read, objects[9].
            this(view, ViewDataBinding.mapBindings(null, view, 10, null, VIEW_IDS));
        }

        private CityPickerBinding(View view, Object[] objects) {
        super(null, view, (FrameLayout) objects[5], (LinearLayout) objects[1], (LinearLayout) objects[3],
                (LinearLayout) objects[8],
                (RadioButton) objects[2], (RadioButton) objects[4], (RadioButton) objects[9],
                (TextView) objects[7], (TextView) objects[6]);
        // All bits set, so hasPendingBindings reports pending work; invalidateAll below then replaces this with 1.
        this.mDirtyFlags = -1;

            ((LinearLayout) objects[0]).setTag(null);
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
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldIndex, Object localFieldId, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
                mDirtyFlags = 0;
        }
    }
}
