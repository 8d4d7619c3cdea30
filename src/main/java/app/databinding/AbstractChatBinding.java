/*
 * Gives a chat screen's binding typed access to its header, the header's container, the message
 * list, the input container and a floating button image, all stored once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.module.chat.content.MessageChatRecycleView;
import com.obnotro.livchat.module.chat.header.MessageChatHeader;

public  abstract class AbstractChatBinding extends ViewDataBinding {
public final MessageChatHeader header;
public final RelativeLayout headerContainer;
public final MessageChatRecycleView chatList;
public final FrameLayout inputContainer;
public final ImageView fab;
	public AbstractChatBinding( DataBindingComponent bindingComponent,  View root, MessageChatHeader header, RelativeLayout headerContainer, MessageChatRecycleView chatList, FrameLayout inputContainer, ImageView fab){
        // Passing 0 local fields means no observable field of this binding is watched for changes.
        super(bindingComponent, root, 0);
        this.header = header;
        this.headerContainer = headerContainer;
        this.chatList = chatList;
        this.inputContainer = inputContainer;
        this.fab = fab;
	}
}
