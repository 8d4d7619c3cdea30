/*
 * Binding for a report dialog showing the reported message's title, text and picture, a list of
 * report options and two report actions. It keeps a single synchronized flag that invalidateAll
 * sets to 1 and executeBindings resets, so the views keep whatever the superclass and callers set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

/**
 * Binding with no variables: setVariable accepts any id without storing it, onFieldChange never reports a change, and executeBindings
 * only clears the flags.
 */
public final class ReportDialogBinding2 extends ProfileBinding2 {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.iv_close, 1);
        viewIdMap.put(R.id.tv_title, 2);
        viewIdMap.put(R.id.reportMsgTitle, 3);
        viewIdMap.put(R.id.msgText, 4);
        viewIdMap.put(R.id.msgPic, 5);
        viewIdMap.put(R.id.ll_images, 6);
        viewIdMap.put(R.id.rv_report, 7);
        viewIdMap.put(R.id.sl_view_report, 8);
        viewIdMap.put(R.id.view_report, 9);
        viewIdMap.put(R.id.sl_view_report_and_block, 10);
        viewIdMap.put(R.id.view_report_and_block, 11);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // requestRebind runs outside the synchronized block, after the flag is already visible to
        // hasPendingBindings.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means invalidateAll ran after the last executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every id is accepted and dropped, so a caller setting any variable gets true with no
        // effect on the views.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    public ReportDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView ivClose,
            LinearLayout llImages, RoundedImageView msgPic, TextView msgText, TextView reportMsgTitle,
            RecyclerView rvReport, TextView tvTitle, TextView viewReport, TextView viewReportAndBlock) {
        // The nine views pass straight through in the superclass's parameter order; this class
        // adds only the flag handling.
        super(bindingComponent, root, ivClose, llImages, msgPic, msgText, reportMsgTitle, rvReport, tvTitle,
                viewReport, viewReportAndBlock);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
