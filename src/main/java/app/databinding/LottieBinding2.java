package app.databinding;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Has no id map. The only view is the animation view passed to the parent, and pending state is
 * the single flag that O() sets and b() clears.
 */
public final class LottieBinding2 extends LottieItemBinding {

  public long mDirtyFlags;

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

  public LottieBinding2(androidx.databinding.d_2 bindingComponent, View root,
      LottieAnimationView animationView) {
    super(bindingComponent, root, animationView);
  }
}
