/*
 * Holds typed references to a profile-editing layout: two text inputs, four images, two
 * GradientStrokeView outlines and a counter text. It declares no variables and tracks no
 * observable fields, so nothing here updates those views.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.ui.widgets.GradientStrokeView;

public abstract class EditProfileBinding extends ViewDataBinding {

    public final EditText avatarInput;
    public final ImageView avatarView;
    public final ImageView backgroundView;
    public final ImageView backgroundsImg;
    public final ImageView close;
    public final EditText content;
    public final GradientStrokeView gradientStrokeView2;
    public final TextView numView;
    public final GradientStrokeView view16;

    /**
     * Parameters arrive in a different order from the fields. Several share a type (four
     * ImageViews, two EditTexts, two GradientStrokeViews), so a swapped argument compiles and
     * binds the wrong view.
     */
    public EditProfileBinding(DataBindingComponent bindingComponent, View root, EditText avatarInput, EditText content, ImageView backgroundsImg, ImageView avatarView, ImageView close, ImageView backgroundView, GradientStrokeView view16, GradientStrokeView gradientStrokeView2, TextView numView) {
        super(bindingComponent, root, 0);
        this.avatarInput = avatarInput;
        this.content = content;
        this.backgroundsImg = backgroundsImg;
        this.avatarView = avatarView;
        this.close = close;
        this.backgroundView = backgroundView;
        this.view16 = view16;
        this.gradientStrokeView2 = gradientStrokeView2;
        this.numView = numView;
    }

}
