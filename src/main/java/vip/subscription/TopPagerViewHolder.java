/*
 * Bare view holder for one inflated feature page; TopPagerAdapter binds its views through data
 * binding.
 */
package vip.subscription;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TopPagerViewHolder extends RecyclerView.ViewHolder {
    public TopPagerViewHolder(View view) {
        super(view);
    }
}
