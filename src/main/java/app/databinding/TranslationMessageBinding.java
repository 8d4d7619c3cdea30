/*
 * Abstract base for a chat message row that can show a translation, with two linear layouts, the
 * message text, a divider, time and status texts, and a TranslationStateView. Each view is a final
 * field set once in the constructor, and zero observable fields are passed to the parent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.message2.TranslatableMessage;

import com.obnotro.livchat.module.chat.content.adapter.TranslationStateView;

public abstract class TranslationMessageBinding extends androidx.databinding.ViewDataBinding {

    public final LinearLayout container;
    public final LinearLayout contentLayout;
    public final TextView textView;
    public final View divider;
    public final TextView timeText;
    public final TextView statusText;
    public final TranslationStateView translationStateView;
    /**
     * Message variable that this class never assigns, so it stays null until it is set from
     * elsewhere.
     */
    public TranslatableMessage state;

    public TranslationMessageBinding(androidx.databinding.DataBindingComponent bc, View root, LinearLayout container,
            LinearLayout contentLayout, TextView textView, View divider, TextView timeText,
            TextView statusText, TranslationStateView translationStateView) {
        super(bc, root, 0);
        this.container = container;
        this.contentLayout = contentLayout;
        this.textView = textView;
        this.divider = divider;
        this.timeText = timeText;
        this.statusText = statusText;
        this.translationStateView = translationStateView;
    }
}
