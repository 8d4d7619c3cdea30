/*
 * Base binding for a user row. It holds avatar, title, subtitle, time, count, badge and action
 * views in a LinearLayout, plus a User and a click listener, each declared with an abstract setter
 * for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import co.weldania.core.dao.User;

import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public abstract class UserItemBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The constructor sets neither field, so both start null.
     */
    public User mUser;
    public View.OnClickListener mClickListener;
    public final ImageView avatarView;
    public final LinearLayout container;
    public final TextView countView;
    public final RoundedImageView badgeView;
    public final TextView actionView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView timeView;

    /**
     * The arguments come in a different order from the field declarations, so views must be passed
     * by position as listed here.
     */
    public UserItemBinding(
        DataBindingComponent _bindingComponent,
        View _root,
        ImageView avatarView,
        TextView titleView,
        LinearLayout container,
        TextView subtitleView,
        TextView timeView,
        TextView countView,
        RoundedImageView badgeView,
        TextView actionView
    ) {
        // Zero observable local fields are registered.
        super(_bindingComponent, _root, 0);
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.container = container;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
        this.countView = countView;
        this.badgeView = badgeView;
        this.actionView = actionView;
    }

    public abstract void setUser(User user);

    public abstract void setClickListener(View.OnClickListener mClickListener);
}
