/*
 * Builds a title bar binding from an inflated FrameLayout. mapBindings gathers the root and three
 * text views into a four-slot array. The private constructor hands the texts to the parent, clears
 * the root's tag and attaches this binding to the root. invalidateAll then leaves one pending
 * rebind, which executeBindings resolves by resetting the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.R;

public  final  class TitleBarBinding3 extends TripleTextBinding2  {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_right, 2);
    sViewsWithIds.put(R.id.tv_left, 3);
  }

  public TitleBarBinding3(View root) {
        // The count 4 is the root plus the three ids.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

  private TitleBarBinding3(View root, Object[] bindings) {
        // Slots are passed in reverse id order, 3 (tv_left), 2 (tv_right), then 1 (tv_title), so
        // the parent receives tv_left first and tv_title last.
        super(null, root, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The initializer set every bit before this line runs; invalidateAll() replaces that with 1.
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
