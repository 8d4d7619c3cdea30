package app.databinding;

import android.view.View;

import com.ytjojo.shadowlayout.ShadowLayout;

public abstract class ShadowButtonsBindingBase extends androidx.databinding.m_2 {
    public final ShowVideoBinding buttonFour;
    public final ShowVideoBinding buttonOne;
    public final ShowVideoBinding buttonThree;
    public final ShowVideoBinding buttonTwo;
    public final ShadowLayout shadowLayout;

    /**
     * Passes 4 up, matching the four nested ShowVideoBinding fields. Arguments one to four map to
     * buttonOne to buttonFour.
     */
    public ShadowButtonsBindingBase(androidx.databinding.d_2 bindingComponent, View root, ShadowLayout shadow, ShowVideoBinding one, ShowVideoBinding two, ShowVideoBinding three, ShowVideoBinding four) {
        super(root, 4, bindingComponent);
        this.shadowLayout = shadow;
        this.buttonOne = one;
        this.buttonTwo = two;
        this.buttonThree = three;
        this.buttonFour = four;
    }
}
