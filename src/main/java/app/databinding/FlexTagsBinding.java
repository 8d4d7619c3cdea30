/*
 * Keeps references to a FlexboxLayout and three text views for a tag row. The constructor takes
 * the text views as first, second and third, stores each under the matching name, and registers no
 * observable fields. Nothing here binds data.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexTagsBinding extends androidx.databinding.ViewDataBinding {

    public final FlexboxLayout tagLayout;
    public final TextView secondText;
    public final TextView firstText;
    public final TextView thirdText;

    public FlexTagsBinding(
        DataBindingComponent _bindingComponent,
        View _root,
        FlexboxLayout tagLayout,
        TextView firstText,
        TextView secondText,
        TextView thirdText
    ) {
        super(_bindingComponent, _root, 0);
        this.tagLayout = tagLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
