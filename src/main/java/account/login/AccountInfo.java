package account.login;

public final class AccountInfo {
    public final String avatarUrl;
    public final String countryCode;
    public final String id;
    /**
     * The only mutable string. It starts empty in both constructors.
     */
    public String name;
    public final String ts;
    public int tsBase;

    /**
     * Every string defaults to empty, not null.
     */
    public AccountInfo() {
        this.id = "";
        this.ts = "";
        this.avatarUrl = "";
        this.countryCode = "";
        this.name = "";
        this.tsBase = 4;
    }

    public AccountInfo(int tsBase, String id, String ts, String avatarUrl, String countryCode) {
        this.name = "";
        this.id = id;
        this.ts = ts;
        this.tsBase = tsBase;
        this.avatarUrl = avatarUrl;
        this.countryCode = countryCode;
    }
}
