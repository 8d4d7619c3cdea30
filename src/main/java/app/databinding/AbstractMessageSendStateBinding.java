/*
 * Binds a voice message row, made of a frame container, the ConstraintLayout content, an avatar
 * image and a SendStateView, and keeps the VoiceMessage as the binding variable.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.message2.VoiceMessage;

import com.obnotro.livchat.module.chat.content.adapter.SendStateView;

public  abstract class AbstractMessageSendStateBinding extends ViewDataBinding {
  public VoiceMessage message;
  /**
   * Concrete subclasses define what setting the message does; nothing in this class reads the
   * field.
   */
  public abstract void setMessage(VoiceMessage message);
public final FrameLayout container;
public final ConstraintLayout content;
public final ImageView avatar;
public final SendStateView sendState;
	public AbstractMessageSendStateBinding( DataBindingComponent bindingComponent,  View root, FrameLayout container, ConstraintLayout content, ImageView avatar, SendStateView sendState){
        super(bindingComponent, root, 0);
        this.container = container;
        this.content = content;
        this.avatar = avatar;
        this.sendState = sendState;
	}
}
