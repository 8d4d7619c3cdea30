/*
 * Holds six view references of a header layout for a subclass to bind. Two constructors take the
 * same views in different orders and with different declared types, and each stores every one of
 * them into the matching final field. The 0 passed to the superclass means no observable fields
 * are watched.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ChatHeaderBinding2 extends androidx.databinding.ViewDataBinding {

    public final View headerView;
    public final View messageCount;
    public final View pointCount;
    public final TextView pointIcon;
    public final TextView channelIcon;
    public final TextView channelName;

    public ChatHeaderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root_, View headerView, LinearLayout messageCount, View pointCount, TextView pointIcon, TextView channelIcon, TextView channelName) {
        super(bindingComponent, root_, 0);
        this.headerView = headerView;
        this.messageCount = messageCount;
        this.pointCount = pointCount;
        this.pointIcon = pointIcon;
        this.channelIcon = channelIcon;
        this.channelName = channelName;
    }

    /**
     * Same fields as the constructor above, but the arguments come in another order: point icon
     * first and message count last.
     */
    public ChatHeaderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root_, TextView pointIcon, View headerView, TextView channelIcon, TextView channelName, ConstraintLayout pointCount, TextView messageCount) {
        super(bindingComponent, root_, 0);
        this.pointIcon = pointIcon;
        this.headerView = headerView;
        this.channelIcon = channelIcon;
        this.channelName = channelName;
        this.pointCount = pointCount;
        this.messageCount = messageCount;
    }

}
