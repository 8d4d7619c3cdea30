/*
 * Abstract base holding the views of a profile card: an avatar, a rounded cover image, a
 * container, a recycler view and five text views. It passes zero observable fields to the parent.
 * Each view is kept in a final field set once by the constructor, so subclasses can reach the
 * views directly but cannot replace them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public abstract class ProfileBinding2 extends androidx.databinding.ViewDataBinding {

    public final ImageView avatar;

    public final LinearLayout container;

    public final RoundedImageView coverImage;

    public final TextView nameText;

    public final TextView ageText;

    public final RecyclerView recyclerView;

    public final TextView tagText;

    public final TextView descText;

    public final TextView countText;

    public ProfileBinding2(androidx.databinding.DataBindingComponent bc, View root, ImageView avatar,
            LinearLayout container, RoundedImageView coverImage, TextView nameText, TextView ageText,
            RecyclerView recyclerView, TextView tagText, TextView descText, TextView countText) {
        super(bc, root, 0);
        this.avatar = avatar;
        this.container = container;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.ageText = ageText;
        this.recyclerView = recyclerView;
        this.tagText = tagText;
        this.descText = descText;
        this.countText = countText;
    }
}
