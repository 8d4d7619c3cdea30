/*
 * Binding for a profile header that finds its own views. The public constructor maps the inflated
 * tree into a nine-slot array; the private one casts the slots into the superclass fields, tags
 * the root and calls invalidateAll. After that, the flag cycles between 1 and 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;
import com.ytjojo.shadowlayout.ShadowLayout;

public final class ProfileBinding3 extends ShadowAvatarBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1, all bits set, so hasPendingBindings is true before the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.space, 1);
        viewIdMap.put(R.id.tv_title, 2);
        viewIdMap.put(R.id.avatar, 3);
        viewIdMap.put(R.id.avatar_review, 4);
        viewIdMap.put(R.id.user_name, 5);
        viewIdMap.put(R.id.vip_logo, 6);
        viewIdMap.put(R.id.mine_edit, 7);
        viewIdMap.put(R.id.login, 8);
    }

    /**
     * mapBindings walks the tree under view and places each view whose id is in viewIdMap at that
     * index. Nine slots hold the root at 0 plus the eight mapped ids.
     */
    public ProfileBinding3(View view) {
        this(view, mapBindings(null, view, 9, null, viewIdMap));
    }

    private ProfileBinding3(View view, Object[] bindings) {
        // Slot numbers come from viewIdMap: R.id.avatar maps to 3, so bindings[3] becomes the
        // first image argument, and R.id.login's slot 8 becomes the ShadowLayout.
        super(null, view, (RoundedImageView) bindings[3],
                (RoundedImageView) bindings[4],
                (ShadowLayout) bindings[8],
                (ImageView) bindings[7],
                (TextView) bindings[2],
                (TextView) bindings[5],
                (ImageView) bindings[6]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        Space space = (Space) bindings[1];
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(view);
        // invalidateAll runs last and lowers the flags from -1 to 1.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
