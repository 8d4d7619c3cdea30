/*
 * Holds one account's identity strings, fixed once constructed, plus a session token and a status
 * that can change later. The no-argument constructor gives an all-empty record with status 4, and
 * the full constructor also starts the session token empty.
 */
package account.login;

public final class AccountInfo {
    public final String jid;
    public final String vcToken;
    public final String userId;
    public String sessionToken;
    public final String userName;
    public int status;

    public AccountInfo() {
        this.userId = "";
        this.userName = "";
        this.jid = "";
        this.vcToken = "";
        this.sessionToken = "";
        this.status = 4;
    }

    public AccountInfo(int status, String userId, String userName, String jid, String vcToken) {
        this.sessionToken = "";
        this.userId = userId;
        this.userName = userName;
        this.status = status;
        this.jid = jid;
        this.vcToken = vcToken;
    }
}
