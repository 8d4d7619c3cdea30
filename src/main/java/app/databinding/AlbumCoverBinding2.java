package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.a_2;
import androidx.databinding.d_2;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.GradientStrokeView;

public  final  class AlbumCoverBinding2 extends AbstractAlbumCoverBinding  {
  /**
   * gradient is slot 4 here, yet it is the first view argument, matching the field order of
   * AbstractAlbumCoverBinding. Slots and argument order are independent.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.IdRes.iv_album, 1);
    sViewsWithIds.put(R.IdRes.iv_cover, 2);
    sViewsWithIds.put(R.IdRes.iv_lock, 3);
    sViewsWithIds.put(R.IdRes.gradient, 4);
  }

  /**
   * mboundView0 is the GradientStrokeView, followed by the album, cover and lock images.
   */
  public AlbumCoverBinding2(d_2 bindingComponent, View root, GradientStrokeView mboundView0, ImageView mboundView1, ImageView mboundView2, ImageView mboundView3
) {
        super(bindingComponent, root, mboundView0,mboundView1,mboundView2,mboundView3
    );
    }

     @Override
     public final boolean F() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

     @Override
     public final void O() {
        synchronized(this) {
                mDirtyFlags = 1l;
        }
        X();
    }

     @Override
     public final boolean W(a_2 object, int fieldId) {
        return false;
    }

     @Override
     public final boolean a0(int variableId, Object variable) {
                return true;
        }

     @Override
     public final void b() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

   // dirty flag
   public  long mDirtyFlags;
}
