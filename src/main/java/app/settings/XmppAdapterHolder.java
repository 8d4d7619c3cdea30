/*
 * Global singleton with a mutable slot for a shared XMPP network adapter.
 */
package app.settings;

import co.weldania.xmpp.handlers.XMPPNetworkAdapter;

public final class XmppAdapterHolder {
    public static final XmppAdapterHolder instance = new XmppAdapterHolder();
    public XMPPNetworkAdapter adapter;
}
