/*
 * Binding for a VIP subscription option whose look depends on one highlighted flag.
 * setHighlighted, or setVariable with id 29, stores the flag in isSelected, sets bit 1 and
 * requests a rebind. executeBindings then picks a background drawable and four text colours from
 * that flag and applies them to the container and to the subtitle, price, discount and buy texts.
 * The constructor maps the views from the root, clears their tags, and ends with invalidateAll so
 * the first pass styles everything.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.R;
import com.ytjojo.shadowlayout.ShadowLayout;

public final class VipSubBinding extends BillingDialogBinding  {

    /**
     * Maps four view ids to slot indexes 6 to 9 of the ten-slot array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final LinearLayout containerLayout;

    /**
     * Starts at -1, so hasPendingBindings reports pending work even before invalidateAll first sets it to 2.
     */
    public long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.parent, 6);
        sViewsWithIds.put(R.id.b_top, 7);
        sViewsWithIds.put(R.id.b_bottom, 8);
        sViewsWithIds.put(R.id.n_discount, 9);
    }

    public VipSubBinding(@NonNull View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds));
    }

    // The views are looked up once and then handed to the base constructor.
    private VipSubBinding(View root, Object[] bindings) {
        // Array positions decide which view becomes which base field, so these indexes must match
        // the layout's slot numbers.
        super(null, root, (TextView) bindings[9], (TextView) bindings[5], (ShadowLayout) bindings[6], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Kept as a field because executeBindings sets its background.
        containerLayout = (LinearLayout) bindings[1];
        containerLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.priceView.setTag(null);
        this.discountView.setTag(null);
        this.buyView.setTag(null);

        setRootTag(root);
        // invalidateAll runs last, after every view field is assigned, because it raises the full-refresh bit
        // and calls requestRebind.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh. Bit 1 means the highlight changed. executeBindings redraws for either,
            // because both fall inside mask 3.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            // The Boolean is unboxed for the boolean parameter, so a null value for id 29 throws
            // NullPointerException.
            setHighlighted((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean isHighlighted = this.isSelected;
        android.graphics.drawable.Drawable bgDrawable = null;
        int subTitleColor = 0;
        int priceColor = 0;
        int discountColor = 0;
        int btnTextColor = 0;
        // Example: after setHighlighted(true) the flags are 1, and 1 & 3 = 1, so the selected
        // background and colours load. After only the constructor's invalidateAll, 2 & 3 = 2
        // triggers the same recomputation.
        long dirty = dirtyFlags & 3;
        if(dirty != 0){
            if(dirty != 0){
                if (isHighlighted) {
                    dirtyFlags|= 2728;
                }else {
                    dirtyFlags|= 1364;
                }
            }
            // The drawable is resolved against the container's context, choosing
            // vip_sub_selected_bg or vip_sub_normal_bg.
            bgDrawable = androidx.core.content.ContextCompat.getDrawable(containerLayout.getContext(),isHighlighted ?R.drawable.vip_sub_selected_bg : R.drawable.vip_sub_normal_bg);

            int subColor = R.color.vip_selected_text_color;
            // Highlighted texts all use vip_selected_text_color. Unhighlighted ones get
            // black_alpha_40 for the subtitle, black_alpha_60 for the price, black for the
            // discount and black_alpha_80 for the buy text.
            subTitleColor = isHighlighted ? ViewDataBinding.getColorFromResource(subtitleView, subColor) :ViewDataBinding.getColorFromResource(subtitleView, R.color.black_alpha_40);
            int priColor = R.color.vip_selected_text_color;
            priceColor = isHighlighted ? ViewDataBinding.getColorFromResource(priceView, priColor) :ViewDataBinding.getColorFromResource(priceView, R.color.black_alpha_60);
            int disColor = R.color.vip_selected_text_color;
            discountColor = isHighlighted ? ViewDataBinding.getColorFromResource(discountView, disColor) :ViewDataBinding.getColorFromResource(discountView, R.color.black) ;

            TextView tv =  isHighlighted? buyView :buyView;
            int textColor = R.color.vip_selected_text_color;
            btnTextColor = isHighlighted ? ViewDataBinding.getColorFromResource(tv, textColor) :ViewDataBinding.getColorFromResource(tv, R.color.black_alpha_80);
        }
        // All five writes share one mask test, so after a pass the background and the colours
        // always reflect the same flag value.
        if ((dirtyFlags & 3) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(containerLayout,bgDrawable);
            this.subtitleView.setTextColor(subTitleColor);
            this.priceView.setTextColor(priceColor);
            this.discountView.setTextColor(discountColor);
            this.buyView.setTextColor(btnTextColor);
        }
    }

    @Override
    public final void setHighlighted(boolean isHighlighted) {
        // The flag is stored before bit 1 is raised, so the pass that the rebind schedules reads
        // the new value.
        this.isSelected = isHighlighted;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        // Uses property id 29, the same id that setVariable accepts.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

}
