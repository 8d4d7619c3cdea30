package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.a_2;
import androidx.databinding.d_2;

import com.obnotro.livchat.R;

public final class LearnMoreBinding extends ItemContentBaseBinding {

    public static final androidx.appcompat.app.y0_2 sIncludes;

    public long dirtyFlags;

    static {
        sIncludes = new androidx.appcompat.app.y0_2(3);
        // The included learn_more_content goes in slot 2 under the view in slot 1.
        sIncludes.O(1, new String[]{"learn_more_content"}, new int[]{2}, new int[]{R.layout.learn_more_content});
    }

    @Override
    public final boolean F() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested buttonBinding also counts as pending here.
        if (buttonBinding.F()) {
            return true;
        }
        return false;
    }

    @Override
    public final void O() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        buttonBinding.O();
        X();
    }

    @Override
    public final boolean W(a_2 object, int fieldId) {
        // Any observed object that is not a ButtonLayoutBinding throws on the cast.
        return onChangeButtonBinding((ButtonLayoutBinding) object, fieldId);
    }
    private boolean onChangeButtonBinding(ButtonLayoutBinding buttonBinding, int fieldId) {
        // Only field 0 marks this binding dirty; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean a0(int variableId, @Nullable Object variable) {
        return true;
    }

    public LearnMoreBinding(d_2 bindingComponent, @NonNull View root,@NonNull ButtonLayoutBinding buttonLayoutBinding) {
        super(bindingComponent, root, buttonLayoutBinding);
    }

    @Override
    public final void b() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        buttonBinding.d();
    }


}
