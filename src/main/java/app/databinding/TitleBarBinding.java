package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotro.livchat.R;

/**
 * Holds no variables and observes nothing. The dirty flag is its only state.
 */
public final class TitleBarBinding extends GiftRowBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags;

  static {
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.iv_confirm, 3);
  }

  @Override
  public final boolean F() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void O() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    X();
  }

  @Override
  public final boolean W(androidx.databinding.a_2 sender, int fieldId) {
    return false;
  }

  @Override
  public final boolean a0(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final void b() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * Parameter names do not follow the mapped ids. They are passed through in the parent's order,
   * with the binding component last.
   */
  public TitleBarBinding(View root, ImageView imageView, LinearLayout linearLayout, TextView firstText,
      TextView secondText, androidx.databinding.d_2 bindingComponent) {
    super(root, imageView, linearLayout, firstText, secondText, bindingComponent);
  }
}
