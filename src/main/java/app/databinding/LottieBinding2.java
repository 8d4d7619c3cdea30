package app.databinding;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Has no id map. The only view is the animation view passed to the parent, and pending state is
 * the single flag that invalidateAll() sets and executeBindings() clears.
 */
public final class LottieBinding2 extends LottieItemBinding {

  public long mDirtyFlags;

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
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object sender, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  public LottieBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
      LottieAnimationView animationView) {
    super(bindingComponent, root, animationView);
  }
}
