package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.a_2;
import androidx.databinding.d_2;
import androidx.databinding.m_2;

import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.DeviceUtils;
import com.ytjojo.shadowlayout.ShadowLayout;

/**
 * Shifts the two shadows horizontally according to layout direction. The translations are applied
 * only in b, while bit 1 is pending.
 */
public final class ShadowSlideBinding extends m_2 {

    @NonNull
    public final ShadowLayout leftShadow;
    @NonNull
    public final ShadowLayout rightShadow;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bit 1 is raised only by O; nothing else in this class sets it.
     */
    public long dirtyFlags;
    public ShadowSlideBinding(d_2 bindingComponent, @NonNull View root,@NonNull ShadowLayout leftShadow,@NonNull ShadowLayout rightShadow,@NonNull ConstraintLayout rootCl) {
        super(root, 0, bindingComponent);

        this.leftShadow = leftShadow;
        this.rightShadow = rightShadow;
        this.rootLayout = rootCl;
    }

    @Override
    public final boolean F() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void O() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        X();
    }

    @Override
    public final boolean W(a_2 object, int fieldId) {
        return false;
    }

    @Override
    public final boolean a0(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final void b() {
        long dirtyFlags;
        // Read and reset under the lock, so a flag raised during the pass is kept for the next
        // one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        long rtl = dirtyFlags & 1;
        if(rtl != 0){
            if(rtl != 0){
                if (DeviceUtils.isRtl()) {
                    dirtyFlags|= 20;
                }else {
                    dirtyFlags|= 10;
                }
            }
        }
        if ((dirtyFlags & 1) != 0 && (o >= 11)) {
            // In RTL the left shadow gets dp_minus_2 and the right gets dp_2; left-to-right swaps
            // them. Either way the two shadows shift in opposite directions.
            this.leftShadow.setTranslationX(DeviceUtils.isRtl() ? this.leftShadow.getResources().getDimension(R.dimen.dp_minus_2) : this.leftShadow.getResources().getDimension(R.dimen.dp_2)) ;
            this.rightShadow.setTranslationX(DeviceUtils.isRtl() ? this.rightShadow.getResources().getDimension(R.dimen.dp_2) : this.rightShadow.getResources().getDimension(R.dimen.dp_minus_2)) ;
        }
    }

}
