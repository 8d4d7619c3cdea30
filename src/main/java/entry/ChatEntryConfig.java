package entry;

/**
 * The activity's entry in a chat: its icon and tip.
 */
public class ChatEntryConfig {
    public String entryIcon;
    public String entryTip;
}
