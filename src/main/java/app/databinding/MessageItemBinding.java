/*
 * Abstract binding base for a message item that keeps eight views in public final fields and has a
 * mutable item field for a TranslatableMessage. Two parameters are stored under other names:
 * sendText goes to tvContent and topDivider to divider. No observable fields are registered, and
 * nothing in this class reads or writes item.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotro.livchat.module.chat.content.adapter.SendStateView;
import com.obnotro.livchat.module.chat.content.adapter.TranslationStateView;

import app.chat.message2.TranslatableMessage;

public abstract class MessageItemBinding extends androidx.databinding.ViewDataBinding  {

    public final LinearLayout llLeft;
    public final LinearLayout llRight;
    public final TextView tvTime;
    public final SendStateView sendState;
    public final TextView tvContent;
    public final View divider;
    public final TextView tvName;
    public final TranslationStateView translationState;

    public MessageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayout llLeft, LinearLayout llRight, TextView tvTime, SendStateView sendState, TextView sendText, View topDivider, TextView tvName, TranslationStateView translationState) {
        super(bindingComponent, root, 0);
        this.llLeft = llLeft;
        this.llRight = llRight;
        this.tvTime = tvTime;
        this.sendState = sendState;
        this.tvContent = sendText;
        this.divider = topDivider;
        this.tvName = tvName;
        this.translationState = translationState;
    }

    public TranslatableMessage item;
}
