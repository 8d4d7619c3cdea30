/*
 * Provides a view-less binding whose whole state is one dirty flag: invalidateAll sets it to 1 and
 * requests a rebind, hasPendingBindings reads it under the same lock, and executeBindings sets it
 * back to 0. The flag starts at 0, so a new instance reports nothing pending.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

/**
 * Declares no views of its own. It forwards localFieldCount and bindingComponent to ViewDataBinding unchanged,
 * and takes bindingComponent as a plain Object.
 */
public  final  class GenericBinding extends ViewDataBinding  {

  public GenericBinding(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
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

     /**
      * Even when localFieldCount is above zero, a reported field change is ignored and does not
      * dirty the binding.
      */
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
   public  long mDirtyFlags;
}
