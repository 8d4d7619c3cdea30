package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.module.setting.SettingActivity;

/**
 * Subclasses implement setActivity. The activity field starts null, and the text view is fixed at
 * construction.
 */
public abstract class SettingActivityBinding extends androidx.databinding.m_2 {
    public final TextView textView;
    public SettingActivity activity;

    public SettingActivityBinding(androidx.databinding.d_2 bindingComponent, View root, TextView textView) {
        super(root, 0, bindingComponent);
        this.textView = textView;
    }

    public abstract void setActivity(SettingActivity activity);
}
