/*
 * Binding-typed base fragment that adds nothing to BaseFragment2's lazy-loading,
 * visibility-tracked lifecycle.
 */
package app.fragment;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBindingFragment<T extends ViewDataBinding> extends BaseFragment2<T> {
}
