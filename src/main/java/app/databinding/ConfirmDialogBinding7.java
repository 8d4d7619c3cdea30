/*
 * Builds a confirm dialog binding from an inflated view tree. The public constructor has
 * ViewDataBinding.mapBindings collect the ScrollView root and six id-tagged views into a
 * seven-slot array. The private constructor then casts those slots into the parent's fields,
 * clears the root's tag, tags the root with this binding and calls invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.R;
import com.ytjojo.shadowlayout.ShadowLayout;

public  final  class ConfirmDialogBinding7 extends ShadowCardBinding3  {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_description, 2);
    sViewsWithIds.put(R.id.btn_negative, 3);
    sViewsWithIds.put(R.id.fl_cancel, 4);
    sViewsWithIds.put(R.id.btn_positive, 5);
    sViewsWithIds.put(R.id.fl_btn, 6);
  }

  public ConfirmDialogBinding7(View root) {
        // The seven slots hold the root at 0 and the six ids at 1 to 6; no binding component is
        // passed.
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }

  private ConfirmDialogBinding7(View root, Object[] bindings) {
        // Slot 3 (btn_negative) must be a ShadowLayout and slots 6 and 4 must be FrameLayouts; a
        // view of another type throws ClassCastException here.
        super(null, root, (ShadowLayout) bindings[3], (FrameLayout) bindings[6], (FrameLayout) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        ShadowLayout positiveButton = (ShadowLayout) bindings[5];
        ((ScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        // Field initializers run after super returns, so the flag is -1 at this point and
        // invalidateAll lowers it to 1.
        invalidateAll();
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
   public  long mDirtyFlags = -1l;
}
