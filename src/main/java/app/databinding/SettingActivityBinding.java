/*
 * Holds one text view from the inflated root and a settings activity reference. Subclasses
 * implement setActivity, and the base tracks no observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.module.setting.SettingActivity;

public abstract class SettingActivityBinding extends androidx.databinding.ViewDataBinding {
    public final TextView textView;
    public SettingActivity activity;

    public SettingActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, 0);
        this.textView = textView;
    }

    public abstract void setActivity(SettingActivity activity);
}
