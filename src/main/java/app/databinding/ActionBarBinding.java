package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class ActionBarBinding extends androidx.databinding.m_2 {

    /**
     * Not set by the constructor, so it is null until assigned.
     */
    public View.OnClickListener clickListener;

    public final TextView titleText;
    public final FrameLayout actionContainer;
    public final TextView actionText;

    /**
     * titleText and actionText are both TextView; swapping them compiles but binds the wrong view.
     */
    public ActionBarBinding(androidx.databinding.d_2 bind, View root, TextView titleText, FrameLayout actionContainer, TextView actionText) {
        super(root, 0, bind);
        this.titleText = titleText;
        this.actionContainer = actionContainer;
        this.actionText = actionText;
    }

    public abstract void setClickHandler(View.OnClickListener handlers);

}
