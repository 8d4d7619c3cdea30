package com.obnotro.livchat.module.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.obnotro.livchat.R;

import app.animation.listeners.TaggedAnimatorListener;
import app.chat.ui.DispatchingClickListener;
import app.databinding.RatingFeedbackBinding;

/**
 * The app-rating dialog (rating_dialog) that RatingState shows once: the five stars pick the
 * rating, the submit button sends it with the feedback text, the close icon dismisses.
 */
public class DialogHolder extends DialogFragment {
    public RatingFeedbackBinding binding;
    /** The picked star, counted from 0. */
    public int rating;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.rating_dialog, container, false);
        ImageView[] stars = {binding.starOne, binding.starTwo, binding.starThree, binding.starFour, binding.starFive};
        for (int i = 0; i < stars.length; i++) {
            final int index = i;
            stars[i].setOnClickListener(v -> {
                rating = index;
                for (int j = 0; j < stars.length; j++) {
                    stars[j].setImageResource(j <= index ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
                }
            });
            stars[i].setImageResource(android.R.drawable.btn_star_big_off);
        }
        // Close (kind 17) and submit (kind 18: the rating and the feedback text go to the server, with
        // a thanks toast) are DispatchingClickListener's rating kinds.
        binding.closeButton.setOnClickListener(new DispatchingClickListener(this, 17));
        binding.submitButton.setOnClickListener(new DispatchingClickListener(new TaggedAnimatorListener(this, 0), 18));
        return binding.getRoot();
    }
}
