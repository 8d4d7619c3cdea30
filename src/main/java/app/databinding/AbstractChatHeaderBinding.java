/*
 * Abstract data-binding holder that exposes a content frame and a chat header as final public
 * fields. The constructor assigns each one once and creates the base with zero observed local
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.module.chat.header.MessageChatHeader;

public abstract class AbstractChatHeaderBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final MessageChatHeader chatHeader;

    public AbstractChatHeaderBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout contentFrame, MessageChatHeader chatHeader) {
        super(_bindingComponent, _root, 0);
        this.contentFrame = contentFrame;
        this.chatHeader = chatHeader;
    }


}
