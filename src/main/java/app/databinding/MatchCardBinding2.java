/*
 * Binds a DiscoverFragment card model to a match card so that a tap on the badge image reaches
 * that model through a ScreenshotClickListener. Setting the model, directly or through setVariable
 * with id 19, stores it, sets dirty bit 0x1 and schedules a rebind. executeBindings then takes and
 * clears the flags under the lock. If a relevant bit was set, it attaches or removes the click
 * listener. MatchCardBinding stores the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.jalrito.DiscoverFragment;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.match.cover.CardCoverLayout;
import com.obnotro.livchat.ui.widgets.AnimationRoundImageView;
import com.obnotro.livchat.ui.widgets.DislikeCountDownView;
import com.obnotro.livchat.ui.widgets.GradientStrokeView;
import com.obnotro.livchat.ui.widgets.RoundFrameLayout;
import com.obnotro.livchat.ui.widgets.newcard.CardPanelLayout;

public final class MatchCardBinding2 extends MatchCardBinding {

    /**
     * Maps view ids to slots for mapBindings starting at 2, so slots 0 and 1 have no entry here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.match_result_layout, 2);
        sViewsWithIds.put(R.id.swipe_view, 3);
        sViewsWithIds.put(R.id.top_layout, 4);
        sViewsWithIds.put(R.id.camera_layout, 5);
        sViewsWithIds.put(R.id.camera_mask, 6);
        sViewsWithIds.put(R.id.fl_vip, 7);
        sViewsWithIds.put(R.id.stroke, 8);
        sViewsWithIds.put(R.id.dislike_countdown, 9);
        sViewsWithIds.put(R.id.view_skip, 10);
        sViewsWithIds.put(R.id.cover, 11);
    }
    /**
     * Stays null until executeBindings() first runs with a non-null card model.
     */
    public ScreenshotClickListener mClickHandler;

    public MatchCardBinding2(DataBindingComponent bindingComponent, View root, RoundFrameLayout roundLayout,
            AnimationRoundImageView roundImage, CardCoverLayout coverLayout, DislikeCountDownView dislikeCountDown,
            FrameLayout firstLayout, ConstraintLayout resultLayout, ImageView imageView, FrameLayout secondLayout,
            GradientStrokeView strokeView, CardPanelLayout cardPanel, TextView skipView) {
        super(bindingComponent, root, roundLayout, roundImage, coverLayout, dislikeCountDown, firstLayout,
                resultLayout, imageView, secondLayout, strokeView, cardPanel, skipView);
    }

    /**
     * Bit 0x2 marks a full rebind and setCardModel sets 0x1, so executeBindings() acts on either through 0x3.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller learns this binding has no such variable. An
        // object of the wrong type for id 19 fails the cast.
        if (19 == variableId) {
            setCardModel((DiscoverFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setCardModel(DiscoverFragment cardModel) {
        this.mCardModel = cardModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(19) tells observers of this binding that the model changed, and
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock. A change flagged after this
            // point sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DiscoverFragment cardModel = mCardModel;
        ScreenshotClickListener cardModelScreenshotClickHandler = null;
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the handler stays null, so the badge's click listener is
                // removed rather than left pointing at an old model.
                if (cardModel != null) {
                    // the listener is created once and reused for each bound card model
                    cardModelScreenshotClickHandler = ((mClickHandler == null) ? (mClickHandler = new ScreenshotClickListener()) : mClickHandler);
                    // Example: binding card A and then card B reuses one listener object. Its
                    // discoverFragment moves from A to B, so later clicks reach B.
                    cardModelScreenshotClickHandler.discoverFragment = cardModel;
                }
        }
        // With flags 0x1 from setCardModel, 0x1 & 0x3 is nonzero and the listener is set. With no
        // pending bits, the view is left untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.badgeImage.setOnClickListener(cardModelScreenshotClickHandler);
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
