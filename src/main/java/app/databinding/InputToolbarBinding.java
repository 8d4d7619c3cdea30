package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

import com.obnotro.livchat.ui.widgets.Toolbar;

public abstract class InputToolbarBinding extends m_2 {

    public final TextView actionText;
    public final EditText inputField;
    public final Toolbar toolbar;

    /**
     * Arguments arrive as editText, toolbar, textView, which is not field order; textView becomes
     * actionText.
     */
    public InputToolbarBinding(d_2 bindingComponent, View view, EditText editText, Toolbar toolbar, TextView textView) {
        super(view, 1, bindingComponent);
        this.inputField = editText;
        this.toolbar = toolbar;
        this.actionText = textView;
    }
}
