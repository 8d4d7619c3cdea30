/*
 * Completes the matching screen binding by forwarding sixteen views to the parent, among them a
 * card avatar, three Lottie animations and a running number text, and by keeping one dirty flag.
 * invalidateAll sets the flag and asks for a rebind, while hasPendingBindings and executeBindings
 * read and clear it under the instance lock. No variable or observable field exists, so a rebind
 * writes nothing to these views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.match.cover.CardAvatarView;
import com.obnotro.livchat.ui.widgets.NumberRunningTextView;

public  final  class MatchingBinding2 extends MatchCoverBinding  {
  /**
   * Holds nineteen ids in slots 1 to 19; slot 0 is the root in a mapBindings array.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.space, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.baseline, 3);
    sViewsWithIds.put(R.id.cav, 4);
    sViewsWithIds.put(R.id.lottie_once, 5);
    sViewsWithIds.put(R.id.lottie_loop, 6);
    sViewsWithIds.put(R.id.ll_num, 7);
    sViewsWithIds.put(R.id.tv_num, 8);
    sViewsWithIds.put(R.id.tv_num_desc, 9);
    sViewsWithIds.put(R.id.tv_start, 10);
    sViewsWithIds.put(R.id.lottie_btn, 11);
    sViewsWithIds.put(R.id.tv_searching, 12);
    sViewsWithIds.put(R.id.guide_63, 13);
    sViewsWithIds.put(R.id.avatar_bottom, 14);
    sViewsWithIds.put(R.id.bottom_bar, 15);
    sViewsWithIds.put(R.id.guide_79, 16);
    sViewsWithIds.put(R.id.tv_success, 17);
    sViewsWithIds.put(R.id.ll_empty, 18);
    sViewsWithIds.put(R.id.tv_retry, 19);
  }

  /**
   * The sixteen views arrive grouped by type: two plain views, the card avatar, two LinearLayouts,
   * three Lottie views, a Space, the running number text, then six TextViews.
   */
  public MatchingBinding2(DataBindingComponent bindingComponent, View root, View mboundView0, View mboundView1, CardAvatarView mboundView2, LinearLayout mboundView3, LinearLayout mboundView4, LottieAnimationView mboundView5, LottieAnimationView mboundView6, LottieAnimationView mboundView7, Space mboundView8, NumberRunningTextView mboundView9, TextView mboundView10, TextView mboundView11, TextView mboundView12, TextView mboundView13, TextView mboundView14, TextView mboundView15) {
        super(bindingComponent, root, mboundView0, mboundView1, mboundView2, mboundView3, mboundView4, mboundView5, mboundView6, mboundView7, mboundView8, mboundView9, mboundView10, mboundView11, mboundView12, mboundView13, mboundView14, mboundView15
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
        // Java does not guarantee that a plain long write is atomic, so clearing under the lock
        // keeps a concurrent hasPendingBindings from reading a torn value; afterwards it reports
        // false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

   // dirty flag
   public  long mDirtyFlags;
}
