/*
 * Plays a private video from the anchor detail strip. The clicked position picks the entry in the
 * fragment's videoInfoList, and VideoActivity starts with it and the anchor's jid, tagged
 * "details". An analytics event records the jid and the video's b field.
 */
package com.obnotro.livchat.module.mine;

import app.analytics2.AnalyticsEvents;

import android.view.View;
import android.widget.AdapterView;

import co.weldania.core.types.AnchorVideoInfo;


public final class VideoItemClickListener implements AdapterView.OnItemClickListener {
    public final UserDetailAnchorFragment owner;

    public VideoItemClickListener(final UserDetailAnchorFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final UserDetailAnchorFragment fragment = owner;
        final AnchorVideoInfo info = fragment.videoInfoList.get(position);
        VideoActivity.startWithVideoInfo(fragment.getActivity(), info, fragment.jid, "details");
        AnalyticsEvents.sendEvent("event_details_private_play", AnalyticsEvents.params("star_jid", fragment.jid, "url", info.b));
    }
}
