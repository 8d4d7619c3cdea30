package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.d_2;
import androidx.databinding.m_2;

import com.obnotro.livchat.module.chat.header.MessageChatHeader;

public abstract class AbstractChatHeaderBinding extends m_2 {

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final MessageChatHeader chatHeader;

    public AbstractChatHeaderBinding(d_2 _bindingComponent, View _root, FrameLayout contentFrame, MessageChatHeader chatHeader) {
        super(_root, 0, _bindingComponent);
        this.contentFrame = contentFrame;
        this.chatHeader = chatHeader;
    }


}
