/*
 * Abstract base holding a header row's icon and three text views. Its constructor takes the root
 * first and the binding component last, then forwards them to the parent in the usual order with
 * zero observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemHeaderBinding2 extends androidx.databinding.ViewDataBinding {

    public final ImageView icon;

    public final TextView title;

    public final TextView subtitle;

    public final TextView extraText;

    public ItemHeaderBinding2(View root, ImageView icon, TextView title, TextView subtitle,
            TextView extraText, androidx.databinding.DataBindingComponent bc) {
        super(bc, root, 0);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.extraText = extraText;
    }
}
