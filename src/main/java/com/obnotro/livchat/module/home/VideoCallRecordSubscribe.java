package com.obnotro.livchat.module.home;

import androidx.mediarouter.media.r0_2;

import app.analytics.AppDataStore;
import app.rx.AbstractObservable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import app.rx.internal.EmitterCallback;
import app.rx.internal.UserLoadObserver;
import app.xmpp.Jid;
import app.xmpp.JidFormatException;
import app.xmpp.JidParser;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.User;
import co.weldania.xmpp.XMPPManager;

/**
 * Completable source that records a call history entry for jid, loading the user over XMPP first
 * when it is not in the local database.
 */
public final class VideoCallRecordSubscribe implements CompletableOnSubscribe {
    public final String jid;
    public final String identifyName;
    public final int step;
    public final int videoType;

    public VideoCallRecordSubscribe(int videoType, int step, String jid, String identifyName) {
        this.jid = jid;
        this.videoType = videoType;
        this.step = step;
        this.identifyName = identifyName;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) throws JidFormatException {
        User currentUser = AppDataStore.getCurrentUser();
        // Without a signed-in user there is no second thread member, so the completable fails
        // instead of recording anything.
        if (currentUser == null) {
            ((EmitterCallback) emitter).onError(new IllegalArgumentException("current user null"));
            return;
        }
        final User user = DaoCore.fetchEntityWithEntityID(User.class, jid);
        if (user != null) {
            VideoCallManager.recordVideoCall(user, currentUser, jid, videoType, step, identifyName, (EmitterCallback) emitter);
        } else {
            // A jid that cannot be parsed leaves subscribe as a JidFormatException.
            Jid from = JidParser.parse(jid);
            AbstractObservable observable = XMPPManager.shared().userManager.loadUserFromJid(from);
            final EmitterCallback delegate = (EmitterCallback) emitter;
            observable.subscribeSafely(new UserLoadObserver(new ByteArrayPool(currentUser, jid, videoType, step, identifyName, delegate), new r0_2(delegate, 12)));
        }
    }
}
