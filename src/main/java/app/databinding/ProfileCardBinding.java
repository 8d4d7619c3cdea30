/*
 * Abstract binding for a profile card with final fields for an avatar image, a frame, a layout and
 * two text views. It also has a mutable profileData, and subclasses implement setProfileData for
 * it. Zero observed fields are passed to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.message2.MediaMessage;

public abstract class ProfileCardBinding extends ViewDataBinding {

    /**
     * Not assigned in this class, so it stays null until a setter runs.
     */
    public MediaMessage profileData;

    public final ImageView avatarImage;
    public final FrameLayout frameContainer;
    public final ConstraintLayout cardLayout;
    public final TextView nameText;
    public final TextView statusText;

    public ProfileCardBinding(DataBindingComponent bindingComponent, View view,
            TextView nameText, FrameLayout frameContainer, ConstraintLayout cardLayout, ImageView avatarImage,
            TextView statusText) {
        super(bindingComponent, view, 0);
        this.nameText = nameText;
        this.frameContainer = frameContainer;
        this.cardLayout = cardLayout;
        this.avatarImage = avatarImage;
        this.statusText = statusText;
    }

    public abstract void setProfileData(MediaMessage profileData);
}
