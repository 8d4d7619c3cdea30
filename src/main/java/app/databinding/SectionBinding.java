/*
 * Abstract binding for a section with a nested ButtonStateBinding header, a container, three text
 * views and three CharSequence values with abstract setters. It passes 1 as the observed-field
 * count, so ViewDataBinding keeps one slot for an observable.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SectionBinding extends ViewDataBinding {

    public final ButtonStateBinding headerView;
    public final LinearLayout container;
    public final TextView labelText;
    public final TextView hintText;
    public final TextView valueText;

    /**
     * The three texts start null; nothing in this class assigns them.
     */
    public CharSequence headerText;
    public CharSequence bodyText;
    public CharSequence footerText;

    public SectionBinding(DataBindingComponent bindingComponent, View view,
            ButtonStateBinding headerView, LinearLayout container, TextView labelText, TextView valueText, TextView hintText) {
        super(bindingComponent, view, 1);
        this.headerView = headerView;
        this.container = container;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
    }

    public abstract void setHeaderText(CharSequence headerText);

    public abstract void setBodyText(CharSequence bodyText);

    public abstract void setFooterText(CharSequence footerText);
}
