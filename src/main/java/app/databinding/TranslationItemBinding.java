/*
 * Abstract binding for a translation list item: content and action rows, name, time and status
 * texts, a divider and a translation state view, all final and set in the constructor. It carries
 * one model field typed MatchURelationMessage but declares no setter for it, and it passes 0
 * observable fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.module.chat.content.adapter.TranslationStateView;

import app.chat.message2.MatchURelationMessage;

public abstract class TranslationItemBinding extends ViewDataBinding {

    /**
     * Public and not final, so other code can assign it directly; nothing here sets it.
     */
    public MatchURelationMessage mTranslationModel;
    public final LinearLayout contentLayout;
    public final LinearLayout actionLayout;
    public final TextView nameText;
    public final View divider;
    public final TextView timeText;
    public final TextView statusText;
    public final TranslationStateView translationState;

    public TranslationItemBinding(DataBindingComponent bindingComponent, View root, LinearLayout contentLayout,
            LinearLayout actionLayout, TextView nameText, View divider, TextView timeText,
            TextView statusText, TranslationStateView translationState) {
        super(bindingComponent, root, 0);
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.nameText = nameText;
        this.divider = divider;
        this.timeText = timeText;
        this.statusText = statusText;
        this.translationState = translationState;
    }
}
