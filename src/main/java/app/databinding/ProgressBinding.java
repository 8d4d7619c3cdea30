package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

public abstract class ProgressBinding extends m_2 {

    public final LinearLayout contentLayout;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * The views map to fields in argument order; bindingComponent comes first.
     */
    public ProgressBinding(d_2 bindingComponent, View view,
            ProgressBar progressBar, TextView textView, TextView textView2, LinearLayout linearLayout) {
        super(view, 0, bindingComponent);
        this.progressBar = progressBar;
        this.titleText = textView;
        this.valueText = textView2;
        this.contentLayout = linearLayout;
    }
}
