/*
 * Parses a vchat:match result into a MatchExIQ, turning each user element into an ExtraUser or a
 * RobotUser depending on whether the latest section start tag was iconUsers or accountUsers. The
 * iq is built with the two-argument constructor and filled through its add methods.
 */
package co.weldania.xmpp.iq;

import android.text.TextUtils;

import java.util.Objects;

import matching.ExtraUser;
import matching.RobotUser;

import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.xml.XmlPullParser;

public class MatchExIQProvider extends IQProvider<MatchExIQ>
{
    /**
     * Tracks which list the next user element belongs to while scanning.
     */
    public enum UserType
    {
        iconUser,
        accountUser
    }
    @Override
    public MatchExIQ parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) throws org.jivesoftware.smack.xml.XmlPullParserException, java.io.IOException, org.jivesoftware.smack.parsing.SmackParsingException
    {
        Objects.toString(parser);
        String name = parser.getName();

        MatchExIQ iq = new MatchExIQ(MatchExIQ.ELEMENT_EXTRA_USERS,MatchExIQ.NAMESPACE);
        // Defaults to iconUser, so user elements that appear before any section tag are read as
        // icon users.
        UserType userType = UserType.iconUser;

        do
        {
            if (parser.getEventType() ==  XmlPullParser.Event.START_ELEMENT)
            {
                String tagName = parser.getName();
                if(TextUtils.equals(tagName,MatchExIQ.ELEMENT_ICON_USERS))
                {
                    userType = UserType.iconUser;
                }
                else if(TextUtils.equals(tagName,MatchExIQ.ELEMENT_USER))
                {
                    // Only the attributes of the matching kind are read: sex, region and iconUrl
                    // for icon users, jid for account users; absent ones stay null.
                    if(userType == UserType.iconUser)
                    {
                        ExtraUser user = new ExtraUser();
                        user.sex = parser.getAttributeValue(null,MatchExIQ.ATTRIBUTE_SEX);
                        user.region = parser.getAttributeValue(null,MatchExIQ.ATTRIBUTE_REGION);
                        user.iconUrl = parser.getAttributeValue(null,MatchExIQ.ATTRIBUTE_ICON_URL);
                        iq.addExtraUser(user);
                    }
                    else
                    {
                        RobotUser robotUser = new RobotUser();
                        robotUser.jid = parser.getAttributeValue(null,MatchExIQ.ATTRIBUTE_JID);
                        iq.addRobotUser(robotUser);
                    }

                }
                else if(TextUtils.equals(tagName,MatchExIQ.ELEMENT_ACCOUNT_USERS))
                {
                    userType = UserType.accountUser;
                }

            }
            parser.next();
        }
        while (parser.getDepth() != initialDepth);
        StringBuilder sb = new StringBuilder();
        sb.append(iq.toXML());

        return iq;
    }

}
