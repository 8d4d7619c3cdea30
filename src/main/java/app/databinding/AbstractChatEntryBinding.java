/*
 * Binds a chat entry item, which is a ChatEntryView, a title, a frame container and the
 * ConstraintLayout that holds them, plus a click listener variable that subclasses apply through
 * setClickListener.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.module.activities.view.ChatEntryView;

public  abstract class AbstractChatEntryBinding extends ViewDataBinding {
  public android.view.View.OnClickListener clickListener;
  /**
   * Subclasses decide how the stored listener reaches the views, and nothing in this class reads
   * the field.
   */
  public abstract void setClickListener(android.view.View.OnClickListener clickListener);
public final ChatEntryView chatEntry;
public final TextView titleView;
public final FrameLayout container;
public final ConstraintLayout root;
	/**
	 * The library root is view; the root field is a separate ConstraintLayout reference, and
	 * getRoot() returns view rather than that field.
	 */
	public AbstractChatEntryBinding( DataBindingComponent bindingComponent,  View view, ChatEntryView chatEntry, TextView titleView, FrameLayout container, ConstraintLayout root){
        super(bindingComponent, view, 0);
        this.chatEntry = chatEntry;
        this.titleView = titleView;
        this.container = container;
        this.root = root;
	}
}
