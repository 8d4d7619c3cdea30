/*
 * Abstract binding for a profile layout with a rounded avatar, a toolbar and three UserItemView
 * rows. It also declares two variables, a FragmentHost presenter and a UserProfile, through the
 * abstract setters setPresenter and setProfile, with public fields to hold them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.ui.widgets.Toolbar;
import com.obnotro.livchat.ui.widgets.UserItemView;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

import profile.FragmentHost;

public abstract class ProfileBinding4 extends ViewDataBinding {

    public FragmentHost presenter;
    public UserProfile profile;

    public final RoundedImageView avatarView;

    public final Toolbar toolbar;

    public final UserItemView firstItem;
    public final UserItemView secondItem;
    public final UserItemView thirdItem;

    public ProfileBinding4(androidx.databinding.DataBindingComponent bind, View contentView, RoundedImageView avatarView,
                           Toolbar toolbar, UserItemView firstItem, UserItemView secondItem,
                           UserItemView thirdItem) {
        // The 1 reserves one local observable field slot, so a subclass can register one observed
        // object whose changes reach onFieldChange and can mark the binding dirty.
        super(bind, contentView, 1);
        this.avatarView = avatarView;
        this.toolbar = toolbar;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
    }

    public abstract void setPresenter(FragmentHost presenter);
    public abstract void setProfile(UserProfile profile);

}
