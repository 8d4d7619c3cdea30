/*
 * Turns the sticker flags and material into the cell's look. Locked sets the background, new sets
 * the cover alpha, and the material's thumbUrl sets the cover image. Hot and new set the
 * selectedIcon and loadingBar visibility, free and recommended set vipIcon's visibility, and free
 * sets vipIcon's drawable. Setters and setVariable() mark bits and request a rebind.
 * executeBindings() takes and clears the bits under the lock, derives values only for views whose
 * masks match, and then applies them. The constructor maps the views itself and ends with
 * invalidateAll(), so the first pass updates every view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.R;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.support.mvvm.bindingadapter.ImageViewBindingAdapter;
import com.obnotro.livchat.support.mvvm.utility.ImageHelper;
import com.obnotro.livchat.support.mvvm.utility.ImageSize;

import androidx.core.content.ContextCompat;
import androidx.databinding.adapters.ViewBindingAdapter;

/**
 * Binds one sticker grid cell from six variables. Each variable owns one bit of mDirtyFlags: 1
 * locked, 2 new, 4 hot, 8 free, 16 material and 32 recommended. Bit 64 means rebind everything.
 * Bits 128 and above are set only on the local copy inside executeBindings() and are dropped when it returns.
 */
public final class StickerItemBinding extends AbstractMaterialBinding {
    
    /**
     * Setters OR their bit in under the lock. executeBindings() copies the value and zeroes it
     * under the same lock, so bits from several setters build up until the next pass.
     */
    public long mDirtyFlags;
    
    public final FrameLayout rootLayout;
    
    public final AppCompatImageView coverImage;
    public final AppCompatImageView selectedIcon;
    public final AppCompatImageView vipIcon;
    public final ProgressBar loadingBar;
    
    public StickerItemBinding(View root) {
        super(root, 0, null);
        // -1 is replaced by 64 when invalidateAll() runs at the end of this constructor.
        this.mDirtyFlags = -1;
        // Maps five slots with no id map. Slot 0 is the root and slots 1 to 4 hold the views cast
        // below; a view of another type fails its cast.
        Object[] bindings = AbstractMaterialBinding.mapBindings(null, root, 5, null, null);
        this.rootLayout = (FrameLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage = (AppCompatImageView)bindings[1];
        this.coverImage.setTag(null);
        this.selectedIcon = (AppCompatImageView)bindings[2];
        this.selectedIcon.setTag(null);
        this.vipIcon = (AppCompatImageView)bindings[3];
        this.vipIcon.setTag(null);
        this.loadingBar = (ProgressBar)bindings[4];
        this.loadingBar.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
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
            // This assigns rather than ORs. 64 alone reaches every view in executeBindings(), because every mask
            // there (65, 66, 70, 72, 80, 104) contains it.
            this.mDirtyFlags = 64L;
        }
    
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object anotherBinding, int localBindingIndex) {
        return false;
    }
    
    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Ids 29, 26, 21, 43 and 22 go through the boolean setters, id 36 sets the material
        // inline, and any other id returns false. A null Boolean throws NullPointerException when
        // it is unboxed for a setter.
        if(29 == variableId) {
            this.setLocked((Boolean)value);
            return true;
        } else if(26 == variableId) {
            this.setNew((Boolean)value);
            return true;
        } else if(21 == variableId) {
            this.setHot((Boolean)value);
            return true;
        } else if(43 == variableId) {
            this.setFree((Boolean)value);
            return true;
        } else if(36 == variableId) {
            // Follows the same store, mark, notify and rebind steps as the setters, using bit 16.
            this.mMaterial = (VCProto.Material) value;
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }
    
            this.notifyPropertyChanged(36);
            this.requestRebind();
            return true;
        } else if(22 == variableId) {
            this.setRecommended((Boolean)value);
            return true;
        }
        
        return false;
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlag;
        synchronized(this) {
            // Taking a snapshot and then clearing means a setter that runs after this block marks
            // the next pass instead of being lost.
            dirtyFlag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    
        boolean locked = this.mIsLocked;
        boolean isNew = this.mIsNew;
        boolean isHot = this.mIsHot;
        boolean isFree = this.mIsFree;
        VCProto.Material material = this.mMaterial;
        boolean isRecommended = this.mIsRecommended;
        Drawable mLocked = null;
        String thumbUrl = null;
        float bgAlpha = 0.0F;
        int payIcon = 0;
        // Mask 65 is locked (1) plus full rebind (64). Locked picks the selected background
        // drawable, and otherwise the transparent one.
        long bindingFlags = dirtyFlag & 65L;
        if(bindingFlags != 0L) {
            if(bindingFlags != 0L) {
                dirtyFlag |= (locked) ? 262144L : 131072L;
            }
          
            mLocked = ContextCompat.getDrawable(rootLayout.getContext(), (locked) ? R.drawable.filter_item_selected_bg : R.drawable.transparent_bg);
        }
        
        long newFlags = dirtyFlag & 66L;
        if(newFlags != 0L) {
            if(newFlags != 0L) {
                if(isNew) {
                    dirtyFlag |= 256L;
                } else {
                    dirtyFlag |= 128L;
                }
            }
    
            if((dirtyFlag & 32768L) != 0L) {
                if(isNew) {
                    dirtyFlag |= 1024L;
                } else {
                    dirtyFlag |= 512L;
                }
            }
    
            if((dirtyFlag & 2097152L) != 0L) {
                if(isNew) {
                    dirtyFlag |= 16777216L;
                } else {
                    dirtyFlag |= 8388608L;
                }
            }
    
            // A new sticker's cover is drawn at half opacity. For example, setNew(true) sets bit
            // 2, so mask 66 matches and the alpha becomes 0.5.
            bgAlpha = (isNew) ? 0.5F : 1.0F;
        }
        
        // Mask 70 covers new, hot and full rebind. When the sticker is not hot, 2129920 adds bits
        // 32768 and 2097152, which the block at the visibility step reads to split the two views
        // by isNew.
        long hotFlags = dirtyFlag & 70L;
        if(hotFlags != 0L && hotFlags != 0L) {
            if(isHot) {
                dirtyFlag |= 4259840L;
            } else {
                dirtyFlag |= 2129920L;
            }
        }

        if((dirtyFlag & 72L) != 0L) {
            if((dirtyFlag & 2048L) != 0L) {
                if(isFree) {
                    dirtyFlag |= 16384L;
                } else {
                    dirtyFlag |= 8192L;
                }
            }

            if((dirtyFlag & 72L) != 0L) {
                if(isFree) {
                    dirtyFlag |= 1048576L;
                } else {
                    dirtyFlag |= 524288L;
                }
            }

            // Mask 72 is free (8) plus full rebind. Free chooses ic_sticker_vip and otherwise
            // lable_sound, and the choice is applied to vipIcon at the end.
            payIcon = (isFree) ? R.drawable.ic_sticker_vip : R.drawable.lable_sound;
        }
    
        // Mask 80 is material (16) plus full rebind. A null material leaves thumbUrl null, and
        // that null URL still goes to the loader.
        if((dirtyFlag & 80L) != 0L && material != null) {
            thumbUrl = material.thumbUrl;
        }
    
        // Mask 104 covers free, recommended and full rebind. Bit 2048 marks the not-recommended
        // case, in which vipIcon's visibility follows isFree.
        long recommendFlags = dirtyFlag & 104L;
        if(recommendFlags != 0L && recommendFlags != 0L) {
            if(isRecommended) {
                dirtyFlag |= 4096L;
            } else {
                dirtyFlag |= 2048L;
            }
        }
    
        int selectedVisibility = 0;
        int loadingVisibility = 0;
        if((dirtyFlag & 2129920L) != 0L) {
            if((dirtyFlag & 66L) != 0L) {
                if(isNew) {
                    dirtyFlag |= 256L;
                } else {
                    dirtyFlag |= 128L;
                }
            }
    
            if((dirtyFlag & 32768L) != 0L) {
                if(isNew) {
                    dirtyFlag |= 1024L;
                } else {
                    dirtyFlag |= 512L;
                }
            }
    
            if((dirtyFlag & 2097152L) != 0L) {
                if(isNew) {
                    dirtyFlag |= 16777216L;
                } else {
                    dirtyFlag |= 8388608L;
                }
            }
    
            // 8 is View.GONE and 0 is View.VISIBLE. When the sticker is not hot and is new,
            // selectedIcon is hidden and loadingBar is shown. When it is not hot and not new, the
            // reverse happens.
            selectedVisibility = ((dirtyFlag & 32768L) == 0L || !isNew) ? 0 : 8;
            loadingVisibility = ((dirtyFlag & 2097152L) == 0L || isNew) ? 0 : 8;
        }
    
        long freeFlags = dirtyFlag & 2048L;
        int vipVisibility = 0;
        if(freeFlags != 0L) {
            if(freeFlags != 0L) {
                if(isFree) {
                    dirtyFlag |= 16384L;
                } else {
                    dirtyFlag |= 8192L;
                }
            }
    
            if((dirtyFlag & 72L) != 0L) {
                if(isFree) {
                    dirtyFlag |= 1048576L;
                } else {
                    dirtyFlag |= 524288L;
                }
            }
    
            vipVisibility = (isFree) ? 0 : 8;
        }
    
        long vipFlags = dirtyFlag & 104L;
        // Whenever this pass updates vipIcon, a recommended sticker shows it whatever isFree is.
        if(vipFlags == 0L || isRecommended) {
            vipVisibility = 0;
        }

        long hotVisibilityFlags = dirtyFlag & 70L;
        // Hot hides both selectedIcon and loadingBar. For example, setHot(false) with isNew true
        // gives flags 4, which sets bits 32768 and 2097152. selectedVisibility becomes 8 and
        // loadingVisibility stays 0, and only these two views change.
        if(hotVisibilityFlags != 0L) {
            if(isHot) {
                selectedVisibility = 8;
            }
    
            if(isHot) {
                loadingVisibility = 8;
            }
        } else {
            loadingVisibility = 0;
            selectedVisibility = 0;
        }
    
        if((dirtyFlag & 65L) != 0L) {
            ViewBindingAdapter.setBackground(rootLayout, mLocked);
        }
    
        // View.setAlpha exists from API 11, so the alpha is skipped on older build targets.
        if((dirtyFlag & 66L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            coverImage.setAlpha(bgAlpha);
        }
    
        if((dirtyFlag & 80L) != 0L) {
            // Passes the sticker placeholder drawable and a minimum size from
            // ImageHelper.getFilterItemSize() to the loader; the other options are null.
            ImageViewBindingAdapter.loadImage(coverImage, thumbUrl, ContextCompat.getDrawable(coverImage.getContext(), R.drawable.ic_sticker_placeholder), null, ImageSize.createAtLeastSize(ImageHelper.getFilterItemSize()), null, null, null, null);
        }
    
        if(hotVisibilityFlags != 0L) {
            selectedIcon.setVisibility(selectedVisibility);
            loadingBar.setVisibility(loadingVisibility);
        }
    
        // vipIcon's visibility and drawable use different masks: 104 for visibility and 72 for the
        // icon. So setRecommended() alone changes only its visibility.
        if(vipFlags != 0L) {
            vipIcon.setVisibility(vipVisibility);
        }
    
        if((dirtyFlag & 72L) != 0L) {
            ImageViewBindingAdapter.setIamge(vipIcon, payIcon);
        }
    }
    
    @Override
    public final void setLocked(boolean locked) {
        // Each setter stores its field, ORs its own bit under the lock, notifies with the id that
        // setVariable() matches, and then requests a rebind.
        this.mIsLocked = locked;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
    
        this.notifyPropertyChanged(29);
        this.requestRebind();
    }
    
    @Override
    public final void setNew(boolean newFlag) {
        this.mIsNew = newFlag;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }
    
        this.notifyPropertyChanged(26);
        this.requestRebind();
    }
    
    @Override
    public final void setHot(boolean hotFlag) {
        this.mIsHot = hotFlag;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }
    
        this.notifyPropertyChanged(21);
        this.requestRebind();
    }
    
    @Override
    public final void setFree(boolean freeFlag) {
        this.mIsFree = freeFlag;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }
    
        this.notifyPropertyChanged(43);
        this.requestRebind();
    }
    
    @Override
    public final void setRecommended(boolean recommendedFlag) {
        this.mIsRecommended = recommendedFlag;
        synchronized(this) {
            this.mDirtyFlags |= 32L;
        }
    
        this.notifyPropertyChanged(22);
        this.requestRebind();
    }
}
