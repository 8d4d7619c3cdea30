/*
 * Parses a work report IQ into a WorkReportIQ holding one sorted list of WorkReport entries. parse
 * looks for daily, weekly and monthly sections and passes each to parseReport with the matching
 * ReportType. parseReport turns each items element into a WorkReport, and parserItems collects its
 * name and value pairs. All three share one parser, and each loops until the depth returns to the
 * value it was called with.
 */
package co.weldania.xmpp.iq;

import android.text.TextUtils;

import co.weldania.core.types.WorkReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.ReportType;

import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.xml.XmlPullParser;

public class WorkReportIQProvider extends IQProvider<WorkReportIQ> {
    /**
     * Returns one section's reports in document order. An items element with a missing or
     * non-numeric timestamp is printed and skipped; any other failure returns an empty list, which
     * drops reports already read from this section.
     */
    private List<WorkReport> parseReport(ReportType type, XmlPullParser parser, int initialDepth) {
        try {
            List<WorkReport> reports = new ArrayList<>();

            do {
                XmlPullParser.Event eventType = parser.getEventType();
                if (eventType == XmlPullParser.Event.START_ELEMENT) {
                    if (TextUtils.equals(parser.getName(), "items")) {
                        try {
                            String v = parser.getAttributeValue(null, "timestamp");
                            Long timestamp = Long.valueOf(v);

                            WorkReport report = new WorkReport();
                            report.items = new ArrayList<>();
                            report.type = type;
                            report.timestamp = timestamp;
                            // Passing the items element's own depth makes parserItems stop when
                            // that depth comes back, leaving this loop to step past it.
                            report.items = parserItems(parser, parser.getDepth());
                            reports.add(report);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                parser.next();
            } while (parser.getDepth() != initialDepth);
            return reports;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new ArrayList<>(0);
    }

    /**
     * An item element adds its name and value as a reportItem. Any other nested element except
     * items adds a null pair, then a pair from its own name and value attributes, and its end tag
     * adds another null pair. For example, <item/><group name="a" value="1"></group> gives the
     * item's pair, null, (a, 1), null. A failure returns an empty list.
     */
    private List<WorkReport.reportItem> parserItems(XmlPullParser parser, int initialDepth) {
        try {
            List<WorkReport.reportItem> items = new ArrayList<>();
            do {
                XmlPullParser.Event eventType = parser.getEventType();
                if (eventType == XmlPullParser.Event.START_ELEMENT) {
                    String element = parser.getName();
                    if (TextUtils.equals(element, "item")) {
                        String name = parser.getAttributeValue(null, "name");
                        String value = parser.getAttributeValue(null, "value");
                        items.add(new WorkReport.reportItem(name, value));
                    } else if (!TextUtils.equals(element, "item")) {
                        if (!TextUtils.equals(element, "items")) {
                            items.add(new WorkReport.reportItem(null, null));
                            String name = parser.getAttributeValue(null, "name");
                            String value = parser.getAttributeValue(null, "value");
                            items.add(new WorkReport.reportItem(name, value));
                        }
                    }
                } else if (eventType == XmlPullParser.Event.END_ELEMENT) {
                    String element = parser.getName();
                    if (!TextUtils.equals(element, "item") && !TextUtils.equals(element, "items")) {
                        items.add(new WorkReport.reportItem(null, null));
                    }
                }
                parser.next();
            } while (parser.getDepth() != initialDepth);
            return items;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new ArrayList<>(0);
    }

    @Override
    public WorkReportIQ parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) throws org.jivesoftware.smack.xml.XmlPullParserException, java.io.IOException, org.jivesoftware.smack.parsing.SmackParsingException {
        WorkReportIQ iq             = new WorkReportIQ();
        List<WorkReport> reportList = new ArrayList<>();

        do {
            XmlPullParser.Event EventType = parser.getEventType();
            if (EventType == XmlPullParser.Event.START_ELEMENT) {
                String name = parser.getName();
                // Each section is parsed from its own start tag, and that tag's depth is used as
                // parseReport's stop depth.
                if (TextUtils.equals(name, "daily")) {
                    reportList.addAll(parseReport(ReportType.daily, parser, parser.getDepth()));
                } else if (TextUtils.equals(name, "weekly")) {
                    reportList.addAll(parseReport(ReportType.weekly, parser, parser.getDepth()));
                } else if (TextUtils.equals(name, "monthly")) {
                    reportList.addAll(parseReport(ReportType.monthly, parser, parser.getDepth()));
                }
            }
            parser.next();
        } while (parser.getDepth() != initialDepth);

        // Collections.sort uses WorkReport's natural ordering, so daily, weekly and monthly
        // reports end up in one order instead of grouped by section.
        Collections.sort(reportList);
        iq.setWorkReportList(reportList);

        return iq;
    }
}
