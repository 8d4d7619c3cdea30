/*
 * Completes the album cover binding with dirty-flag bookkeeping: invalidateAll marks the binding
 * dirty and asks for a rebind, hasPendingBindings reports that mark, and executeBindings clears it
 * without writing to any view. The flag starts at 0 because the constructor only forwards the four
 * views and never calls invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.GradientStrokeView;

public  final  class AlbumCoverBinding2 extends AbstractAlbumCoverBinding  {
  /**
   * Maps each layout view id to its slot in the array that ViewDataBinding.mapBindings fills; slot
   * 0 is kept for the root, so the slots here run from 1 to 4.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_album, 1);
    sViewsWithIds.put(R.id.iv_cover, 2);
    sViewsWithIds.put(R.id.iv_lock, 3);
    sViewsWithIds.put(R.id.gradient, 4);
  }

  public AlbumCoverBinding2(DataBindingComponent bindingComponent, View root, GradientStrokeView mboundView0, ImageView mboundView1, ImageView mboundView2, ImageView mboundView3
) {
        super(bindingComponent, root, mboundView0,mboundView1,mboundView2,mboundView3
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
