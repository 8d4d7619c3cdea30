package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.a_2;
import androidx.databinding.d_2;

import com.obnotro.livchat.R;

public final class RadioItemBinding3 extends RadioItemBinding2 {
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // tv_name is index 1 and radio is index 2, while the constructor takes radio first.
    viewIds.put(R.id.tv_name, 1);
    viewIds.put(R.id.radio, 2);
  }

  /**
   * Starts at 0; only O sets it, always to 1.
   */
  public long dirtyFlags;

  public RadioItemBinding3(d_2 bindingComponent, View root, RadioButton radio, TextView name) {
    super(bindingComponent, root, radio, name);
  }

  @Override
  public final boolean F() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void O() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    X();
  }

  @Override
  public final boolean W(a_2 observable, int fieldId) {
    return false;
  }

  @Override
  public final boolean a0(int variableId, Object variable) {
    // Every id is reported as set, and nothing is stored.
    return true;
  }

  @Override
  public final void b() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
