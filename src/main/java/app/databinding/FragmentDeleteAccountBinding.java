/*
 * Holds the delete-account page's seventeen views as final fields: title bar, back and delete
 * buttons, bottom container, labels, points, and the coin, gem and account-id texts. A concrete
 * subclass hands them in once through the constructor, after which the page can fill them in and
 * listen to them without id lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the delete-account page (fragment_delete_account) that its screen fills in and listens
 * to.
 */
public abstract class FragmentDeleteAccountBinding extends ViewDataBinding {

    public final ConstraintLayout titleBar;
    public final TextView deleteButton;
    public final ConstraintLayout bottomContainer;
    public final ImageView backButton;
    /**
     * The labels run first, second, then fourth to seventh; no third-label field exists in this
     * class.
     */
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final TextView sixthLabel;
    public final TextView seventhLabel;
    public final TextView coinsText;
    public final TextView gemsText;
    public final TextView accountIdText;
    public final TextView firstPoint;
    public final TextView secondPoint;
    public final TextView thirdPoint;
    public final TextView fourthPoint;

    /**
     * Arguments are matched by position, and most share the type TextView, so swapping two of them
     * still compiles but binds the wrong view to a field.
     */
    public FragmentDeleteAccountBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout titleBar, TextView deleteButton, ConstraintLayout bottomContainer, ImageView backButton, TextView firstLabel, TextView secondLabel, TextView fourthLabel, TextView fifthLabel, TextView sixthLabel, TextView seventhLabel, TextView coinsText, TextView gemsText, TextView accountIdText, TextView firstPoint, TextView secondPoint, TextView thirdPoint, TextView fourthPoint) {
        // Passing 0 means ViewDataBinding watches no observable fields for this page.
        super(bindingComponent, root, 0);
        this.titleBar = titleBar;
        this.deleteButton = deleteButton;
        this.bottomContainer = bottomContainer;
        this.backButton = backButton;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.coinsText = coinsText;
        this.gemsText = gemsText;
        this.accountIdText = accountIdText;
        this.firstPoint = firstPoint;
        this.secondPoint = secondPoint;
        this.thirdPoint = thirdPoint;
        this.fourthPoint = fourthPoint;
    }
}
