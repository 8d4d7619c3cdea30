/*
 * A single click listener shared by the cover's buttons picks the action by mode: 0 starts a
 * match, 1 opens the like screen, and any other value retries. It goes through CardCoverLayout's
 * static bridge methods because the handlers are private.
 */
package com.obnotro.livchat.module.match.cover;

import android.view.View;

public final class CoverClickListener
        implements View.OnClickListener {
    public final int mode;
    public final CardCoverLayout layout;

    public CoverClickListener(CardCoverLayout cardCoverLayout, int mode) {
        this.mode = mode;
        this.layout = cardCoverLayout;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                CardCoverLayout.handleMatchClick(this.layout, view);
                return;
            }
            case 1: {
                CardCoverLayout.handleLikeClick(this.layout, view);
                return;
            }
        }
        CardCoverLayout.handleRetryClick(this.layout, view);
    }
}
