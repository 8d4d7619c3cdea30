/*
 * Abstract data-binding holder for a message's send-state view and a status icon, plus a
 * SystemMessage field that the constructor leaves null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.obnotro.livchat.module.chat.content.adapter.SendStateView;

import app.chat.message2.SystemMessage;

public abstract class SendStateBinding2 extends androidx.databinding.ViewDataBinding {

    /**
     * Not assigned here; it stays null until other code sets it.
     */
    public SystemMessage dataHolder;
    public final SendStateView sendState;
    public final ImageView statusIcon;

    public SendStateBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, SendStateView sendState, ImageView statusIcon) {
        super(bindingComponent, root, 0);
        this.sendState = sendState;
        this.statusIcon = statusIcon;
    }

}
