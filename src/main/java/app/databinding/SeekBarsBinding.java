/*
 * Abstract holder for six seek bars, seven labels and a divider inside a constraint layout. They
 * are kept as final fields for subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class SeekBarsBinding extends androidx.databinding.ViewDataBinding {

    public final AppCompatSeekBar seekBarOne;
    public final AppCompatSeekBar seekBarTwo;
    public final AppCompatSeekBar seekBarThree;
    public final TextView labelOne;
    public final AppCompatSeekBar seekBarFour;
    public final AppCompatSeekBar seekBarFive;
    public final AppCompatSeekBar seekBarSix;
    /**
     * This root is a ConstraintLayout passed in separately from the view the superclass receives
     * as the binding root.
     */
    public final ConstraintLayout root;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    public final TextView labelSeven;
    public final View divider;

    /**
     * Fifteen views follow the binding component and root view, in the same order as the fields.
     */
    public SeekBarsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view
        , AppCompatSeekBar seekBarOne
        , AppCompatSeekBar seekBarTwo
        , AppCompatSeekBar seekBarThree
        , TextView labelOne
        , AppCompatSeekBar seekBarFour
        , AppCompatSeekBar seekBarFive
        , AppCompatSeekBar seekBarSix
        , ConstraintLayout root
        , TextView labelTwo
        , TextView labelThree
        , TextView labelFour
        , TextView labelFive
        , TextView labelSix
        , TextView labelSeven
        , View divider
    ) {
        // The view parameter, not the root field, goes to the superclass as the binding root, with
        // zero observable local fields.
        super(bindingComponent, view, 0);

        this.seekBarOne = seekBarOne;
        this.seekBarTwo = seekBarTwo;
        this.seekBarThree = seekBarThree;
        this.labelOne = labelOne;
        this.seekBarFour = seekBarFour;
        this.seekBarFive = seekBarFive;
        this.seekBarSix = seekBarSix;
        this.root = root;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.divider = divider;
    }
}
