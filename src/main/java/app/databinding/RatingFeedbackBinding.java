/*
 * Holds the rating dialog's thirteen views as final fields that a concrete subclass passes in
 * once, so the dialog reaches each one directly.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the rating dialog (rating_dialog): the feedback text, the close button, the five stars
 * and the texts.
 */
public abstract class RatingFeedbackBinding extends ViewDataBinding {

    /**
     * feedbackEdit is the only EditText here, the one view that takes typed input.
     */
    public final EditText feedbackEdit;
    public final ImageView closeButton;
    public final ImageView handImage;
    /**
     * The five stars are separate fields rather than an array, so code that walks them must name
     * each one, starOne to starFive.
     */
    public final ImageView starOne;
    public final ImageView starTwo;
    public final ImageView starThree;
    public final ImageView starFour;
    public final ImageView starFive;
    public final ImageView thumbImage;
    public final TextView emailText;
    public final TextView submitButton;
    public final TextView tapText;
    public final TextView titleText;

    /**
     * Arguments are positional and most share a type: swapping two ImageViews, such as two stars,
     * still compiles but binds the wrong view.
     */
    public RatingFeedbackBinding(DataBindingComponent bindingComponent, View root, EditText feedbackEdit, ImageView closeButton, ImageView handImage, ImageView starOne, ImageView starTwo, ImageView starThree, ImageView starFour, ImageView starFive, ImageView thumbImage, TextView emailText, TextView submitButton, TextView tapText, TextView titleText) {
        super(bindingComponent, root, 0);
        this.feedbackEdit = feedbackEdit;
        this.closeButton = closeButton;
        this.handImage = handImage;
        this.starOne = starOne;
        this.starTwo = starTwo;
        this.starThree = starThree;
        this.starFour = starFour;
        this.starFive = starFive;
        this.thumbImage = thumbImage;
        this.emailText = emailText;
        this.submitButton = submitButton;
        this.tapText = tapText;
        this.titleText = titleText;
    }
}
