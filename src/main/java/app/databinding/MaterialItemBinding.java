/*
 * Drives a framed image, an icon and a progress bar from two booleans: an expanded flag and a
 * checked flag, which is set through setMine. setVariable and setMine store the value, OR a dirty
 * bit into dirtyFlags under the object's monitor (2 for expanded, 8 for checked) and request a
 * rebind, while invalidateAll sets bit 16 instead. executeBindings then snapshots and clears those
 * bits, derives the image alpha and the two visibilities from the current flags, and writes only
 * the views whose inputs changed.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.obnotro.livchat.protocol.nano.VCProto;

public final class MaterialItemBinding extends SingleImageBinding2 {

    public final AppCompatImageView icon;
    public final ProgressBar progress;
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until the first executeBindings() clears it.
     */
    public long dirtyFlags = -1L;

    public MaterialItemBinding(View view) {
        // mapBindings collects 4 views from the layout, and the private constructor reads them by
        // index: 0 is the root FrameLayout, 1 the image, 2 the icon and 3 the progress bar.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 4, null, null));
    }

    private MaterialItemBinding(View view, Object[] bindings) {
        super(null, view, (ImageView) bindings[1]);
        imageView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.icon = (AppCompatImageView) bindings[2];
        this.icon.setTag(null);
        this.progress = (ProgressBar) bindings[3];
        this.progress.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings().
     */
    @Override
    public final boolean hasPendingBindings() {
        boolean pending = false;
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                pending = true;
            }
        }
        return pending;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 lies inside both masks used in executeBindings() (24 and 26), so one pass recomputes alpha
            // and both visibilities.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Ids 29 and 36 are accepted without storing anything or marking anything dirty. A value
        // of the wrong type still throws ClassCastException at the cast.
        if (29 == variableId) {
            ((Boolean) value).getClass();
            return true;
        } else if (21 == variableId) {
            this.expanded = (Boolean) value;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(21);
            requestRebind();
            return true;
        } else if (36 == variableId) {
            VCProto.Material material = (VCProto.Material) value;
            return true;
        } else if (26 != variableId) {
            // Any id other than 21, 26, 29 and 36 returns false, so the caller learns this layout
            // does not use that variable.
            return false;
        } else {
            setMine((Boolean) value);
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Snapshot and clear under the lock. A change arriving while executeBindings() runs sets fresh bits
            // and is handled on the next pass.
            this.dirtyFlags = 0;
        }
        boolean expanded = this.expanded;
        boolean checked = this.checked;
        // Bits 2, 8 and 16 make up mask 26. When expanded, checked or everything changed, one pair
        // of branch bits is chosen: 8192 and 128 when collapsed, 16384 and 256 when expanded.
        if ((flags & 26) != 0 && (flags & 26) != 0) {
            if (expanded) {
                flags |= 16640;
            } else {
                flags |= 8320;
            }
        }
        float alpha;
        if ((flags & 24) != 0) {
            if ((flags & 24) != 0) {
                if (checked) {
                    flags |= 64;
                } else {
                    flags |= 32;
                }
            }
            if ((flags & 8192) != 0) {
                if (checked) {
                    flags |= 1024;
                } else {
                    flags |= 512;
                }
            }
            if ((flags & 128) != 0) {
                if (checked) {
                    flags |= 4096;
                } else {
                    flags |= 2048;
                }
            }
            // Checked gives alpha 0.5 and unchecked gives 1.0. A change to expanded alone leaves
            // mask 24 clear, so alpha is neither computed nor written.
            if (checked) {
                alpha = 0.5f;
            } else {
                alpha = 1.0f;
            }
        } else {
            alpha = 0.0f;
        }
        int iconVisibility = 8;
        int hiddenWhenChecked;
        int hiddenWhenUnchecked;
        if ((flags & 8320) != 0) {
            if ((flags & 24) != 0) {
                if (checked) {
                    flags |= 64;
                } else {
                    flags |= 32;
                }
            }
            if ((flags & 8192) != 0) {
                if (checked) {
                    flags |= 1024;
                } else {
                    flags |= 512;
                }
            }
            if ((flags & 128) != 0) {
                if (checked) {
                    flags |= 4096;
                } else {
                    flags |= 2048;
                }
            }
            // Only the collapsed branch sets 8192 and 128, so in the expanded case both values
            // stay 0 and are ignored below.
            hiddenWhenChecked = (flags & 8192) != 0 && checked ? 8 : 0;
            hiddenWhenUnchecked = (flags & 128) != 0 && !checked ? 8 : 0;
        } else {
            hiddenWhenUnchecked = 0;
            hiddenWhenChecked = 0;
        }
        int progressVisibility;
        if ((flags & 26) != 0) {
            // 8 is View.GONE and 0 is View.VISIBLE. Expanded hides both views. Collapsed and
            // checked hides the icon and shows the progress bar. Collapsed and unchecked shows the
            // icon and hides the progress bar.
            progressVisibility = expanded ? 8 : hiddenWhenUnchecked;
            if (!expanded) {
                iconVisibility = hiddenWhenChecked;
            }
        } else {
            progressVisibility = 0;
            iconVisibility = 0;
        }
        // View.setAlpha exists only from API level 11, hence the build check.
        if ((flags & 24) != 0 && androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
            this.imageView.setAlpha(alpha);
        }
        if ((flags & 26) != 0) {
            this.icon.setVisibility(iconVisibility);
            this.progress.setVisibility(progressVisibility);
        }
    }

    /**
     * Stores the checked flag that executeBindings reads, marks bit 8 and notifies property 26,
     * the same id that setVariable routes here.
     */
    public final void setMine(boolean mine) {
        this.checked = mine;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }
}
