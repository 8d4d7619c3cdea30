/*
 * Gives access to a rounded avatar image, a name label and their ConstraintLayout parent.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public  abstract class AbstractRoundedAvatarBinding extends ViewDataBinding {
public final RoundedImageView avatar;
public final TextView nameView;
public final ConstraintLayout root;
	/**
	 * The layout root handed to ViewDataBinding is view; the root field is a separate
	 * ConstraintLayout, and getRoot() returns view.
	 */
	public AbstractRoundedAvatarBinding( DataBindingComponent bindingComponent,  View view, RoundedImageView avatar, TextView nameView, ConstraintLayout root){
        super(bindingComponent, view, 0);
        this.avatar = avatar;
        this.nameView = nameView;
        this.root = root;
	}
}
