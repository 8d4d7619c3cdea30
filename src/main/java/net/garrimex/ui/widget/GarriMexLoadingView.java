/*
 * Shows a loading spinner by rotating its inflated image endlessly, one full turn per second at
 * constant speed. The animator is built once in the constructor. It starts when the view is
 * attached to a window and is cancelled on detach, so it only runs while the view is on screen.
 */
package net.garrimex.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.garrimex.utils.ResResolver;

public class GarriMexLoadingView extends LinearLayout {
    private ObjectAnimator loadingAnimator;

    public GarriMexLoadingView(Context context) {
        this(context, null);
    }

    public GarriMexLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GarriMexLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(ResResolver.getLayoutId("garrimex_layout_loading"), this);
        ImageView ivGarriMexLoading = findViewById(ResResolver.getViewId("garrimex_iv_loading"));
        loadingAnimator = ObjectAnimator.ofFloat(ivGarriMexLoading, "rotation", 0f, 360f);
        loadingAnimator.setDuration(1000);
        loadingAnimator.setInterpolator(new LinearInterpolator());
        // INFINITE repeat means the animator never ends by itself; only the cancel on detach stops
        // it.
        loadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loadingAnimator != null) {
            loadingAnimator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loadingAnimator != null) {
            // Cancelling on detach stops the endless animator from continuing after the view
            // leaves the window. A later attach starts it again from 0 degrees.
            loadingAnimator.cancel();
        }
    }
}
