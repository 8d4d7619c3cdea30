package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public abstract class AvatarLabelBinding extends m_2 {

    public final View divider;

    public final RoundedImageView avatar;

    public final TextView label;

    public final TextView subtitle;

    /**
     * label comes before avatar and subtitle. label and subtitle are both TextView, so swapping
     * them compiles but binds the wrong views.
     */
    public AvatarLabelBinding(d_2 _bindingComponent, View _root, TextView label, RoundedImageView avatar,
                                 TextView subtitle, View divider) {
        super(_root, 0, _bindingComponent);
        this.label = label;
        this.avatar = avatar;
        this.subtitle = subtitle;
        this.divider = divider;
    }
}
