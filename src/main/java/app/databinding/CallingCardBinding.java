/*
 * Binding for a calling card layout whose pending work lives in dirtyFlags. invalidateAll sets bit
 * 2 and requests a rebind, onFieldChange raises bit 1 when a UserProfile reports property id 0,
 * and executeBindings resets the flags to 0. setVariable answers true only for id 60.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.R;
import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.ui.widgets.MarqueeTextView;
import com.obnotro.livchat.ui.widgets.MatchProgress;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public final class CallingCardBinding extends MatchBinding2 {

    /**
     * Maps thirteen layout view ids to slots 1 to 13; slot 0 is not listed.
     */
    public static final SparseIntArray sparseIds;
    /**
     * Bit 1 comes from onFieldChange and bit 2 from invalidateAll; any nonzero value counts as
     * pending.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_bg, 1);
        sparseIntArray.put(R.id.iv_mask, 2);
        sparseIntArray.put(R.id.plan_msg_view, 3);
        sparseIntArray.put(R.id.iv_avatar, 4);
        sparseIntArray.put(R.id.tv_name, 5);
        sparseIntArray.put(R.id.tv_age, 6);
        sparseIntArray.put(R.id.tv_country, 7);
        sparseIntArray.put(R.id.guide_bottom, 8);
        sparseIntArray.put(R.id.group_connect, 9);
        sparseIntArray.put(R.id.tv_awaiting, 10);
        sparseIntArray.put(R.id.calling_anim, 11);
        sparseIntArray.put(R.id.call_reject, 12);
        sparseIntArray.put(R.id.call_accept, 13);
    }

    public CallingCardBinding(DataBindingComponent bindingComponent, View view,
            LottieAnimationView animationView, ImageView avatarImage, MatchProgress progress, ConstraintLayout root, RoundedImageView avatar, ImageView badge,
            MarqueeTextView nameText, TextView statusText, TextView countText, TextView hintText, TextView subtitleText) {
        // Passes the eleven views straight through, in the order received.
        super(bindingComponent, view, animationView, avatarImage, progress, root, avatar, badge, nameText, statusText, countText, hintText, subtitleText);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit value 2 marks a full refresh; hasPendingBindings() then reports pending work.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int i) {
        // The cast runs before the id check, so a non-UserProfile observable throws
        // ClassCastException whatever the property id.
        UserProfile profile = (UserProfile) observable;
        // Only property id 0 marks the binding dirty; any other id returns false and leaves the
        // flags as they were.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Returning true tells ViewDataBinding the change was handled, which lets it schedule a
        // rebind.
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Other ids return false; for id 60 the value must cast to UserProfile or be null, and
        // true is returned without raising a flag.
        if (60 != variableId) {
            return false;
        }
        UserProfile profile = (UserProfile) variable;
        return true;
    }

    @Override
    public final void executeBindings() {
        // Only clears the flags; no view is written, so hasPendingBindings() is false after each pass.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
