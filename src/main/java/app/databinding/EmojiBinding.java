/*
 * Builds an emoji binding from an inflated row. ViewDataBinding.mapBindings gathers the
 * LinearLayout root and the one image that has an id into a two-slot array. The private
 * constructor stores the image, clears the root's tag and tags the root with this binding. The
 * binding then reports pending work until executeBindings resets the flag to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.R;

public  final  class EmojiBinding extends AbstractEmojiBinding  {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_emoji, 1);
  }

  public EmojiBinding(View root) {
        // The count 2 covers the root in slot 0 and the emoji image in slot 1.
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, sViewsWithIds));
    }

  private EmojiBinding(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        // setRootTag lets the library find this binding again from its root view.
        setRootTag(root);
        // The all-bits initializer has already run, so invalidateAll() here leaves the flags at exactly 1.
        invalidateAll();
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
     public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1l;
        }
        requestRebind();
    }

     @Override
     public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

     @Override
     public final boolean setVariable(int variableId, Object variable) {
                return true;
        }

     @Override
     public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

   // dirty flag
   public  long mDirtyFlags = 0xffffffffffffffffl;
}
