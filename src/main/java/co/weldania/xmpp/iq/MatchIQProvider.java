/*
 * Parses an incoming vchat:match element into a MatchIQ, choosing one of two paths by the name of
 * the element the parser is on when called. A customError element gives the error form, with
 * errorType taken from an attribute; anything else gives a plain MatchIQ whose response fields
 * come from a nested response element. Both paths advance the parser until its depth is back at
 * initialDepth.
 */
package co.weldania.xmpp.iq;

import android.text.TextUtils;

import java.util.Objects;

import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.xml.XmlPullParser;

public class MatchIQProvider extends IQProvider<MatchIQ> {
    @Override
    public MatchIQ parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) throws org.jivesoftware.smack.xml.XmlPullParserException, java.io.IOException, org.jivesoftware.smack.parsing.SmackParsingException {
        MatchIQ iq;

        Objects.toString(parser);
        //自定义异常的IQ包
        if(TextUtils.equals(parser.getName(), MatchIQ.ELEMENT_ERROR)){
            iq =  new MatchIQ(MatchIQ.ELEMENT_ERROR, MatchIQ.NAMESPACE);
            do {
                XmlPullParser.Event EventType = parser.getEventType();
                if (EventType==XmlPullParser.Event.START_ELEMENT){
                    // Reads the first attribute by position rather than by name, on every start
                    // tag met, so a nested start tag would overwrite the value.
                    iq.setErrorType(parser.getAttributeValue(0));
                }
                parser.next();
            }while (parser.getDepth() != initialDepth);
            Objects.toString(iq.toXML());
            return iq;
        }

        //返回的正常的包
        iq = new MatchIQ();
        do {
            XmlPullParser.Event EventType = parser.getEventType();
            if (EventType == XmlPullParser.Event.START_ELEMENT) {
                if (TextUtils.equals(parser.getName(), MatchIQ.ELEMENT_RESPONSE)) {
                    iq.setResponse(true);
                    // With fewer than two attributes the response flag is still set, but mid, jid,
                    // caller, callee and rtc all stay null.
                    if (parser.getAttributeCount() >= 2) {
                        iq.setMid(parser.getAttributeValue(null, MatchIQ.ATTRIBUTE_MID));
                        iq.setJid(parser.getAttributeValue(null, MatchIQ.ATTRIBUTE_JID));
                        iq.setCaller(parser.getAttributeValue(null, MatchIQ.ATTRIBUTE_CALLER));
                        iq.setCallee(parser.getAttributeValue(null, MatchIQ.ATTRIBUTE_CALLEE));
                        iq.setRtc(parser.getAttributeValue(null, MatchIQ.ATTRIBUTE_RTC));
                    }
                }
            }
            parser.next();
        } while (parser.getDepth() != initialDepth);
        Objects.toString(iq.toXML());
        return iq;
    }
}
