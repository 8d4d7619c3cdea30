package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.a_2;
import androidx.databinding.d_2;

import com.obnotro.livchat.R;

/**
 * The constructor never calls O(), so mDirtyFlags keeps its default 0 and F() reports false until
 * O() runs.
 */
public  final  class SendingStatusBinding extends LoadingProgressBinding  {
  /**
   * sending is slot 1 and send_failed slot 2. The constructor still receives just one progress
   * bar.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.IdRes.sending, 1);
    sViewsWithIds.put(R.IdRes.send_failed, 2);
  }

  public SendingStatusBinding(d_2 bindingComponent, View root, ContentLoadingProgressBar mboundView1
) {
        super(bindingComponent, root, mboundView1
    );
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
