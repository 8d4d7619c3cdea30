/*
 * Abstract binding for a profile header. It stores the frame, two side LinearLayouts, a spacer,
 * the name, age, country and status texts, and a divider exactly as the caller passes them. No
 * values are bound here. The fields are final, so the view references never change after
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileHeaderBinding extends ViewDataBinding
{

    public final TextView ageText;

    public final TextView countryText;

    public final TextView nameText;

    public final LinearLayout leftLayout;

    public final LinearLayout rightLayout;

    public final Space spacer;

    public final TextView statusText;

    public final FrameLayout frameLayout;

    public final View divider;

    public ProfileHeaderBinding(DataBindingComponent bindingComponent, View root, FrameLayout frameLayout,
            LinearLayout leftLayout, LinearLayout rightLayout, Space spacer, TextView nameText,
            TextView ageText, TextView countryText, TextView statusText, View divider)
    {
        // Registers zero observed local fields. The four TextView parameters share a type, so
        // callers must pass them in declared order.
        super(bindingComponent, root, 0);
        this.frameLayout = frameLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.spacer = spacer;
        this.nameText = nameText;
        this.ageText = ageText;
        this.countryText = countryText;
        this.statusText = statusText;
        this.divider = divider;
    }
}
