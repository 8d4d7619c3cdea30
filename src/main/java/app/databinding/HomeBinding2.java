package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.a_2;
import androidx.databinding.d_2;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.home.HomeViewPager;
import com.obnotro.livchat.ui.widgets.BottomBar;
import com.obnotro.livchat.ui.widgets.CountDownView;
import com.obnotro.livchat.ui.widgets.HollowLayout;

public  final  class HomeBinding2 extends HomeBinding  {
  /**
   * Slots follow home_vp, navigation_bar_bg, bottom_bar, hollow_layout, cdv. The constructor
   * instead takes the views in alphabetical order of type, bottomBar first, so the two orders are
   * unrelated.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.IdRes.home_vp, 1);
    sViewsWithIds.put(R.IdRes.navigation_bar_bg, 2);
    sViewsWithIds.put(R.IdRes.bottom_bar, 3);
    sViewsWithIds.put(R.IdRes.hollow_layout, 4);
    sViewsWithIds.put(R.IdRes.cdv, 5);
  }

  public HomeBinding2(d_2 bindingComponent, View root, BottomBar bottomBar, CountDownView countDownView, HollowLayout hollowLayout, HomeViewPager homePager, View navigationBarBg) {
        // Views are forwarded in the same order they arrive.
        super(bindingComponent, root, bottomBar, countDownView, hollowLayout, homePager, navigationBarBg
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
