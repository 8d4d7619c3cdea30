/*
 * Wraps a one-TextView description binding in a single dirty bit: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it while leaving the text view untouched. No
 * variables or observable fields exist, so nothing here writes the description text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

/**
 * The constructor does not call invalidateAll(), so the flags start at 0 and hasPendingBindings() is false until invalidateAll() is called.
 */
public  final  class DescriptionBinding2 extends SingleTextBinding3  {
  /**
   * Only slot 1 is listed, for the description view; slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_desc, 1);
  }

  public DescriptionBinding2(DataBindingComponent bindingComponent, View root, TextView mboundView0
) {
        super(bindingComponent, root, mboundView0
    );
    }

     @Override
     public final boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

     @Override
     public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1l;
        }
        requestRebind();
    }

     @Override
     public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

     /**
      * Holds no variables: any id and value, null included, is dropped and the call still returns
      * true.
      */
     @Override
     public final boolean setVariable(int variableId, Object variable) {
                return true;
        }

     @Override
     public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

   // dirty flag
   public  long mDirtyFlags;
}
