/*
 * Abstract binding holder for a message card built on a constraint layout, with an action row, a
 * footer row, and title and subtitle texts. The constructor takes the root layout first and stores
 * each view once.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractMessageActionBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView subtitleTv;

    /**
     * The LinearLayout pair and the TextView pair each share a type, so the compiler does not
     * check that action comes before footer or title before subtitle.
     */
    public AbstractMessageActionBinding(DataBindingComponent _bindingComponent, View _root, ConstraintLayout rootLayout, LinearLayout actionLayout, TextView titleTv, TextView subtitleTv, LinearLayout footerLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.actionLayout = actionLayout;
        this.titleTv = titleTv;
        this.subtitleTv = subtitleTv;
        this.footerLayout = footerLayout;
    }


}
