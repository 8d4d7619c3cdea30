package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Fields are filled in parameter order, not by name. For example, imageLiveGift becomes inputField
 * and videoLiveHintText becomes divider.
 */
public abstract class InputBarBinding extends androidx.databinding.ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final EditText inputField;
    public final ImageView sendButton;
    public final ImageView emojiButton;
    public final View divider;

    public InputBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, ConstraintLayout view3, EditText imageLiveGift, ImageView sendMessageBtn, ImageView imageEmoji, View videoLiveHintText) {
        super(bindingComponent, root_, 0);
        this.rootLayout = view3;
        this.inputField = imageLiveGift;
        this.sendButton = sendMessageBtn;
        this.emojiButton = imageEmoji;
        this.divider = videoLiveHintText;
    }

}
