package com.obnotro.livchat.module.live.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The in-call chat list's gaps: every message row gets `top` pixels above and `bottom` below
 * (VideoCallFragment sets both).
 */
public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int top;
    public int bottom;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.top = top;
        outRect.bottom = bottom;
    }
}
