/*
 * Handles an anchor-profile reply for the user detail screen: the anchor info is turned into a
 * UserProfile, stored on the fragment and bound to the layout. As loadUserDetails passes it,
 * isRefresh is true when a profile from the arguments was already shown and counted. In that case
 * only the media is redrawn and the pending counter is left alone. When false, the whole profile
 * info is refreshed and this reply counts as a finished load step, even if it carried no anchor
 * info.
 */
package com.obnotro.livchat.module.mine;

import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.databinding.UserDetailBinding;
import app.functional.JsonConsumer;

public final class AnchorProfileConsumer implements JsonConsumer {
    public final UserDetailFragment fragment;
    public final boolean isRefresh;

    public AnchorProfileConsumer(final UserDetailFragment fragment, final boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public final void accept(final Object response) {
        final VCProto.AnchorInfo anchorInfo = ((VCProto.AnchorProfileResponse) response).anchorInfo;
        final boolean isRefresh = this.isRefresh;
        final UserDetailFragment fragment = this.fragment;
        if (anchorInfo != null) {
            final UserProfile convertAnchorInfo = UserProfile.convertAnchorInfo(anchorInfo);
            if (convertAnchorInfo != null) {
                fragment.profile = convertAnchorInfo;
                ((UserDetailBinding) fragment.binding).setUserProfile(convertAnchorInfo);
                if (isRefresh) {
                    fragment.showMedia();
                } else {
                    fragment.refreshProfileInfo();
                }
            }
        }
        if (!isRefresh) {
            UserDetailFragment.incrementPending(fragment);
            UserDetailFragment.hideLoadingIfDone(fragment);
        }
    }
}
