/*
 * Binds a user list item, made of a frame container, a rounded avatar, a name and a subtitle, and
 * keeps the User record as the binding variable for subclasses to apply.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.weldania.core.dao.User;

import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public  abstract class AbstractUserItemBinding extends ViewDataBinding {
  public User user;
  /**
   * Subclasses give this setter its effect; the field starts null until a user is set.
   */
  public abstract void setUser(User user);
public final FrameLayout container;
public final RoundedImageView avatar;
public final TextView nameView;
public final TextView subtitleView;
	public AbstractUserItemBinding( DataBindingComponent bindingComponent,  View root, FrameLayout container, RoundedImageView avatar, TextView nameView, TextView subtitleView){
        super(bindingComponent, root, 0);
        this.container = container;
        this.avatar = avatar;
        this.nameView = nameView;
        this.subtitleView = subtitleView;
	}
}
