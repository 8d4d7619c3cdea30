/*
 * Binds an image resource, a visibility flag and a size onto an image button inside a frame. Each
 * value has its own dirty bit (0x1 image, 0x2 visible, 0x4 size) and 0x8 means rebind everything.
 * executeBindings() combines each bit with 0x8 to decide which view properties to write. Hiding
 * works by setting the container's height to 0, not by changing its visibility.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.support.mvvm.bindingadapter.ImageViewBindingAdapter;
import com.obnotro.livchat.support.mvvm.bindingadapter.ViewBindingAdapter;

public final class ImageButtonBinding extends ViewDataBinding {
  public final FrameLayout container;
  public final AppCompatImageButton button;

  public int mImageRes;
  public boolean mVisible;
  public int mSize;
  public long mDirtyFlags;

  public ImageButtonBinding(View root) {
    // Two slots: index 0 is the FrameLayout container, index 1 the button.
    this(root, ViewDataBinding.mapBindings(null, root, 2, null, null));
  }

  private ImageButtonBinding(View root, Object[] bindings) {
    super(null, root, 0);
    this.container = (FrameLayout) bindings[0];
    // All bits start set, and invalidateAll() below then replaces them with 0x8.
    mDirtyFlags = -1L;
    this.container.setTag(null);
    this.button = (AppCompatImageButton) bindings[1];
    this.button.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public final void setVisible(boolean visible) {
    this.mVisible = visible;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(30);
    requestRebind();
  }
  public final void setSize(int size) {
    this.mSize = size;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(52);
    requestRebind();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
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
    if (53 == variableId) {
      // The image resource has no setter, so this branch does the same store, flag, notify and
      // rebind steps inline. In every branch here, unboxing throws on null and the cast throws on
      // a wrong type.
      mImageRes = (Integer) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(53);
      requestRebind();
    }
    else if (30 == variableId) {
      setVisible((Boolean) variable);
    }
    else if (52 == variableId) {
      setSize((Integer) variable);
    }
    else {
      variableSet = false;
    }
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
    int imageRes = mImageRes;
    boolean visible = mVisible;
    int size = mSize;
    // 0xa is the visible bit plus the full-rebind bit.
    long visibleDirtyFlags = dirtyFlags & 0xaL;
    int containerVisibleInt0LayoutMatchParentLayoutWrapContent;

    // When visible, the container gets WRAP_CONTENT height; when hidden, it collapses to 0.
    if (visibleDirtyFlags != 0) {
      if (visibleDirtyFlags != 0) {
        if (visible) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }

        // read visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0
        containerVisibleInt0LayoutMatchParentLayoutWrapContent = ((visible) ? (ViewGroup.LayoutParams.WRAP_CONTENT) : (0));
    }
    else {
        // Never written to the view in this case, since the height is applied only under the same
        // 0xa mask.
        containerVisibleInt0LayoutMatchParentLayoutWrapContent = 0;
    }
    // 0xc is the size bit plus 0x8; size sets both height and width, so the button stays square.
    // Example: setSize(48) leaves bits 0x4, so only this block runs and the container height and
    // the image are not rewritten.
    long sizeDirtyFlags = dirtyFlags & 0xcL;
    if ((dirtyFlags & 0xaL) != 0) {
      ViewBindingAdapter.setLayoutHeight(this.container, containerVisibleInt0LayoutMatchParentLayoutWrapContent);
    }
    if (sizeDirtyFlags != 0) {
      ViewBindingAdapter.setLayoutHeight(this.button, size);
      ViewBindingAdapter.setLayoutWidth(this.button, size);
    }
    // 0x9 is the image bit plus 0x8.
    if ((dirtyFlags & 0x9L) != 0) {
      ImageViewBindingAdapter.setIamge(this.button, imageRes);
    }
  }
}
