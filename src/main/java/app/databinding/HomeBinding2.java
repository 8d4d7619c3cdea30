/*
 * Finishes the home screen binding, which holds a view pager, a navigation bar background, a
 * bottom bar, a hollow layout and a countdown view. The constructor passes these straight to the
 * parent in the same order and does not call invalidateAll, so the dirty flag stays 0 until
 * invalidateAll sets it. executeBindings only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.home.HomeViewPager;
import com.obnotro.livchat.ui.widgets.BottomBar;
import com.obnotro.livchat.ui.widgets.CountDownView;
import com.obnotro.livchat.ui.widgets.HollowLayout;

public  final  class HomeBinding2 extends HomeBinding  {
  /**
   * Lists five view ids at slots 1 to 5, in the layout used by mapBindings arrays.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.home_vp, 1);
    sViewsWithIds.put(R.id.navigation_bar_bg, 2);
    sViewsWithIds.put(R.id.bottom_bar, 3);
    sViewsWithIds.put(R.id.hollow_layout, 4);
    sViewsWithIds.put(R.id.cdv, 5);
  }

  public HomeBinding2(DataBindingComponent bindingComponent, View root, BottomBar bottomBar, CountDownView countDownView, HollowLayout hollowLayout, HomeViewPager homePager, View navigationBarBg) {
        super(bindingComponent, root, bottomBar, countDownView, hollowLayout, homePager, navigationBarBg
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
        // Writing 1 instead of OR-ing bits is enough, because this class only ever uses the values
        // 0 and 1.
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
