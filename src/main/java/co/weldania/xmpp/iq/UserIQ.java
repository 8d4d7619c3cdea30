/*
 * Represents a vshow:user-list query whose action and ip are written as attributes of the
 * user-list element, followed by one item child per jid and an optional status child. Results
 * coming back are gathered by UserIQProvider into userResultInfos through addUserResultInfo.
 */
package co.weldania.xmpp.iq;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import model.UserResultInfo;

import org.jivesoftware.smack.packet.IQ;

public class UserIQ extends IQ {
    public static final String ELEMENT        = "user-list";
    public static final String NAMESPACE      = "vshow:user-list";

    public static final String ATTRIBUTE_ACTION = "action";
    public static final String ATTRIBUTE_IP     = "ip";
    public static final String ELEMENT_STATUS   = "status";

    public enum UserActionType {
        UserStatus,
        PaidUsersFetch,
        StatusChange
    }

    private UserActionType action;
    private List<String> jids;
    private String ip;
    /**
     * Starts as an empty list and is never reassigned, so getUserResultInfos never returns null.
     */
    private List<UserResultInfo> userResultInfos = new ArrayList<>();

    private String status;

    public UserIQ() {
        super(ELEMENT, NAMESPACE);
    }

    public void addUserResultInfo(UserResultInfo info) {
        this.userResultInfos.add(info);
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // action is an enum and is written in its string form; both attributes are skipped when
        // null.
        xml.optAttribute(ATTRIBUTE_ACTION, action);
        xml.optAttribute(ATTRIBUTE_IP, ip);

        xml.rightAngleBracket();

        //jid
        if (jids != null && jids.size() > 0) {
            for (String jid : jids) {
                // Each jid becomes an item element with the jid as its text; optElement skips a
                // null jid.
                xml.optElement("item", jid);
            }
        }

        if (!TextUtils.isEmpty(status)) {
            xml.optElement(ELEMENT_STATUS, status);
        }

        return xml;
    }

    public String getStatus() {
        return status;
    }

    public List<UserResultInfo> getUserResultInfos() {
        return userResultInfos;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public UserIQ(UserActionType type, List<String> jids, String ip) {
        super(ELEMENT, NAMESPACE);

        this.action = type;
        this.jids = jids;
        this.ip = ip;
    }

    /**
     * No jids are stored, so no item elements are written.
     */
    public UserIQ(UserActionType type, String ip) {
        super(ELEMENT, NAMESPACE);
        this.action = type;
        this.ip = ip;
    }
}
