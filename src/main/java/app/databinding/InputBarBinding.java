package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Fields are filled in parameter order, not by name. For example, imageLiveGift becomes inputField
 * and videoLiveHintText becomes divider.
 */
public abstract class InputBarBinding extends androidx.databinding.m_2 {

    public final ConstraintLayout rootLayout;
    public final EditText inputField;
    public final ImageView sendButton;
    public final ImageView emojiButton;
    public final View divider;

    public InputBarBinding(androidx.databinding.d_2 bindingComponent, View root_, ConstraintLayout view3, EditText imageLiveGift, ImageView sendMessageBtn, ImageView imageEmoji, View videoLiveHintText) {
        super(root_, 0, bindingComponent);
        this.rootLayout = view3;
        this.inputField = imageLiveGift;
        this.sendButton = sendMessageBtn;
        this.emojiButton = imageEmoji;
        this.divider = videoLiveHintText;
    }

}
