package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.a_2;
import androidx.databinding.d_2;

import com.obnotro.livchat.R;

/**
 * The constructor does not call O(), so the flags start at 0 and F() is false until O() is called.
 */
public  final  class DescriptionBinding2 extends SingleTextBinding3  {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // tv_desc is the only mapped id, at slot 1.
    sViewsWithIds.put(R.IdRes.tv_desc, 1);
  }

  public DescriptionBinding2(d_2 bindingComponent, View root, TextView mboundView0
) {
        super(bindingComponent, root, mboundView0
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
