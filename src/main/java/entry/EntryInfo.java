package entry;

/**
 * The activity's main entry on the home screen: its icon and image, and the activity and result
 * pages it opens.
 */
public class EntryInfo {
    public String entryIcon;
    public String entryImage;
    public String activityPageUrl;
    public String resultPageUrl;
    public String activityPageTitle;
}
