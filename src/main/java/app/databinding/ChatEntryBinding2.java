/*
 * Abstract binding base that holds four views of an entry row in final fields, plus a click
 * listener slot, and leaves setClickListener to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.module.activities.view.ChatEntryView;

public abstract class ChatEntryBinding2 extends androidx.databinding.ViewDataBinding {

    public final FrameLayout badgeFrame;
    public final TextView countView;
    public final ConstraintLayout rootLayout;
    public final ChatEntryView entryView;
    /**
     * Not assigned in this class, and it starts as null.
     */
    public View.OnClickListener mClickListener;

    public ChatEntryBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, ChatEntryView entryView, TextView countView, FrameLayout frameBadge, ConstraintLayout rootLayout) {
        // Zero observable local fields, so the library tracks no observables for this binding.
        super(bindingComponent, root, 0);
        this.entryView = entryView;
        this.countView = countView;
        this.badgeFrame = frameBadge;
        this.rootLayout = rootLayout;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
}
