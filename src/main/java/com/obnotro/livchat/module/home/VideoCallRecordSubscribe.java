/*
 * Supplies the work of a Completable that records one call history message for a jid. It needs a
 * current user and takes the remote user from the local database or, if absent, loads it by jid.
 * It then hands both users to VideoCallManager.recordVideoCall, which ends the completable.
 */
package com.obnotro.livchat.module.home;

import app.analytics.AppDataStore;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.User;
import co.weldania.xmpp.XMPPManager;

public final class VideoCallRecordSubscribe implements CompletableOnSubscribe {
    public final String jid;
    public final String identifyName;
    public final int step;
    public final int videoType;

    /**
     * Arguments come in the order reportVideoCall uses, and videoType is passed to recordVideoCall
     * as the status.
     */
    public VideoCallRecordSubscribe(int videoType, int step, String jid, String identifyName) {
        this.jid = jid;
        this.videoType = videoType;
        this.step = step;
        this.identifyName = identifyName;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) throws XmppStringprepException {
        User currentUser = AppDataStore.getCurrentUser();
        if (currentUser == null) {
            emitter.onError(new IllegalArgumentException("current user null"));
            return;
        }
        final User user = DaoCore.fetchEntityWithEntityID(User.class, jid);
        // With a local user, the record is written synchronously on the subscribing thread;
        // otherwise it is written when the load succeeds, on whatever thread delivers the loaded
        // user.
        if (user != null) {
            VideoCallManager.recordVideoCall(user, currentUser, jid, videoType, step, identifyName, emitter);
        } else {
            // A jid that cannot be parsed leaves subscribe as an XmppStringprepException.
            Jid from = JidCreate.from(jid);
            // The loaded user is recorded with the same arguments; a load error fails the
            // completable.
            XMPPManager.shared().userManager.loadUserFromJid(from).subscribe(
                    loaded -> VideoCallManager.recordVideoCall(loaded, currentUser, jid, videoType, step, identifyName, emitter),
                    emitter::onError);
        }
    }
}
