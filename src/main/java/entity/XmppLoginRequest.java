package entity;

/**
 * One XMPP sign-in: the account's local part and password (the API's vcToken), and the domain,
 * host and port to reach.
 */
public class XmppLoginRequest {
    public LoginType type;
    public String username;
    public String password;
    public String domain;
    public String host;
    public int port;
}
