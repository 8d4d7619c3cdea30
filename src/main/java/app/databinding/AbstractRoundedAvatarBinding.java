package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.d_2;
import androidx.databinding.m_2;

import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public  abstract class AbstractRoundedAvatarBinding extends m_2 {
public final RoundedImageView avatar;
public final TextView nameView;
public final ConstraintLayout root;
	/**
	 * view goes to the superclass, while the root field keeps the ConstraintLayout passed
	 * separately. Nothing here ties the two together.
	 */
	public AbstractRoundedAvatarBinding( d_2 bindingComponent,  View view, RoundedImageView avatar, TextView nameView, ConstraintLayout root){
        super(view, 0, bindingComponent);
        this.avatar = avatar;
        this.nameView = nameView;
        this.root = root;
	}
}
