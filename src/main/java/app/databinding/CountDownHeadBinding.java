/*
 * Binds an avatar count-down header from two string variables, a name and an avatar URL. Each
 * setter stores its value, sets its dirty bit (1 for the name, 2 for the URL), announces the
 * property and requests a rebind. executeBindings() then reads and clears the bits under the lock.
 * It sends the URL to the image loader for avatarView and the name to statusText, each only when
 * its bit is set. setVariable() routes ids 42 and 23 to these setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.R.id;
import com.obnotro.livchat.support.mvvm.bindingadapter.ImageViewBindingAdapter;
import com.obnotro.livchat.ui.widgets.CircleCountDownView;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CountDownHeadBinding extends CountdownAvatarBinding {
    
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public CountDownHeadBinding(DataBindingComponent bindingComponent, View root, CircleCountDownView countDownBar, RoundedImageView userHead, LottieAnimationView lottieView, TextView remainTime, TextView countDownTxt) {
        // Only forwards the views and binding component. This constructor does not request a
        // binding itself.
        super(bindingComponent, root, countDownBar, userHead, lottieView, remainTime, countDownTxt);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 4 is inside both masks in executeBindings(), so a full rebind sets the text and loads the
            // image.
            this.mDirtyFlags = 4L;
        }
    
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object anotherBinding, int localBindingIndex) {
        return false;
    }
    
    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Any other id returns false. A value that is not a String makes the cast throw, while
        // null passes through.
        if(42 == variableId) {
            this.setName((String)value);
            return true;
        } else if(23 == variableId) {
            this.setAvatarUrl((String)value);
            return true;
        }
        
        return false;
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlag;
        synchronized(this) {
            // Reading and clearing the flags in one locked block keeps a bit set by a concurrent
            // setter for the next pass instead of losing it.
            dirtyFlag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    
        String name = this.mName;
        String avatarUrl = this.mAvatarUrl;
        // Mask 5 is the name bit (1) plus the full-rebind bit (4), and mask 6 is the URL bit (2)
        // plus 4. Flags of 2 load only the image, while 4 loads the image and also sets the text.
        long nameFlags = dirtyFlag & 5L;
        if((dirtyFlag & 6L) != 0L) {
            // Only the view and the URL are given to the loader; every other loader option is
            // passed as null.
            ImageViewBindingAdapter.loadImage(avatarView, avatarUrl, null, null, null, null, null, null, null);
        }

        if(nameFlags != 0L) {
            TextViewBindingAdapter.setText(statusText, name);
        }
    }
    
    @Override
    public final void setAvatarUrl(String avatarUrl) {
        this.mAvatarUrl = avatarUrl;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }
    
        // The id passed to notifyPropertyChanged is the same one setVariable() matches for this
        // property.
        this.notifyPropertyChanged(23);
        this.requestRebind();
    }
    
    @Override
    public final void setName(String name) {
        this.mName = name;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
    
        this.notifyPropertyChanged(42);
        this.requestRebind();
    }
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(id.lottie, 3);
        sViewsWithIds.put(id.fl_head, 4);
        sViewsWithIds.put(id.count_down, 5);
        sViewsWithIds.put(id.tv_des, 6);
    }
}
