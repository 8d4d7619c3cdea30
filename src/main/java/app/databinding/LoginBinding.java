/*
 * Binds a login screen whose layouts, labels, animation views and close icon are all handed to the
 * parent type and never written here. Binding reduces to one flag word: invalidateAll() sets 0x1
 * and requests a rebind, executeBindings() clears it, and hasPendingBindings() reports whether it
 * is non-zero. setVariable() accepts any id and onFieldChange() reports no change, so only
 * invalidateAll() ever marks this binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.R;

public final class LoginBinding extends LottieLayoutBinding {

    /**
     * Maps fifteen view ids to slots 1 to 15 in order; the constructor takes its views directly
     * and does not read this map.
     */
    public static final SparseIntArray LOGIN_VIEW_IDS = new SparseIntArray();
    static {
        LOGIN_VIEW_IDS.put(R.id.root_layout, 1);
        LOGIN_VIEW_IDS.put(R.id.lottie_once, 2);
        LOGIN_VIEW_IDS.put(R.id.lottie_loop, 3);
        LOGIN_VIEW_IDS.put(R.id.btnFacebook, 4);
        LOGIN_VIEW_IDS.put(R.id.iv_fb1, 5);
        LOGIN_VIEW_IDS.put(R.id.tv_fb1, 6);
        LOGIN_VIEW_IDS.put(R.id.btnGoogle, 7);
        LOGIN_VIEW_IDS.put(R.id.iv_google1, 8);
        LOGIN_VIEW_IDS.put(R.id.tv_google1, 9);
        LOGIN_VIEW_IDS.put(R.id.visitor, 10);
        LOGIN_VIEW_IDS.put(R.id.iv_visitor, 11);
        LOGIN_VIEW_IDS.put(R.id.tv_visitor, 12);
        LOGIN_VIEW_IDS.put(R.id.view_account_login, 13);
        LOGIN_VIEW_IDS.put(R.id.tv_policy, 14);
        LOGIN_VIEW_IDS.put(R.id.login_close, 15);
    }
    public long mDirtyFlags;

    public LoginBinding(androidx.databinding.DataBindingComponent bindingComponent,
                        View root,
                        ConstraintLayout btnFacebook,
                        ConstraintLayout btnGoogle,
                        ImageView loginClose,
                        LottieAnimationView lottieLoop,
                        LottieAnimationView lottieOnce,
                        LinearLayout rootLayout,
                        TextView tvFb1,
                        TextView tvGoogle1,
                        TextView tvPolicy,
                        TextView tvVisitor,
                        TextView viewAccountLogin,
                        ConstraintLayout visitor) {
        // The views are passed on in parameter order, which differs from the slot order in
        // LOGIN_VIEW_IDS.
        super(bindingComponent, root, btnFacebook, btnGoogle, loginClose, lottieLoop, lottieOnce, rootLayout, tvFb1, tvGoogle1, tvPolicy, tvVisitor, viewAccountLogin, visitor);
    }
    @Override
    public final boolean hasPendingBindings() {
        // Dirty while any flag bit is set; the read is under the lock that invalidateAll() and executeBindings() also take.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Only invalidateAll() ever sets a bit (0x1).
            mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the library that no observed field changed, so no rebind follows.
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id returns true, and the value is dropped.
        return true;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
