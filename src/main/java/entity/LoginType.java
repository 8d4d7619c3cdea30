package entity;

/**
 * How an XMPP login names the account.
 */
public enum LoginType {
    Username
}
