/*
 * Wraps XMPPManager sign-in and sign-out in Completables that also switch the reconnection
 * manager's flags.
 */
package co.weldania.xmpp.handlers;

import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.XMPPReconnectionManager;
import entity.XmppLoginRequest;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * Signs the account in and out of the XMPP server; each subscription connects again.
 */
public class XMPPAuthenticationHandler {

    public Completable authenticate(final XmppLoginRequest request) {
        return Completable.fromAction(() -> {
            // Any failure here errors the Completable before the flags below change, so
            // reconnection is enabled only after a successful login.
            XMPPManager.shared().openConnection(request.username, request.password, request.domain, request.host, request.port);
            XMPPReconnectionManager.share().setDone(false);
            XMPPReconnectionManager.share().setEnableReconnect(true);
        }).subscribeOn(Schedulers.io());
    }

    public Completable logout() {
        return Completable.fromAction(() -> {
            // Reconnection is switched off before the connection is closed.
            XMPPReconnectionManager.share().setEnableReconnect(false);
            XMPPReconnectionManager.share().setDone(true);
            XMPPManager.shared().logout();
        });
    }
}
