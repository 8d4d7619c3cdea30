package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.d_2;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexTagsBinding extends androidx.databinding.m_2 {

    public final FlexboxLayout tagLayout;
    public final TextView secondText;
    public final TextView firstText;
    public final TextView thirdText;

    /**
     * Callers must pass tagLayout first, then first, second and third text, matching the fields of
     * the same names.
     */
    public FlexTagsBinding(
        d_2 _bindingComponent,
        View _root,
        FlexboxLayout tagLayout,
        TextView firstText,
        TextView secondText,
        TextView thirdText
    ) {
        super(_root, 0, _bindingComponent);
        this.tagLayout = tagLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
