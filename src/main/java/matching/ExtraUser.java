package matching;

/**
 * A user shown beside a match: gender, region and icon.
 */
public class ExtraUser {
    public String sex;
    public String region;
    public String iconUrl;
}
