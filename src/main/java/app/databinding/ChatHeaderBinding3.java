/*
 * Abstract binding exposing a frame container and the chat header view inside it; the 0 passed to
 * the base constructor reserves no observable field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.module.chat.header.MessageChatHeader;

public abstract class ChatHeaderBinding3 extends ViewDataBinding {
	
	public final FrameLayout headerContainer;
	
	public final MessageChatHeader chatHeader;
	
	public ChatHeaderBinding3(DataBindingComponent parent, View root, FrameLayout headerContainer,
			MessageChatHeader chatHeader) {
		super(parent, root, 0);
		this.headerContainer = headerContainer;
		this.chatHeader = chatHeader;
	}
}
