/*
 * Parses the monitor settings reply into a new QueryReportMonitorIQ by walking its children and
 * copying each recognised child's text into the matching setter.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.xml.XmlPullParser;
import org.jivesoftware.smack.xml.XmlPullParserException;

import java.io.IOException;

/**
 * Reads the report service's monitor settings (status, interval, quality, firstframe children).
 */
public class QueryReportMonitorIQProvider extends IQProvider<QueryReportMonitorIQ> {
    @Override
    public QueryReportMonitorIQ parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment)
            throws XmlPullParserException, IOException {
        // The element name and namespace come from the class constants, the same pair IQProviders
        // registers this provider under.
        QueryReportMonitorIQ iq = new QueryReportMonitorIQ(QueryReportMonitorIQ.ELEMENT, QueryReportMonitorIQ.NAMESPACE);
        while (true) {
            XmlPullParser.Event event = parser.next();
            if (event == XmlPullParser.Event.START_ELEMENT) {
                String name = parser.getName();
                // nextText reads the child's text and stops on the child's end tag, which lies
                // deeper than initialDepth and so does not end the loop; the text is read for
                // every child, even one whose name matches nothing.
                String value = parser.nextText();
                if (QueryReportMonitorIQ.ATTRIBUTE_STATUS.equals(name)) {
                    iq.setStatus(value);
                } else if (QueryReportMonitorIQ.ATTRIBUTE_INTERVAL.equals(name)) {
                    iq.setInterval(value);
                } else if (QueryReportMonitorIQ.ATTRIBUTE_QUALITY.equals(name)) {
                    iq.setQuality(value);
                } else if (QueryReportMonitorIQ.ATTRIBUTE_FIRSTFRAME.equals(name)) {
                    // Values stay strings, and if a child appears twice the later value wins.
                    iq.setFirstFrame(value);
                }
            } else if (event == XmlPullParser.Event.END_ELEMENT && parser.getDepth() == initialDepth) {
                // Reached at the reply element's own closing tag.
                return iq;
            }
        }
    }
}
