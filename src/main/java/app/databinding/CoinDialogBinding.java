package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.a_2;
import androidx.databinding.d_2;

import com.obnotro.livchat.R;

/**
 * Unlike most bindings here, bindingComponent is the last parameter, and it is forwarded last to
 * QuadTextBinding2 too.
 */
public  final  class CoinDialogBinding extends QuadTextBinding2  {
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slots run iv_close 1, tv_content 2, tv_get_coin 3, btn_vip 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.IdRes.iv_close, 1);
    sViewsWithIds.put(R.IdRes.tv_content, 2);
    sViewsWithIds.put(R.IdRes.tv_get_coin, 3);
    sViewsWithIds.put(R.IdRes.btn_vip, 4);
  }

  public CoinDialogBinding(View root, ImageView mboundView0, TextView mboundView1, TextView mboundView2, TextView mboundView3, d_2 bindingComponent
) {
        super(root, mboundView0, mboundView1, mboundView2, mboundView3, bindingComponent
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
