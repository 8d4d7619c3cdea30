/*
 * Holds typed references to one row's views (a ConstraintLayout button container, a
 * BasicButtonLinearLayout, three text views and an image) so callers reach them directly instead
 * of looking them up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.ui.widgets.animtebtn.BasicButtonLinearLayout;

public abstract class ButtonRowBinding extends ViewDataBinding {

    public final ConstraintLayout buyBtn;
    public final BasicButtonLinearLayout buyLayout;
    public final TextView giftPrice;
    public final TextView likeNum;
    public final TextView num;
    public final ImageView phoneImg;

    /**
     * The 0 passed to the superclass means no observable fields are tracked. The constructor takes
     * num before likeNum, which is not the field order, so a swapped pair of TextViews would still
     * compile.
     */
    public ButtonRowBinding(DataBindingComponent bindingComponent, View root,
                               ConstraintLayout buyBtn, BasicButtonLinearLayout buyLayout, TextView giftPrice,
                               TextView num, TextView likeNum, ImageView phoneImg) {
        super(bindingComponent, root, 0);
        this.buyBtn = buyBtn;
        this.buyLayout = buyLayout;
        this.giftPrice = giftPrice;
        this.num = num;
        this.likeNum = likeNum;
        this.phoneImg = phoneImg;
    }

}
