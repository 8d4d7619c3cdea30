/*
 * Binds two ShadowLayout views inside a constraint layout so that each is nudged sideways by a
 * small dimension, mirrored for right-to-left. No variable or observed field drives it.
 * invalidateAll requests the pass, and executeBindings reads the direction from DeviceUtils each
 * time it runs, so a direction change shows only after another invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.DeviceUtils;
import com.ytjojo.shadowlayout.ShadowLayout;

/**
 * Shifts the two shadows horizontally according to layout direction. The translations are applied
 * only in executeBindings, while bit 1 is pending.
 */
public final class ShadowSlideBinding extends ViewDataBinding {

    @NonNull
    public final ShadowLayout leftShadow;
    @NonNull
    public final ShadowLayout rightShadow;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bit 1 is raised only by invalidateAll; nothing else in this class sets it.
     */
    public long dirtyFlags;
    public ShadowSlideBinding(DataBindingComponent bindingComponent, @NonNull View root,@NonNull ShadowLayout leftShadow,@NonNull ShadowLayout rightShadow,@NonNull ConstraintLayout rootCl) {
        // Zero local fields are observed, so nothing but invalidateAll marks this binding dirty.
        super(bindingComponent, root, 0);

        this.leftShadow = leftShadow;
        this.rightShadow = rightShadow;
        this.rootLayout = rootCl;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        // Copying and clearing under the lock means a concurrent invalidateAll sets a new bit for
        // the next pass rather than being wiped.
        long dirtyFlags;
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
        // The getBuildSdkInt() >= 11 check guards setTranslationX, which the platform added in API
        // 11.
        if ((dirtyFlags & 1) != 0 && (getBuildSdkInt() >= 11)) {
            // In left-to-right the left shadow moves by dp_2 and the right by dp_minus_2; in
            // right-to-left the two dimensions swap, so each shadow shifts the mirrored way.
            this.leftShadow.setTranslationX(DeviceUtils.isRtl() ? this.leftShadow.getResources().getDimension(R.dimen.dp_minus_2) : this.leftShadow.getResources().getDimension(R.dimen.dp_2)) ;
            this.rightShadow.setTranslationX(DeviceUtils.isRtl() ? this.rightShadow.getResources().getDimension(R.dimen.dp_2) : this.rightShadow.getResources().getDimension(R.dimen.dp_minus_2)) ;
        }
    }

}
