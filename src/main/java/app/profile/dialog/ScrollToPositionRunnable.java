/*
 * Runnable that aligns one item of the age slider with the middle of the RecyclerView and records
 * the matching age on FillAgeFragment, then refreshes its label and next button.
 */
package app.profile.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.module.profile.age.SliderLayoutManager;

import app.databinding.ProfileBinding;

/**
 * Centers the item at the given position of the age slider, then stores the matching age
 * (position + 1), shows it and refreshes the fragment's input state.
 */
public final class ScrollToPositionRunnable implements Runnable {
    private final SliderLayoutManager layoutManager;
    private final int position;
    private final RecyclerView recyclerView;
    private final FillAgeFragment fragment;

    public ScrollToPositionRunnable(RecyclerView rv, SliderLayoutManager lm, int pos,
                                    RecyclerView rv2, FillAgeFragment fragment) {
        this.layoutManager = lm;
        this.position = pos;
        this.recyclerView = rv2;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // If the item is not laid out yet, nothing scrolls and the age stays unchanged.
        View view = layoutManager.findViewByPosition(position);
        if (view == null) {
            return;
        }
        int left = layoutManager.getDecoratedLeft(view);
        int right = layoutManager.getDecoratedRight(view);
        // Example: an item from 300 to 400 px in a 600 px wide list has its center at 350, so the
        // list scrolls by 350 - 300 = 50 px.
        int centerX = (left + right) / 2;
        recyclerView.scrollBy(centerX - recyclerView.getWidth() / 2, 0);

        int newPos = position;
        // Positions are zero-based, so position 17 gives age 18.
        fragment.setAge(newPos + 1);
        ((ProfileBinding) fragment.binding).tvSend.setText(String.valueOf(fragment.getAge()));
        fragment.updateNextButton();
    }
}
