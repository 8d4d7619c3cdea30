/*
 * Builds an outbound query IQ whose child is the work-report element in the vshow:help namespace,
 * carrying the two constructor values as attributes. The reply's reports end up in workReportList,
 * which starts as an empty list rather than null.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

import java.util.ArrayList;
import java.util.List;

import co.weldania.core.types.WorkReport;

/**
 * Asks the help service for the anchor's daily, weekly and monthly work reports (parsed by
 * WorkReportIQProvider).
 */
public class WorkReportIQ extends IQ {
    public static final String ELEMENT = "work-report";
    public static final String NAMESPACE = "vshow:help";

    private String idType;
    private String idValue;
    private List<WorkReport> workReportList = new ArrayList<>();

    public WorkReportIQ() {
        super(ELEMENT, NAMESPACE);
    }

    public WorkReportIQ(String idType, String idValue) {
        this();
        this.idType = idType;
        this.idValue = idValue;
    }

    public List<WorkReport> getWorkReportList() {
        return workReportList;
    }

    public void setWorkReportList(List<WorkReport> workReportList) {
        this.workReportList = workReportList;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // optAttribute leaves out an attribute whose value is null, so the no-argument constructor
        // yields a bare element. idType is written as country and idValue as language.
        xml.optAttribute("country", idType);
        xml.optAttribute("language", idValue);
        // The query has no children, so the element is written self-closing.
        xml.setEmptyElement();
        return xml;
    }
}
