/*
 * Parses a report extension element into a ReportMonitorMessageElement and, as it goes, saves the
 * monitor settings in the app's shared preferences. Only an element named report is read; for any
 * other name an empty element is returned and the parser is not moved.
 */
package co.weldania.xmpp.iq;

import android.content.SharedPreferences;
import android.text.TextUtils;

import prefs.PrefsHolder;

import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.xml.XmlPullParser;

public class ReportMonitorMessage extends ExtensionElementProvider<ReportMonitorMessageElement> {
    /**
     * Preference keys for the saved settings; status is written whenever it is present, and what
     * the other three get depends on its value.
     */
    public static final String REPORT_MONITOR_STATUS      = "report_monitor_status";
    public static final String REPORT_MONITOR_INTERVAL    = "report_monitor_interval";
    public static final String REPORT_MONITOR_QUALITY     = "report_monitor_quality";
    public static final String REPORT_MONITOR_FIRSTFRAME  = "report_monitor_firstframe";

    @Override
    public ReportMonitorMessageElement parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) throws org.jivesoftware.smack.xml.XmlPullParserException, java.io.IOException, org.jivesoftware.smack.parsing.SmackParsingException {
        ReportMonitorMessageElement message = new ReportMonitorMessageElement();
        if (TextUtils.equals(parser.getName(), "report")) {
            // The event type is read once before the loop and then taken from each parser.next(),
            // so the first pass handles the report start tag itself.
            XmlPullParser.Event eventType = parser.getEventType();
            do {
                if (eventType == XmlPullParser.Event.START_ELEMENT) {
                    if ("interval".equals(parser.getName())) {
                        // Steps onto the child's text so getText returns its content; the next at
                        // the bottom of the loop then moves past that text.
                        parser.next();
                        message.setInterval(parser.getText());
                    } else  if ("quality".equals(parser.getName())) {
                        parser.next();
                        message.setQuality(parser.getText());
                    } else if ("status".equals(parser.getName())) {
                        parser.next();
                        message.setStatus(parser.getText());
                    } else if ("firstframe".equals(parser.getName())) {
                        parser.next();
                        message.setFirstFrame(parser.getText());
                    }
                }

                eventType = parser.next();
            } while (parser.getDepth() != initialDepth);

            // Preferences are only written when a status arrived; a report without one is returned
            // with nothing saved.
            if (!TextUtils.isEmpty(message.getStatus())) {

                String status = message.getStatus();
                //数据保存在本地
                try {
                    SharedPreferences.Editor editor = PrefsHolder.Companion.preferences().edit();

                    editor.putString(REPORT_MONITOR_STATUS, status);
                    // On "on" the three values are saved as received, even if null; "off"
                    // overwrites them with empty strings; any other status saves only the status.
                    if ("on".equals(status)) {
                        editor.putString(REPORT_MONITOR_INTERVAL, message.getInterval());
                        editor.putString(REPORT_MONITOR_QUALITY, message.getQuality());
                        editor.putString(REPORT_MONITOR_FIRSTFRAME, message.getFirstFrame());
                    } else if ("off".equals(status)) {
                        editor.putString(REPORT_MONITOR_INTERVAL, "");
                        editor.putString(REPORT_MONITOR_QUALITY, "");
                        editor.putString(REPORT_MONITOR_FIRSTFRAME, "");
                    }
                    // apply commits the edit in the background, so parsing does not wait on disk
                    // I/O.
                    editor.apply();

                    String interval     = message.getInterval();
                    String quality      = message.getQuality();

                } catch (Exception e) {
                    // Any failure while saving is printed and swallowed, so the parsed message is
                    // still returned.
                    e.printStackTrace();
                }
            }
        }
        return message;
    }
}
