/*
 * Adds dirty-flag handling to a coin dialog binding of one ImageView and three TextViews.
 * invalidateAll sets the flag to 1 and requests a rebind, and executeBindings resets it to 0. No
 * variable or observable field feeds the views, so a rebind changes nothing on screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

public  final  class CoinDialogBinding extends QuadTextBinding2  {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_close, 1);
    sViewsWithIds.put(R.id.tv_content, 2);
    sViewsWithIds.put(R.id.tv_get_coin, 3);
    sViewsWithIds.put(R.id.btn_vip, 4);
  }

  /**
   * Unlike the other bindings in this package, this constructor takes root first and the binding
   * component last, and it passes them to the parent in that same order.
   */
  public CoinDialogBinding(View root, ImageView mboundView0, TextView mboundView1, TextView mboundView2, TextView mboundView3, DataBindingComponent bindingComponent
) {
        super(root, mboundView0, mboundView1, mboundView2, mboundView3, bindingComponent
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

     /**
      * Returns false for every field id, so no field change ever marks this binding dirty.
      */
     @Override
     public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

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
