/*
 * IQ of type set in the vchat:match namespace under a query element, serialized in one of two
 * shapes. When extra users have been added, the child content lists them under iconUsers and the
 * robot users under accountUsers; otherwise it is a request element whose self-info and
 * target-info carry each side's sex, region and tags, plus the sender's call, like and added
 * counts. The full constructor prepares the request shape, while the two-argument constructor and
 * the add methods are what MatchExIQProvider uses to build a parsed result.
 */
package co.weldania.xmpp.iq;

import java.util.ArrayList;
import java.util.List;

import matching.ExtraUser;
import matching.RobotUser;

import org.jivesoftware.smack.packet.IQ;

public class MatchExIQ extends IQ
{
    public static final String ELEMENT =  "query";
    public static final String NAMESPACE = "vchat:match";

    public static final String ELEMENT_TARGET =  "target-info";
    public static final String ELEMENT_SELF =  "self-info";
    public static final String ELEMENT_EXTRA_USERS =  "extraUsers";
    public static final String ELEMENT_USER =  "user";
    public static final String ELEMENT_ICON_USERS = "iconUsers";
    public static final String ELEMENT_ACCOUNT_USERS = "accountUsers";
    public static final String ELEMENT_REQUEST = "request";

    /**
     * Self and target tags are kept as one comma-joined string, prepared in the constructor.
     */
    private String self_Sex;
    private String self_Region;
    private String self_Tags;

    private String target_Sex;
    private String target_Region;
    private String target_Tags;

    private int successfulCallCount;
    private int averageCallDuration;
    private int maximumCallDuration;
    private long likedCount;
    private int addedCount;
    /**
     * Filled only through addExtraUser and addRobotUser; a non-empty extraUsers switches
     * serialization to the user-list shape.
     */
    private List<ExtraUser> extraUsers = new ArrayList<ExtraUser>();
    private List<RobotUser> robotUsers = new ArrayList<RobotUser>();


    public static final String ATTRIBUTE_SEX = "sex";
    public static final String ATTRIBUTE_REGION = "region";
    public static final String ATTRIBUTE_TAGS = "tags";
    public static final String ATTRIBUTE_SUCCESSFUL_CALL_COUNT = "successfulCallCount";
    public static final String ATTRIBUTE_AVERAGE_CALL_DURATION = "averageCallDuration";
    public static final String ATTRIBUTE_MAX_CALL_DURATION = "maximumCallDuration";
    public static final String ATTRIBUTE_LIKED_COUNT = "likedCount";
    public static final String ATTRIBUTE_ADDED_COUNT = "addedCount";
    public static final String ATTRIBUTE_ICON_URL = "iconUrl";
    public static final String ATTRIBUTE_JID = "jid";



    public void addExtraUser(ExtraUser user)
    {
        extraUsers.add(user);
    }
    public void addRobotUser(RobotUser user)
    {
        robotUsers.add(user);
    }

    /**
     * Each tag list is joined with commas and the trailing comma cut off, for example [music,
     * travel] builds "music,travel," and ends as "music,travel"; a null or empty list leaves an
     * empty string.
     */
    public MatchExIQ(String self_Sex,String self_Region,List<String> self_Tags,
                     String target_Sex,String target_Region,List<String> target_Tags,
                     int successfulCallCount,
                     int averageCallDuration,int maximumCallDuration,long likedCount,int addedCount)
    {
        super(ELEMENT,NAMESPACE);
        setType(Type.set);
        this.self_Sex = self_Sex;
        this.self_Region = self_Region;
        this.self_Tags = "";
        if((self_Tags != null)  && self_Tags.size() > 0)
        {
            for (String tag : self_Tags)
            {
                this.self_Tags+=tag;
                this.self_Tags+=",";
            }
            this.self_Tags = this.self_Tags.substring(0,(this.self_Tags.length()-1));
        }
        if(this.self_Tags.equals(" "))
            this.self_Tags = "";

        this.target_Sex = target_Sex;
        this.target_Region = target_Region;
        this.target_Tags = "";
        if((target_Tags != null)  && target_Tags.size() > 0)
        {
            for (String tag : target_Tags)
            {
                this.target_Tags+=tag;
                this.target_Tags+=",";
            }
            this.target_Tags = this.target_Tags.substring(0,(this.target_Tags.length()-1));
        }

        this.successfulCallCount = successfulCallCount;
        this.likedCount = likedCount;
        this.addedCount =addedCount;
        this.averageCallDuration = averageCallDuration;
        this.maximumCallDuration = maximumCallDuration;
    }
    /**
     * Used by the provider for parsed results; unlike the full constructor it does not set the
     * type to set.
     */
    public MatchExIQ(String childElement, String childNamespace) {
        super(childElement, childNamespace);
    }
    public List<ExtraUser> getExtraUsers()
    {
        return this.extraUsers;
    }
    public List<RobotUser> getRobotUsers()
    {
        return this.robotUsers;
    }
    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // Closes the query start tag so the following elements become its children.
        xml.rightAngleBracket();
        // The shape depends only on extraUsers: robot users are written solely in this branch, and
        // the accountUsers block is emitted even when robotUsers is empty.
        if((this.getExtraUsers() != null) && (this.getExtraUsers().size() > 0))
        {
            xml.openElement(ELEMENT_ICON_USERS);
            for (ExtraUser extraUser : extraUsers)
            {
                // Each user becomes an empty element with attributes; a null sex, region or icon
                // url is simply left out.
                xml.halfOpenElement(ELEMENT_USER);
                xml.optAttribute(ATTRIBUTE_SEX, extraUser.sex);
                xml.optAttribute(ATTRIBUTE_REGION, extraUser.region);
                xml.optAttribute(ATTRIBUTE_ICON_URL, extraUser.iconUrl);
                xml.rightAngleBracket();
                xml.closeElement(ELEMENT_USER);
            }
            xml.closeElement(ELEMENT_ICON_USERS);

            xml.openElement(ELEMENT_ACCOUNT_USERS);
            for (RobotUser robotUser : robotUsers)
            {
                xml.halfOpenElement(ELEMENT_USER);
                xml.optAttribute(ATTRIBUTE_JID, robotUser.jid);
                xml.rightAngleBracket();
                xml.closeElement(ELEMENT_USER);
            }
            xml.closeElement(ELEMENT_ACCOUNT_USERS);
            return xml;
        }

        // Request shape, reached only when no extra users were added.
        xml.openElement(ELEMENT_REQUEST);

        xml.halfOpenElement(ELEMENT_SELF);
        xml.optAttribute(ATTRIBUTE_SEX, self_Sex);
        xml.optAttribute(ATTRIBUTE_REGION, self_Region);
        xml.optAttribute(ATTRIBUTE_TAGS, self_Tags);

        // Counts go out as attributes of self-info; optIntAttribute writes an int only when it is
        // zero or more, so negative counts are left out.
        xml.optIntAttribute(ATTRIBUTE_SUCCESSFUL_CALL_COUNT, successfulCallCount);
        xml.optLongAttribute(ATTRIBUTE_LIKED_COUNT, likedCount);
        xml.optIntAttribute(ATTRIBUTE_ADDED_COUNT, addedCount);
        xml.optIntAttribute(ATTRIBUTE_AVERAGE_CALL_DURATION, averageCallDuration);
        xml.optIntAttribute(ATTRIBUTE_MAX_CALL_DURATION, maximumCallDuration);

        xml.rightAngleBracket();
        xml.closeElement(ELEMENT_SELF);

        xml.halfOpenElement(ELEMENT_TARGET);
        xml.optAttribute(ATTRIBUTE_SEX, target_Sex);
        xml.optAttribute(ATTRIBUTE_REGION, target_Region);
        xml.optAttribute(ATTRIBUTE_TAGS, target_Tags);
        xml.rightAngleBracket();
        xml.closeElement(ELEMENT_TARGET);

        xml.closeElement(ELEMENT_REQUEST);

        return xml;
    }
}
