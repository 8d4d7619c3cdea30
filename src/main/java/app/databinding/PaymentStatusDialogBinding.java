/*
 * Binds the views of a payment status dialog, which has close, status, amount, time, id, ok,
 * loading, pending and support parts, and it has no data variables. invalidateAll sets the one
 * dirty bit and requests a rebind, hasPendingBindings reports it, and executeBindings only clears
 * it. mDirtyFlags is read and written only inside synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.ui.support.ShowSupportView;

public final class PaymentStatusDialogBinding extends AbstractBillingPlansBinding {

    /**
     * Seventeen view ids map to slots 1 through 17, from R.id.iv_close at 1 to R.id.layout_support
     * at 17.
     */
    public static final SparseIntArray indexByViewId;
    static {
        indexByViewId = new SparseIntArray();
        indexByViewId.put(R.id.iv_close, 1);
        indexByViewId.put(R.id.iv_pay_status, 2);
        indexByViewId.put(R.id.tv_money, 3);
        indexByViewId.put(R.id.tv_pay_status, 4);
        indexByViewId.put(R.id.tv_time, 5);
        indexByViewId.put(R.id.tv_user_id, 6);
        indexByViewId.put(R.id.tv_order_id, 7);
        indexByViewId.put(R.id.layout_ok, 8);
        indexByViewId.put(R.id.btn_ok, 9);
        indexByViewId.put(R.id.layout_loading, 10);
        indexByViewId.put(R.id.iv_loading, 11);
        indexByViewId.put(R.id.tv_please_wait, 12);
        indexByViewId.put(R.id.layout_pending, 13);
        indexByViewId.put(R.id.tv_fail_again_tip, 14);
        indexByViewId.put(R.id.btn_refresh, 15);
        indexByViewId.put(R.id.tv_custom_service, 16);
        indexByViewId.put(R.id.layout_support, 17);
    }

    /**
     * All seventeen views are forwarded positionally: two Buttons, three ImageViews, three
     * LinearLayouts, one ShowSupportView and eight TextViews. Because several arguments share a
     * type, swapping two of them still compiles and only misplaces views at run time, so the order
     * must track the superclass's parameters exactly.
     */
    public PaymentStatusDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Button btnRefresh,
            Button btnAddWatch, ImageView basketball, ImageView guyText, ImageView haoziProgressTextView,
            LinearLayout hase, LinearLayout hsv, LinearLayout llText, ShowSupportView basketText,
            TextView cardioText, TextView curryText, TextView headerText, TextView image, TextView imageView,
            TextView icon1, TextView rl, TextView sTextView) {
        super(bindingComponent, root, btnRefresh, btnAddWatch, basketball, guyText, haoziProgressTextView, hase,
                hsv, llText, basketText, cardioText, curryText, headerText, image, imageView, icon1, rl,
                sTextView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets the single 0x1 flag. hasPendingBindings() then reports pending work until executeBindings() clears it.
            mDirtyFlags = 0x1L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id and value, and nothing is stored.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Clears the flag only. There are no variables, so no view is written.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
