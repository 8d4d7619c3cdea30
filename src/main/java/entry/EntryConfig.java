package entry;

/**
 * What the server's activity response gives the entries (ActivityRequestCallback fills it): the
 * activity's status and gift, the dialog title image, and the main and chat entries it has.
 */
public class EntryConfig {
    public int status;
    public int giftId;
    public String dialogTitleUrl;
    public boolean hasMainEntry;
    public boolean hasChatEntry;
    public EntryInfo mainEntry;
    public ChatEntryConfig chatEntry;
}
