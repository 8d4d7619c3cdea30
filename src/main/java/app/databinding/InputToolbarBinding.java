package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.ui.widgets.Toolbar;

public abstract class InputToolbarBinding extends ViewDataBinding {

    public final TextView actionText;
    public final EditText inputField;
    public final Toolbar toolbar;

    /**
     * Arguments arrive as editText, toolbar, textView, which is not field order; textView becomes
     * actionText.
     */
    public InputToolbarBinding(DataBindingComponent bindingComponent, View view, EditText editText, Toolbar toolbar, TextView textView) {
        super(bindingComponent, view, 1);
        this.inputField = editText;
        this.toolbar = toolbar;
        this.actionText = textView;
    }
}
