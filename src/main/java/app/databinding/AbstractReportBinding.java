/*
 * Holds the report dialog's seven text views as final fields, handed in once by a concrete
 * subclass's constructor, so the screen reads them without looking them up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the report confirmation (dialog_star_info).
 */
public abstract class AbstractReportBinding extends ViewDataBinding {

    public final TextView belongText;
    public final TextView jidText;
    public final TextView reportText;
    public final TextView confirmButton;
    public final TextView confirmHintText;
    public final TextView okButton;
    public final TextView wrongButton;

    /**
     * Each argument is stored as given; a null view stays null in its field.
     */
    public AbstractReportBinding(DataBindingComponent bindingComponent, View root, TextView belongText, TextView jidText, TextView reportText, TextView confirmButton, TextView confirmHintText, TextView okButton, TextView wrongButton) {
        // The 0 tells ViewDataBinding that no observable fields are watched.
        super(bindingComponent, root, 0);
        this.belongText = belongText;
        this.jidText = jidText;
        this.reportText = reportText;
        this.confirmButton = confirmButton;
        this.confirmHintText = confirmHintText;
        this.okButton = okButton;
        this.wrongButton = wrongButton;
    }
}
