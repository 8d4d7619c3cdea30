/*
 * Abstract binding for an anchor card that exposes six views as final fields: avatar, badge, name
 * text, rounded cover, level text and description text. A subclass passes the views in and
 * implements setAnchor, the entry point for the AnchorInfo record that the layout shows.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public abstract class AnchorBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Holds an anchor record for the layout; nothing in this class reads or writes it.
     */
    public VCProto.AnchorInfo anchor;

    public final ImageView avatarView;
    public final ImageView badgeView;
    public final TextView nameText;
    public final RoundedImageView coverView;
    public final TextView levelText;
    public final TextView descText;

    public AnchorBinding(androidx.databinding.DataBindingComponent bind, View root, ImageView avatarView, ImageView badgeView,
                         TextView nameText, RoundedImageView coverView, TextView levelText,
                         TextView descText) {
        // No local observable fields are registered, so changes inside an AnchorInfo do not
        // trigger a rebind by themselves.
        super(bind, root, 0);
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.nameText = nameText;
        this.coverView = coverView;
        this.levelText = levelText;
        this.descText = descText;
    }

    public abstract void setAnchor(VCProto.AnchorInfo anchor);

}
