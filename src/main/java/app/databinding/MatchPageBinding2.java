/*
 * Passes the match page's views to the parent binding: the bottom hint and tips containers, the
 * call button, the page layout, a start animation and a head view. No variables or expressions are
 * bound. The dirty flag only marks that a pass is pending between invalidateAll and
 * executeBindings, and hasPendingBindings reads it under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.match.MatchPageHeadView;

public final class MatchPageBinding2 extends MatchPageBinding  {

    /**
     * Six ids fill slots 1 to 6, and slot 0 is left for the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.match_page_view, 1);
        sViewsWithIds.put(R.id.group_chat, 2);
        sViewsWithIds.put(R.id.call_ic, 3);
        sViewsWithIds.put(R.id.lottie_btn, 4);
        sViewsWithIds.put(R.id.say_hello, 5);
        sViewsWithIds.put(R.id.continue_match, 6);
    }

    public MatchPageBinding2(DataBindingComponent bindingComponent, View root, FrameLayout bottomHintContainer, LinearLayout callBtn, ConstraintLayout matchPageView, LottieAnimationView matchStartBtn, MatchPageHeadView matchStartTop, FrameLayout tipsContainer) {
        // Views are forwarded by position, so the parameter order must match the parent
        // constructor.
        super(bindingComponent, root, bottomHintContainer, callBtn, matchPageView, matchStartBtn, matchStartTop, tipsContainer);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the bit ends the pending state, so hasPendingBindings returns false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit used; any nonzero value makes hasPendingBindings() return true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observable fields are registered, so no change notification leads to a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    // dirty flag
    public long mDirtyFlags;
}
