/*
 * Adds flag handling to a sending-status binding that holds one ContentLoadingProgressBar. The
 * flag is the only state: invalidateAll raises it and requests a rebind, and executeBindings
 * lowers it without touching the progress bar, so showing or hiding the bar is not done here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

/**
 * The constructor never calls invalidateAll(), so mDirtyFlags keeps its default 0 and hasPendingBindings() reports false until
 * invalidateAll() runs.
 */
public  final  class SendingStatusBinding extends LoadingProgressBinding  {
  /**
   * Lists two ids, at slots 1 and 2; the constructor receives just the progress bar, as
   * mboundView1.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sending, 1);
    sViewsWithIds.put(R.id.send_failed, 2);
  }

  public SendingStatusBinding(DataBindingComponent bindingComponent, View root, ContentLoadingProgressBar mboundView1
) {
        super(bindingComponent, root, mboundView1
    );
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
      * No observable field is registered, so this callback has nothing to handle and answers
      * false.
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
