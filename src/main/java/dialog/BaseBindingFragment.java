/*
 * Base class for data-binding dialog fragments. onCreateView applies the dialog window settings,
 * inflates the subclass's layout with no parent, stores the result in binding and then calls
 * initViews. Subclasses can therefore rely on binding only from initViews onward.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.module.live.fragment.LiveDialogFragment;

public abstract class BaseBindingFragment<T extends ViewDataBinding> extends LiveDialogFragment {
    public ViewDataBinding binding;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.applyDialogWindow();
        this.binding = DataBindingUtil.inflate(inflater, this.getLayoutId(), (ViewGroup) null, false);
        this.initViews();
        return this.binding.getRoot();
    }
}
