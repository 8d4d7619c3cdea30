/*
 * Binds a feedback layout of fourteen mapped views, among them an EditText, five star images and
 * several text views. The public constructor collects fifteen views with mapBindings, hands them
 * by slot to RatingFeedbackBinding, records the root tag and requests a first pass. No variables
 * or fields are bound: setVariable accepts any id, and executeBindings only resets dirtyFlags,
 * which invalidateAll sets to 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.R;

public final class FeedbackBinding extends RatingFeedbackBinding {

    /**
     * Slot 0, the root ConstraintLayout, is not in this map; slots 1 to 14 are.
     */
    public static final SparseIntArray sparseIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_close, 1);
        sparseIntArray.put(R.id.guide, 2);
        sparseIntArray.put(R.id.et, 3);
        sparseIntArray.put(R.id.tv_email, 4);
        sparseIntArray.put(R.id.tv_submit, 5);
        sparseIntArray.put(R.id.iv_thumb, 6);
        sparseIntArray.put(R.id.tv_title, 7);
        sparseIntArray.put(R.id.iv_star3, 8);
        sparseIntArray.put(R.id.iv_star2, 9);
        sparseIntArray.put(R.id.iv_star4, 10);
        sparseIntArray.put(R.id.iv_star1, 11);
        sparseIntArray.put(R.id.iv_star5, 12);
        sparseIntArray.put(R.id.tv_tap, 13);
        sparseIntArray.put(R.id.iv_hand, 14);
    }

    public FeedbackBinding(View view) {
        // Fifteen slots cover index 0 for the root plus the fourteen mapped ids; bindingComponent
        // is null.
        this(view, ViewDataBinding.mapBindings(null, view, 15, null, sparseIds));
    }

    private FeedbackBinding(View view, Object[] objects) {
        // The stars reach the superclass in order iv_star1 to iv_star5 by reading slots 11, 9, 8,
        // 10 and 12, because their ids were mapped out of order.
        super(null, view, (EditText) objects[3], (ImageView) objects[1], (ImageView) objects[14], (ImageView) objects[11],
                (ImageView) objects[9], (ImageView) objects[8], (ImageView) objects[10], (ImageView) objects[12],
                (ImageView) objects[6], (TextView) objects[4], (TextView) objects[5], (TextView) objects[13],
                (TextView) objects[7]);
        EditText editText = (EditText) objects[3];
        Guideline guideline = (Guideline) objects[2];
        // All bits set until invalidateAll() below replaces them with 1.
        dirtyFlags = -1L;

        ((ConstraintLayout) objects[0]).setTag(null);
        // The fields must be assigned before setRootTag(view) runs; invalidateAll() then schedules the first pass.
        setRootTag(view);
        invalidateAll();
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int i) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id and value, null included, is reported as handled.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
