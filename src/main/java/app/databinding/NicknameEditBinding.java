/*
 * Binding for a nickname and profile editing screen with an avatar, a nickname field, a length
 * counter, a picker list, confirm and close controls and a loading mask. It writes no data into
 * these views: they are handed in ready-made and forwarded to ProfileBinding, and its binding
 * methods only raise and lower one pending marker.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

/**
 * Binding with no variables. invalidateAll() sets dirtyFlags to 1, and executeBindings() clears it without touching any
 * view.
 */
public final class NicknameEditBinding extends ProfileBinding {
    /**
     * The table has sixteen entries, while the constructor takes twelve views besides the root.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.bg_view, 1);
        viewsWithIds.put(R.id.user_avatar, 2);
        viewsWithIds.put(R.id.avatar_add_button, 3);
        viewsWithIds.put(R.id.et_nickname, 4);
        viewsWithIds.put(R.id.nickname_length_counter, 5);
        viewsWithIds.put(R.id.illegal_nickname_tip, 6);
        viewsWithIds.put(R.id.tv_1, 7);
        viewsWithIds.put(R.id.view_scroll, 8);
        viewsWithIds.put(R.id.rv_horizontal_picker, 9);
        viewsWithIds.put(R.id.tv_select, 10);
        viewsWithIds.put(R.id.age_tip, 11);
        viewsWithIds.put(R.id.confirm_button, 12);
        viewsWithIds.put(R.id.iv_close, 13);
        viewsWithIds.put(R.id.space_bottom, 14);
        viewsWithIds.put(R.id.mask_loading, 15);
        viewsWithIds.put(R.id.progress2, 16);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views, so clearing the marker is the whole pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Raises the marker before scheduling, so hasPendingBindings() is already true when
            // requestRebind() is called.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observed fields exist, so changes are never treated as needing a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Claims every id as handled without storing it, so setting any variable has no effect on
        // the views.
        return true;
    }

    /**
     * Parameters are ordered alphabetically by name rather than by table slot, and they are passed
     * to ProfileBinding in that same order.
     */
    public NicknameEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView ageTip, View bgView,
            TextView confirmButton, EditText etNickname, TextView illegalNicknameTip, ImageView ivClose,
            ConstraintLayout maskLoading, TextView nicknameLengthCounter, RecyclerView rvHorizontalPicker,
            TextView tv1, TextView tvSelect, RoundedImageView userAvatar) {
        super(bindingComponent, root, ageTip, bgView, confirmButton, etNickname, illegalNicknameTip, ivClose,
                maskLoading, nicknameLengthCounter, rvHorizontalPicker, tv1, tvSelect, userAvatar);
    }
}
