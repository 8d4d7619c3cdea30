/*
 * Abstract base that keeps a ShadowLayout and four nested ShowVideoBinding objects as final
 * fields. It passes 4 as the observed local field count, where most bases here pass 0, and takes
 * the nested bindings in order one to four after the shadow layout.
 */
package app.databinding;

import android.view.View;

import com.ytjojo.shadowlayout.ShadowLayout;

public abstract class ShadowButtonsBindingBase extends androidx.databinding.ViewDataBinding {
    public final ShowVideoBinding buttonFour;
    public final ShowVideoBinding buttonOne;
    public final ShowVideoBinding buttonThree;
    public final ShowVideoBinding buttonTwo;
    public final ShadowLayout shadowLayout;

    public ShadowButtonsBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, ShadowLayout shadow, ShowVideoBinding one, ShowVideoBinding two, ShowVideoBinding three, ShowVideoBinding four) {
        super(bindingComponent, root, 4);
        this.shadowLayout = shadow;
        this.buttonOne = one;
        this.buttonTwo = two;
        this.buttonThree = three;
        this.buttonFour = four;
    }
}
