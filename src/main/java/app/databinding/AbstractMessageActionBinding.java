package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.d_2;
import androidx.databinding.m_2;

public abstract class AbstractMessageActionBinding extends m_2 {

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
     * Parameter order differs from field order: root layout first, then the action layout, title,
     * subtitle and footer. Callers must pass views in this order.
     */
    public AbstractMessageActionBinding(d_2 _bindingComponent, View _root, ConstraintLayout rootLayout, LinearLayout actionLayout, TextView titleTv, TextView subtitleTv, LinearLayout footerLayout) {
        super(_root, 0, _bindingComponent);
        this.rootLayout = rootLayout;
        this.actionLayout = actionLayout;
        this.titleTv = titleTv;
        this.subtitleTv = subtitleTv;
        this.footerLayout = footerLayout;
    }


}
