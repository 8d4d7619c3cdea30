/*
 * A fragment pager with one VideoFragment per anchor video. Each fragment is built from the video
 * info, the anchor id and the root string passed to the constructor. reload replaces the list.
 * getItemPosition decides which existing fragments survive notifyDataSetChanged.
 */
package com.obnotro.livchat.module.live.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import co.weldania.core.types.AnchorVideoInfo;

import com.obnotro.livchat.module.live.fragment.VideoFragment;
import com.obnotro.livchat.module.live.present.PrivateVideoUnlockPresenter;

import java.util.ArrayList;
import java.util.List;

public class AnchorVideosAdapter extends FragmentStatePagerAdapter {

    private List<AnchorVideoInfo> data = new ArrayList<>();
    private String anchorJid, mRoot;

    public AnchorVideosAdapter(FragmentManager fm, String anchorJid, String root) {
        super(fm);
        this.anchorJid = anchorJid;
        this.mRoot = root;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Each call creates a new fragment. getItemPosition relies on every page object being a
     * VideoFragment.
     */
    @Override
    public VideoFragment getItem(int position) {
        return VideoFragment.newInstance(data.get(position), anchorJid, "star_video", mRoot);
    }

    /**
     * A fragment is kept in place only while its presenter exists and that presenter's videoInfo
     * has e set. In every other case POSITION_NONE makes the pager drop the fragment and ask
     * getItem for a new one.
     */
    @Override
    public int getItemPosition(Object object) {
        PrivateVideoUnlockPresenter presenter = ((VideoFragment) object).presenter;
        if (presenter != null) {
            AnchorVideoInfo fragmentData = presenter.videoInfo;
            if (fragmentData != null && fragmentData.e) {
                return POSITION_UNCHANGED;
            }
        }
        return POSITION_NONE;
    }

    /**
     * A null list is ignored. Otherwise the list contents are copied, and notifyDataSetChanged
     * runs getItemPosition over each live fragment.
     */
    public void reload(List<AnchorVideoInfo> videos) {
        if (videos != null) {
            data.clear();
            data.addAll(videos);
            notifyDataSetChanged();
        }
    }
}
