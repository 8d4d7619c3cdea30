/*
 * Pages through the anchor fragment's mediaItems list of preview fragments, so that list must be
 * filled before the adapter is set on the pager.
 */
package com.obnotro.livchat.module.mine;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class AlbumPagerAdapter extends FragmentStateAdapter {
    public final UserDetailAnchorFragment fragment;

    /**
     * The first argument supplies the page list; the second is the fragment the state adapter
     * attaches its pages to.
     */
    public AlbumPagerAdapter(UserDetailAnchorFragment fragment, UserDetailAnchorFragment fragment2) {
        super(fragment2);
        this.fragment = fragment;
    }

    @Override
    public Fragment createFragment(int i) {
        return (Fragment) this.fragment.mediaItems.get(i);
    }

    @Override
    public final int getItemCount() {
        return this.fragment.mediaItems.size();
    }
}
