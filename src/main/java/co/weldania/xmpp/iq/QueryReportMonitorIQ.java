/*
 * Serializes a vshow:report:monitor query that carries at most one monitor setting as a child
 * element. getIQChildElementBuilder checks status, interval, quality and firstFrame in that order
 * and writes only the first that is non-empty; with none set, the query is sent with no children.
 */
package co.weldania.xmpp.iq;

import android.text.TextUtils;

import org.jivesoftware.smack.packet.IQ;

public class QueryReportMonitorIQ extends IQ {
    public static final String ELEMENT                = "query";//请求
    public static final String NAMESPACE              = "vshow:report:monitor";

    public static final String ATTRIBUTE_STATUS       = "status";
    public static final String ATTRIBUTE_INTERVAL     = "interval";
    public static final String ATTRIBUTE_QUALITY      = "quality";
    public static final String ATTRIBUTE_FIRSTFRAME   = "firstframe";

    private String status;
    private String interval;
    private String quality;
    private String firstFrame;

    public QueryReportMonitorIQ(String element, String namespace) {
        super(ELEMENT, NAMESPACE);

    }

    public String getFirstFrame() {
        return firstFrame;
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // The opening tag is closed before any check, so every branch, including the one with
        // nothing set, gives a complete element.
        xml.rightAngleBracket();

        if (!TextUtils.isEmpty(status)) {
            // If status and interval are both set, only the status child is sent and interval is
            // dropped, because of this early return.
            xml.optElement(ATTRIBUTE_STATUS, status);
            return xml;
        }
        if (!TextUtils.isEmpty(interval)) {
            xml.optElement(ATTRIBUTE_INTERVAL, interval);
            return xml;
        }
        if (!TextUtils.isEmpty(quality)) {
            xml.optElement(ATTRIBUTE_QUALITY, quality);
            return xml;
        }
        if (!TextUtils.isEmpty(firstFrame)) {
            xml.optElement(ATTRIBUTE_FIRSTFRAME, firstFrame);
            return xml;
        }

        return xml;
    }

    public String getInterval() {
        return interval;
    }

    public String getQuality() {
        return quality;
    }

    public String getStatus() {
        return status;
    }

    public void setFirstFrame(String firstFrame) {
        this.firstFrame = firstFrame;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
