/*
 * Attaches a retry click listener to the button held by the parent binding of a web game page.
 * setRetryListener, called directly or through setVariable with id 45, stores the listener and
 * sets 0x1; invalidateAll sets 0x2. executeBindings reads and clears both bits under the lock and
 * applies the current listener when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.EmptyView;

public final class WebGameBinding extends WebPageBinding2  {

    /**
     * Slot 1 is not in this table; the listed ids fill slots 2 to 8.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_view, 2);
        sViewsWithIds.put(R.id.web_layout, 3);
        sViewsWithIds.put(R.id.view_root, 4);
        sViewsWithIds.put(R.id.game_view, 5);
        sViewsWithIds.put(R.id.empty_head_view, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.view_empty, 8);
    }

    public WebGameBinding(DataBindingComponent bindingComponent, View root, Button retryBtn, WebView webView, Space emptyHeadView, ProgressBar progressBar, EmptyView viewEmpty, SwipeRefreshLayout viewRoot) {
        super(bindingComponent, root, retryBtn, webView, emptyHeadView, progressBar, viewEmpty, viewRoot);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // If another thread sets a listener after the flags were cleared, its own 0x1 bit triggers
        // one more pass, so the newest listener is applied.
        final View.OnClickListener retryListener = this.retryListener;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener is passed through as well, leaving the button with no click
            // listener.
            this.button.setOnClickListener(retryListener);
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
            // This overwrites a pending 0x1, but either bit applies the current listener, so the
            // result is the same.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (45 == variableId) {
            // Going through the setter lets setVariable callers and direct callers share the same
            // flag and notify steps.
            setRetryListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRetryListener(View.OnClickListener retryListener) {
        this.retryListener = retryListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies on property id 45, the same id that setVariable accepts.
        this.notifyPropertyChanged(45);
        super.requestRebind();
    }

    // dirty flag
    public long mDirtyFlags;
}
