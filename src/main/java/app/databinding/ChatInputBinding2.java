/*
 * Abstract data-binding holder for a chat input bar, giving subclasses final references to its
 * text field, emoji and back buttons, four action icons, a Lottie animation and its toolbar and
 * record layouts.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.ui.widgets.EditTextWorkAround;

public abstract class ChatInputBinding2 extends androidx.databinding.ViewDataBinding {

    public final ImageView actionIcon1;
    public final ImageView actionIcon2;
    public final ImageView actionIcon3;
    public final ImageView actionIcon4;
    public final LottieAnimationView animationView;
    public final ImageView backButton;
    public final View divider;
    public final ImageView emojiButton;
    public final EditTextWorkAround inputEdit;
    public final ConstraintLayout recordLayout;
    public final ConstraintLayout toolbarLayout;

    /**
     * Parameters come in a different order from the fields: toolbarLayout is second, and
     * actionIcon2 to actionIcon4 come last, after backButton. Since most parameters are ImageViews
     * or ConstraintLayouts, passing them in field order would still compile but wire the wrong
     * views.
     */
    public ChatInputBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView actionIcon1, ConstraintLayout toolbarLayout, EditTextWorkAround inputEdit, View divider, ImageView emojiButton, LottieAnimationView animationView, ConstraintLayout recordLayout, ImageView backButton, ImageView actionIcon2, ImageView actionIcon3, ImageView actionIcon4) {
        super(bindingComponent, root, 0);
        this.actionIcon1 = actionIcon1;
        this.actionIcon2 = actionIcon2;
        this.actionIcon3 = actionIcon3;
        this.actionIcon4 = actionIcon4;
        this.animationView = animationView;
        this.backButton = backButton;
        this.divider = divider;
        this.emojiButton = emojiButton;
        this.inputEdit = inputEdit;
        this.recordLayout = recordLayout;
        this.toolbarLayout = toolbarLayout;
    }

}
