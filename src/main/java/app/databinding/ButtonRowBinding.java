package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.d_2;
import androidx.databinding.m_2;

import com.obnotro.livchat.ui.widgets.animtebtn.BasicButtonLinearLayout;

/**
 * Holds the buy row views. Parameter order places num before likeNum, and each argument goes to
 * the field of the same name.
 */
public abstract class ButtonRowBinding extends m_2 {

    public final ConstraintLayout buyBtn;
    public final BasicButtonLinearLayout buyLayout;
    public final TextView giftPrice;
    public final TextView likeNum;
    public final TextView num;
    public final ImageView phoneImg;

    public ButtonRowBinding(d_2 bindingComponent, View root,
                               ConstraintLayout buyBtn, BasicButtonLinearLayout buyLayout, TextView giftPrice,
                               TextView num, TextView likeNum, ImageView phoneImg) {
        super(root, 0, bindingComponent);
        this.buyBtn = buyBtn;
        this.buyLayout = buyLayout;
        this.giftPrice = giftPrice;
        this.num = num;
        this.likeNum = likeNum;
        this.phoneImg = phoneImg;
    }

}
