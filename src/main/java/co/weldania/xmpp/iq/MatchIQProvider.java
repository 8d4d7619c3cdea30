package co.weldania.xmpp.iq;

import android.text.TextUtils;

import java.util.Objects;

import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class MatchIQProvider extends IQProvider {
    @Override
    public MatchIQ parse(XmlPullParser parser, int initialDepth) throws Exception {
        MatchIQ iq;

        Objects.toString(parser);
        //自定义异常的IQ包
        if(TextUtils.equals(parser.getName(), MatchIQ.ELEMENT_ERROR)){
            iq =  new MatchIQ(MatchIQ.ELEMENT_ERROR, MatchIQ.NAMESPACE);
            do {
                int EventType = parser.getEventType();
                if (EventType==XmlPullParser.START_TAG){
                    // This takes the first attribute of each start tag by position, whatever its
                    // name is. A later start tag overwrites the error type from an earlier one.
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
            int EventType = parser.getEventType();
            if (EventType == XmlPullParser.START_TAG) {
                if (TextUtils.equals(parser.getName(), MatchIQ.ELEMENT_RESPONSE)) {
                    iq.setResponse(true);
                    // Fields are read only when the response has at least two attributes. With
                    // fewer, response is true but every field stays null.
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
