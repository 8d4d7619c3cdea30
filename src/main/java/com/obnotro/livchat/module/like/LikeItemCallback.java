/*
 * Callbacks a like-list item raises for its avatar, chat and like taps, each given the tapped
 * profile.
 */
package com.obnotro.livchat.module.like;

import app.anchor.AnchorProfile;

public interface LikeItemCallback {
    void onAvatarClick(AnchorProfile anchorProfile);

    void onChatClick(AnchorProfile anchorProfile);

    void onLikeClick(AnchorProfile anchorProfile);
}
