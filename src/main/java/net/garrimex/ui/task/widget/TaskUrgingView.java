/*
 * Shows two tappable counters, helpful and unhelpful, each with its current count in its text.
 * setupView seeds both counts and shows the unhelpful counter only for a ticket past its SLA.
 * After that, each tap raises its own count by one, redraws both texts and reports the answer and
 * its new count to the listener.
 */
package net.garrimex.ui.task.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.garrimex.ui.task.ITaskEventListener;
import net.garrimex.utils.ResResolver;

/**
 * The ticket's "was this handling helpful?" row, with how often each answer was given; a ticket past
 * its promised time (SLA) asks it. Each tap reports the answer and its new count.
 */
public class TaskUrgingView extends LinearLayout {
    private ITaskEventListener listener;
    private final TextView tvHelpful;
    private final TextView tvUnhelpful;
    /**
     * The counts are kept here: taps add to them and setupView overwrites them.
     */
    private int goodCount;
    private int badCount;

    public TaskUrgingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvHelpful = new TextView(context);
        tvUnhelpful = new TextView(context);
        tvHelpful.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is raised and redrawn before it is reported, so the listener gets the
                // value now on screen; from 2, a tap shows and reports 3.
                goodCount++;
                show();
                if (listener != null) {
                    listener.onUrged(true, goodCount);
                }
            }
        });
        tvUnhelpful.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                badCount++;
                show();
                if (listener != null) {
                    listener.onUrged(false, badCount);
                }
            }
        });
        addView(tvHelpful);
        addView(tvUnhelpful);
    }

    public void setOnTaskEventListener(ITaskEventListener listener) {
        this.listener = listener;
    }

    public void setupView(boolean isViolationSla, int badFeedbackNum, int goodFeedbackNum) {
        badCount = badFeedbackNum;
        goodCount = goodFeedbackNum;
        // Only the unhelpful counter depends on the SLA; the helpful one stays visible.
        tvUnhelpful.setVisibility(isViolationSla ? View.VISIBLE : View.GONE);
        show();
    }

    private void show() {
        // The two trailing spaces separate the helpful text from the unhelpful text beside it.
        tvHelpful.setText(ResResolver.getString("garrimex_helpful") + " (" + goodCount + ")  ");
        tvUnhelpful.setText(ResResolver.getString("garrimex_unhelpful") + " (" + badCount + ")");
    }
}
