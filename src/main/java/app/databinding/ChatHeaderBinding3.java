package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

import com.obnotro.livchat.module.chat.header.MessageChatHeader;

/**
 * Abstract holder pairing the header container with the chat header view; both are set once at
 * construction.
 */
public abstract class ChatHeaderBinding3 extends m_2 {
	
	public final FrameLayout headerContainer;
	
	public final MessageChatHeader chatHeader;
	
	public ChatHeaderBinding3(d_2 parent, View root, FrameLayout headerContainer,
			MessageChatHeader chatHeader) {
		super(root, 0, parent);
		this.headerContainer = headerContainer;
		this.chatHeader = chatHeader;
	}
}
