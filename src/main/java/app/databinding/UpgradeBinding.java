/*
 * Binds an upgrade screen with two variables: an error message shown as the subtitle, and a
 * loading state that drives the action button. setErrorMessage sets bit 0x1 and setLoading sets
 * bit 0x2, and each one notifies its property ID and requests a rebind. executeBindings() reads
 * and clears the flags under the lock, derives the button's label, background and clickability
 * from the loading value, and writes only the views whose bits are set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.core.content.ContextCompat;
import com.obnotro.livchat.R;

public final class UpgradeBinding extends ProgressItemBinding {

    /**
     * Slots 4 to 12 come from view IDs; slots 0 to 3 are not in this map.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.header, 4);
        viewIds.put(R.id.up_title, 5);
        viewIds.put(R.id.up_step1, 6);
        viewIds.put(R.id.up_progress, 7);
        viewIds.put(R.id.up_step2, 8);
        viewIds.put(R.id.migrate_hint, 9);
        viewIds.put(R.id.up_migrate, 10);
        viewIds.put(R.id.up_migrate_text, 11);
        viewIds.put(R.id.up_m_progress, 12);
    }

    public long pendingFlags = -1L;

    public UpgradeBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 13, null, viewIds));
    }

    private UpgradeBinding(View root, Object[] bindings) {
        // Passes the mapped views to the parent in its parameter order, which is not slot order:
        // slot 9 comes first and slot 5 comes last.
        super(null, root, (TextView) bindings[9], (TextView) bindings[1], (RelativeLayout) bindings[2],
                (TextView) bindings[3], (ProgressBar) bindings[12], (RelativeLayout) bindings[10],
                (TextView) bindings[11], (ProgressBar) bindings[7], (TextView) bindings[6],
                (TextView) bindings[8], (TextView) bindings[5]);
        // the header is part of the layout but has no binding of its own
        ConstraintLayout header = (ConstraintLayout) bindings[4];
        ((ScrollView) bindings[0]).setTag(null);
        // subtitleText, loadingContainer and percentText are the three views executeBindings() writes to.
        subtitleText.setTag(null);
        loadingContainer.setTag(null);
        percentText.setTag(null);
        setRootTag(root);
        // Marks everything pending so the next executeBindings() pass writes every view.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    /**
     * Replaces the flags with 0x4 rather than ORing into them; executeBindings() treats 0x4 as both properties
     * changed.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        String oldButtonText = null;
        long oldPendingFlags;
        synchronized (this) {
            oldPendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }

        String subtitleValue = this.errorMessage;
        final boolean installedValue = this.loading;

        // These defaults are never written to the views, because the same 0x6 test also guards the
        // writes below.
        boolean isLoadingClickable = false;
        Drawable loadingBackground = null;

        // 0x6 covers loading (0x2) and full refresh (0x4). For example, flags of 0x1 from
        // setErrorMessage alone give 0x1 & 0x6 = 0, so the button keeps its current label and
        // background.
        if (((oldPendingFlags & 0x6L) != 0L)) {
            if ((oldPendingFlags & 0x6L) != 0) {
                if (installedValue) {
                    oldPendingFlags |= 0x50L;
                } else {
                    oldPendingFlags |= 0x28L;
                }
            }
            // Loading true gives the installed label, a non-clickable button and the installed
            // background; false gives the upgrade label, a clickable button and the red
            // background.
            oldButtonText = percentText.getResources().getString(installedValue ?
                    R.string.installed : R.string.upgrade_now);
            isLoadingClickable = !installedValue;
            loadingBackground = ContextCompat.getDrawable(
                    installedValue ? loadingContainer.getContext() : loadingContainer.getContext(),
                    installedValue ? R.drawable.upgrade_btn_installed_bg : R.drawable.btn_red_big9);
        }

        // 0x5 covers the error message (0x1) and full refresh (0x4). For example, after setLoading
        // alone the flags are 0x2, and 0x2 & 0x5 = 0 leaves the subtitle unchanged.
        if ((oldPendingFlags & 0x5L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleValue);
        }
        if ((oldPendingFlags & 0x6L) != 0L) {
            ViewBindingAdapter.setBackground(this.loadingContainer, loadingBackground);
            loadingContainer.setClickable(isLoadingClickable);
            TextViewBindingAdapter.setText(this.percentText, oldButtonText);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object parameter, int index) {
        return false;
    }

    @Override
    public final boolean setVariable(int code, Object value) {
        boolean variableSet = true;
        // Codes 39 and 2 match the IDs the two setters pass to notifyPropertyChanged; every other
        // code returns false.
        if (39 == code) {
            setErrorMessage((String) value);
        } else if (2 == code) {
            // A null value throws NullPointerException here, when it is unboxed into setLoading's
            // boolean parameter.
            setLoading((Boolean) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            // ORs the bit in rather than replacing the flags, so any full refresh or error-message
            // change that is already pending is kept.
            this.pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setErrorMessage(String message) {
        this.errorMessage = message;
        synchronized (this) {
            this.pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        requestRebind();
    }
}
