package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.module.setting.about.AboutUsActivity;

public abstract class AboutUsBinding extends ViewDataBinding {

    public final TextView contentText;
    public final TextView titleText;

    /**
     * Set through setActivity; the subclass decides how it is used.
     */
    public AboutUsActivity activity;

    public AboutUsBinding(DataBindingComponent bindingComponent, View view, TextView textView, TextView textView2) {
        super(bindingComponent, view, 0);
        this.titleText = textView;
        this.contentText = textView2;
    }

    public abstract void setActivity(AboutUsActivity activity);
}
