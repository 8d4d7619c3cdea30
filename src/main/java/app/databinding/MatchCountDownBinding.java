package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.R;

/**
 * Binding for a layout with no variables: executeBindings() only clears the dirty flag and never touches the
 * views.
 */
public final class MatchCountDownBinding extends CardLayoutBinding2
{
  public MatchCountDownBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout matchAnim, TextView tvCountDown)
  {
    super(bindingComponent, root, matchAnim, tvCountDown);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId)
  {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    // Returns true for every variable id, so a caller is never told that a variable was ignored.
    return true;
  }

  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      dirtyFlags = 0;
    }
  }

  /**
   * Only invalidateAll() sets this, and always to 1; executeBindings() resets it to 0.
   */
  public long dirtyFlags;

  public static final SparseIntArray viewIdToLayout = new SparseIntArray();
  static
  {
    viewIdToLayout.put(R.id.match_anim, 1);
    viewIdToLayout.put(R.id.tv_count_down, 2);
  }
}
