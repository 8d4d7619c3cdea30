/*
 * Covers a layout of seek bars and text labels mapped by id, and binds no data to them.
 * setVariable accepts only variable id 20, whose value is cast to VideoCallFragment. invalidateAll
 * sets dirtyFlags to 2 and requests a rebind. hasPendingBindings stays true until executeBindings
 * resets the flags to zero, and every flag access holds the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.fragment.VideoCallFragment;

public final class BeautyPanelBinding2 extends SeekBarsBinding {

    /**
     * Fifteen view ids mapped to slot indexes 1 to 15.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.guideline12, 1);
        VIEWS_WITH_IDS.put(R.id.textView6, 2);
        VIEWS_WITH_IDS.put(R.id.textView, 3);
        VIEWS_WITH_IDS.put(R.id.beauty_eye, 4);
        VIEWS_WITH_IDS.put(R.id.beauty_chin, 5);
        VIEWS_WITH_IDS.put(R.id.textView2, 6);
        VIEWS_WITH_IDS.put(R.id.textView3, 7);
        VIEWS_WITH_IDS.put(R.id.beauty_cheek, 8);
        VIEWS_WITH_IDS.put(R.id.beauty_rosy, 9);
        VIEWS_WITH_IDS.put(R.id.textView4, 10);
        VIEWS_WITH_IDS.put(R.id.beauty_derma_title, 11);
        VIEWS_WITH_IDS.put(R.id.beauty_white, 12);
        VIEWS_WITH_IDS.put(R.id.beauty_derma, 13);
        VIEWS_WITH_IDS.put(R.id.view, 14);
        VIEWS_WITH_IDS.put(R.id.tv_default, 15);
    }

    public BeautyPanelBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatSeekBar beautyEye, AppCompatSeekBar beautyChin, AppCompatSeekBar beautyCheek, TextView beautyRosyTitle, AppCompatSeekBar beautyWhite, AppCompatSeekBar beautyRosy, AppCompatSeekBar beautyDerma, ConstraintLayout beautyLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView tvDefault, View view) {
        super(bindingComponent, root, beautyEye, beautyChin, beautyCheek, beautyRosyTitle, beautyWhite, beautyRosy, beautyDerma, beautyLayout, textView, textView2, textView3, textView4, textView5, tvDefault, view);
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Value 2 rather than 1. executeBindings ignores which bit is set, so any nonzero
            // value marks a pass as pending.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returning false for other ids tells the data binding library that this binding has no
        // such variable. The cast throws ClassCastException for a value of another type, while
        // null passes.
        if (20 == variableId) {
            VideoCallFragment activity = (VideoCallFragment) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    public long dirtyFlags;
}
