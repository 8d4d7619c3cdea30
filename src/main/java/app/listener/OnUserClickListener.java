package app.listener;

import app.anchor.AnchorProfile;

/**
 * A listener for clicks on a user row; LikeItemView.registerClickListener takes one and hands it the
 * row's profile when the row is clicked.
 */
public interface OnUserClickListener {
    void onUserClick(AnchorProfile anchorProfile);
}
