package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

import com.obnotro.livchat.module.setting.about.AboutUsActivity;

public abstract class AboutUsBinding extends m_2 {

    public final TextView contentText;
    public final TextView titleText;

    /**
     * Set through setActivity; the subclass decides how it is used.
     */
    public AboutUsActivity activity;

    public AboutUsBinding(d_2 bindingComponent, View view, TextView textView, TextView textView2) {
        super(view, 0, bindingComponent);
        this.titleText = textView;
        this.contentText = textView2;
    }

    public abstract void setActivity(AboutUsActivity activity);
}
