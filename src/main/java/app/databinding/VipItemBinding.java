/*
 * Binds two flags from ToggleOptionsBinding onto an item with an image and a progress bar: the
 * second flag dims imageTwo to half alpha, and both flags together decide whether the progress bar
 * shows. The setters store mFirst or mSecond, set a dirty bit under the lock and request a rebind.
 * executeBindings() snapshots the bits and writes alpha and visibility only when their inputs
 * changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.R;

/**
 * Bits are 0x1 firstState, 0x2 secondState and 0x4 all. Inside executeBindings(), 0x20 is set when firstState is
 * false.
 */
public final class VipItemBinding extends ToggleOptionsBinding {
  public static final SparseIntArray sViewsWithIds;

  /**
   * The only view this class keeps itself; the other views are passed to the superclass.
   */
  public final ProgressBar progressBar;

  /**
   * The initializer runs after the superclass constructor returns, and the constructor's
   * invalidateAll() then replaces it with 0x4.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_name, 3);
    sViewsWithIds.put(R.id.tv_coins, 4);
    sViewsWithIds.put(R.id.iv_vip, 5);
    sViewsWithIds.put(R.id.iv_special, 6);
  }

  public VipItemBinding(View root) {
    // Seven slots: 0 is the root FrameLayout and 2 the progress bar, 3 to 6 come from
    // sViewsWithIds, and slot 1 goes to the superclass with them.
    this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
  }

  private VipItemBinding(View root, Object[] bindings) {
    super(null, root,
        (ImageView) bindings[6],
        (ImageView) bindings[1],
        (ImageView) bindings[5],
        (TextView) bindings[4],
        (TextView) bindings[3]);
    this.imageTwo.setTag(null);
    final FrameLayout container_ = (FrameLayout) bindings[0];
    container_.setTag(null);
    this.progressBar = (ProgressBar) bindings[2];
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    switch (variableId) {
        case 21 : {
            // Unboxing a null Boolean throws NullPointerException and a wrong type throws
            // ClassCastException; other ids return false.
            setFirstState((Boolean) variable);
            return true;
        }
        case 26 : {
            setSecondState((Boolean) variable);
            return true;
        }
        default:
            variableSet = false;
    };
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldIndex, Object localFieldId, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean firstState = mFirst;
    boolean secondState = mSecond;

    long bothDirtyFlags = dirtyFlags & 0x7L;
    // Mask 0x7 covers both state bits and the full-rebind bit.
    if (bothDirtyFlags != 0 && bothDirtyFlags != 0) {
        if (firstState) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
    }
    long secondStateDirtyFlags = dirtyFlags & 0x6L;
    float firstStateImageTwoAlphaImageTwoAlphaInt3F000000Float;
    if (secondStateDirtyFlags != 0) {
        if (secondStateDirtyFlags != 0) {
            if (secondState) {
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            if (secondState) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
        }
        // read secondState ? 0.5f : 1.0f
        firstStateImageTwoAlphaImageTwoAlphaInt3F000000Float = ((secondState) ? (0.5f) : (1.0f));
    }
    else {
        // Never applied, because setAlpha below runs under the same 0x6 mask.
        firstStateImageTwoAlphaImageTwoAlphaInt3F000000Float = 0.0f;
    }
    // Starts as GONE, which is what a true firstState leaves in place.
    int firstStateImageTwoAlphaInt0Int8 = View.GONE;
    int secondStateVisibility;
    if ((dirtyFlags & 0x20L) != 0) {
        if ((dirtyFlags & 0x6L) != 0) {
            if (secondState) {
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            if (secondState) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
        }
        // read secondState ? View.VISIBLE : View.GONE
        if (!secondState) {
            secondStateVisibility = View.GONE;
        }
        else {
            secondStateVisibility = View.VISIBLE;
        }
    }
    else {
        // Never reaches the view: secondStateVisibility is used only when firstState is false with
        // 0x7 bits set, and that is exactly when 0x20 was set above.
        secondStateVisibility = 0;
    }
    long visibilityDirtyFlags = dirtyFlags & 0x7L;
    if (visibilityDirtyFlags != 0) {
        // As a result, the progress bar is VISIBLE only when firstState is false and secondState
        // is true. Example: setFirstState(false) with secondState true leaves bits 0x1, 0x20 is
        // added, the visibility becomes VISIBLE, and alpha is left alone since 0x1 & 0x6 is 0.
        if (!firstState) {
            firstStateImageTwoAlphaInt0Int8 = secondStateVisibility;
        }
    }
    else {
        firstStateImageTwoAlphaInt0Int8 = 0;
    }
    // View.setAlpha exists only from API level 11, hence the build check.
    if ((dirtyFlags & 0x6L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
        this.imageTwo.setAlpha(firstStateImageTwoAlphaImageTwoAlphaInt3F000000Float);
    }
    if (visibilityDirtyFlags != 0) {
        this.progressBar.setVisibility(firstStateImageTwoAlphaInt0Int8);
    }
  }

  @Override
  public final void setFirstState(boolean firstState) {
    this.mFirst = firstState;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(21);
    requestRebind();
  }

  @Override
  public final void setSecondState(boolean secondState) {
    this.mSecond = secondState;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(26);
    requestRebind();
  }
}
