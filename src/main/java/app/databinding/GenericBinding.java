package app.databinding;

import android.view.View;

import androidx.databinding.a_2;
import androidx.databinding.m_2;

/**
 * Declares no views of its own. It forwards localFieldCount and bindingComponent to m_2 unchanged,
 * and takes bindingComponent as a plain Object.
 */
public  final  class GenericBinding extends m_2  {

  public GenericBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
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
                mDirtyFlags = 1l;
        }
        X();
    }

     @Override
     public final boolean W(a_2 object, int fieldId) {
        return false;
    }

     @Override
     public final boolean a0(int variableId, Object variable) {
                return true;
        }

     @Override
     public final void b() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

   // dirty flag
   public  long mDirtyFlags;
}
