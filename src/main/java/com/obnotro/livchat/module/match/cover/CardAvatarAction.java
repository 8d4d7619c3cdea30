/*
 * Deferred callback that, when run, tells a CardAvatarView which movement finished and passes
 * along the follow-up Runnable; mode 0 means move-to-center, and any other mode means move-out.
 */
package com.obnotro.livchat.module.match.cover;

public final class CardAvatarAction implements Runnable {
    public final int mode;
    public final CardAvatarView avatarView;
    public final Runnable action;

    public CardAvatarAction(CardAvatarView avatarView, Runnable runnable, int mode) {
        this.mode = mode;
        this.avatarView = avatarView;
        this.action = runnable;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.avatarView.onMoveToCenterFinished(this.action);
                return;
            default:
                this.avatarView.onMoveOutFinished(this.action);
                return;
        }
    }
}
