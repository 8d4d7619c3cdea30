/*
 * Abstract binding for a matching screen that exposes twelve views set once by a subclass
 * constructor. They are an avatar, a MatchProgress, a content layout, an overlay, a close icon, a
 * button row, a marquee text and five plain text views. barContent is the only view field that is
 * not final. No variables or observed fields are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.ui.widgets.MarqueeTextView;
import com.obnotro.livchat.ui.widgets.MatchProgress;

public abstract class MatchingBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView avatarView;
    public final MatchProgress matchProgress;
    public final ConstraintLayout contentLayout;
    public final View overlayView;
    public final ImageView closeIcon;
    public final LinearLayout buttonRow;
    public final MarqueeTextView marqueeText;
    public final TextView statusText;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView tipText;
    public final TextView countText;
    /** The connecting bar (the layout's root), kept by the layout's binding after the constructor. */
    public View barContent;

    public MatchingBinding(androidx.databinding.DataBindingComponent bind, View root, ImageView avatarView, MatchProgress matchProgress,
                           ConstraintLayout contentLayout, View overlayView, ImageView closeIcon,
                           LinearLayout buttonRow, MarqueeTextView marqueeText, TextView statusText,
                           TextView nameText, TextView timeText, TextView tipText, TextView countText) {
        // No local observable fields are registered, so these views change only when other code
        // sets them.
        super(bind, root, 0);
        // Each parameter is stored one for one in declaration order; the root view is kept only by
        // the ViewDataBinding base class.
        this.avatarView = avatarView;
        this.matchProgress = matchProgress;
        this.contentLayout = contentLayout;
        this.overlayView = overlayView;
        this.closeIcon = closeIcon;
        this.buttonRow = buttonRow;
        this.marqueeText = marqueeText;
        this.statusText = statusText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.tipText = tipText;
        this.countText = countText;
    }

}
