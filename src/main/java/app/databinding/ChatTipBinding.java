/*
 * Binds a chat tip layout whose only variable is a click listener, which is applied to the entry
 * view. setClickListener stores the listener, sets bit 0x1 and requests a rebind.
 * executeBindings() then reads and clears the flags under the lock and re-applies the listener
 * when bit 0x1 or the full-refresh bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.activities.view.ChatEntryView;

public final class ChatTipBinding extends ChatEntryBinding2 {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.chat_tip_root, 2);
        viewIds.put(R.id.chat_tip, 3);
    }

    /**
     * Starts at 0. Bit 0x1 marks clickListener changed, and 0x2 is the full refresh set by invalidateAll.
     */
    public long pendingFlags;

    public ChatTipBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            ChatEntryView entryView, TextView countText, FrameLayout frameLayout,
            ConstraintLayout rootLayout) {
        super(bindingComponent, root, entryView, countText, frameLayout, rootLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long oldPendingFlags;
        synchronized (this) {
            // Reading and clearing under one lock means a setter that runs afterwards leaves its
            // bit for the next pass instead of losing it.
            oldPendingFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }

        final View.OnClickListener clickListenerValue = this.mClickListener;
        // 0x3 covers both bits. For example, flags of 0x2 after invalidateAll give 0x2 & 0x3 =
        // 0x2, so the listener is applied even if setClickListener was never called.
        if ((oldPendingFlags & 0x3L) != 0L) {
            this.entryView.setOnClickListener(clickListenerValue);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object parameter, int index) {
        return false;
    }

    @Override
    public final boolean setVariable(int code, Object value) {
        boolean variableSet = true;
        // Code 45 is the property ID that setClickListener also reports through
        // notifyPropertyChanged; every other code returns false.
        if (45 == code) {
            setClickListener((View.OnClickListener) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            this.pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        requestRebind();
    }
}
