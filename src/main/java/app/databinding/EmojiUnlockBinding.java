/*
 * Wraps an included layout binding, innerBinding, next to a pager and an indicator found by id.
 * Each lifecycle call is forwarded to the included binding. executeBindings runs innerBinding's
 * pending bindings, invalidateAll invalidates it too, and hasPendingBindings is true when either
 * level is dirty. onFieldChange sets bit 0x1 when the included binding reports field id 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.footer.gift.ViewPagerIndicator;
import com.obnotro.livchat.ui.widgets.rtlviewpager.RtlViewPager;

public final class EmojiUnlockBinding extends GiftPagerBinding3 {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // One include, layout_emoji_unlock, goes at slot 1 inside the view at index 0. The ids
        // below take slots 2 and 3, which fills the four-slot array.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0, new String[] {"layout_emoji_unlock"}, new int[] {1}, new int[] {R.layout.layout_emoji_unlock});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.view_pager, 2);
        VIEWS_WITH_IDS.put(R.id.indicator_line, 3);
    }

    public EmojiUnlockBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ViewPagerIndicator indicatorLine, ProgressBinding innerProgress, RtlViewPager viewPager) {
        super(bindingComponent, root, indicatorLine, innerProgress, viewPager);
        // Registers the included binding as contained, so this binding's passes drive it and it
        // does not schedule its own.
        setContainedBinding(innerProgress);
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Runs outside the lock, after the outer flags are cleared.
        executeBindingsOn(innerBinding);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stays separate from 0x1, which onFieldChange sets when innerBinding changes.
                dirtyFlags = 2;
        }
        innerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (innerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        ProgressBinding changedProgress = (ProgressBinding) observable;
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    public long dirtyFlags;
}
