/*
 * A fragment that inflates fragment_activity_container and does nothing on lazy load. Both
 * overrides are final, so subclasses cannot change them.
 */
package ui;

import com.obnotro.livchat.R;

import app.databinding.ConstraintRootBinding;
import app.fragment.BaseFragment2;

public class ContainerFragment extends BaseFragment2<ConstraintRootBinding> {
  @Override
  public final void tryLazyLoad() {
  }

  @Override
  public final int getLayoutId() {
    return R.layout.fragment_activity_container;
  }

}
