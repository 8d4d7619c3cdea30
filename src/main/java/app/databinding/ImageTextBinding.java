package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

public abstract class ImageTextBinding extends m_2 {

    public final ImageView iconView;
    public final TextView labelText;

    public ImageTextBinding(d_2 bindingComponent, View root, ImageView iconView,
            TextView labelText) {
        super(root, 0, bindingComponent);
        this.iconView = iconView;
        this.labelText = labelText;
    }

}
