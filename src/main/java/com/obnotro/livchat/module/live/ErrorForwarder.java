/*
 * Error callback whose behavior depends on kind. Kind 0 resets a CloudAnchorManager after a failed
 * load: the loading flag goes false and the pending jid and source are cleared. Any other kind
 * reports a null result to a ResultDispatcher. accept sends whatever it gets to handleError in
 * both branches.
 */
package com.obnotro.livchat.module.live;

import com.obnotro.livchat.module.home.ResultDispatcher;

import taskcallbacks.ThreadListLoader;

public final class ErrorForwarder extends ThreadListLoader {
    public final int kind;
    public final Object target;

    public ErrorForwarder(Object target, int kind) {
        super(11);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleError(Throwable th) {
        switch (this.kind) {
            case 0:
                // target must be a CloudAnchorManager here, or the cast throws ClassCastException.
                CloudAnchorManager cloudAnchorManager = (CloudAnchorManager) this.target;
                cloudAnchorManager.loading.set(false);
                // Clearing the pending fields drops any request deferred by showAnchorSelectDialog
                // while the failed load ran.
                cloudAnchorManager.pendingJid = null;
                cloudAnchorManager.pendingSource = null;
                return;
            default:
                ResultDispatcher resultDispatcher = (ResultDispatcher) this.target;
                // A null dispatcher is tolerated and nothing is reported.
                if (resultDispatcher != null) {
                    resultDispatcher.onResult(null);
                    return;
                }
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // obj must be a Throwable, or the cast throws.
                handleError((Throwable) obj);
                return;
            default:
                handleError((Throwable) obj);
                return;
        }
    }
}
