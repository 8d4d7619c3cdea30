/*
 * Parses a vchat:taglist result into a TagIQ by visiting every start tag until the parser is back
 * at initialDepth, turning each tag element into a TagItem and adding it in document order. The
 * response and tags wrappers are not checked, so a tag element at any depth is counted.
 */
package co.weldania.xmpp.iq;

import android.text.TextUtils;

import model.TagItem;

import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.xml.XmlPullParser;

public class TagIQProvider extends IQProvider<TagIQ> {
    @Override
    public TagIQ parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) throws org.jivesoftware.smack.xml.XmlPullParserException, java.io.IOException, org.jivesoftware.smack.parsing.SmackParsingException {
        // The namespace is read from the parser, so the IQ keeps the namespace of the incoming
        // element.
        TagIQ iq = new TagIQ(TagIQ.ELEMENT, parser.getNamespace());
        do {
            XmlPullParser.Event EventType = parser.getEventType();
            if (EventType == XmlPullParser.Event.START_ELEMENT) {
                if (TextUtils.equals(parser.getName(), TagIQ.ELEMENT_TAG)) {
                    String id         = parser.getAttributeValue(null, "id");
                    String name       = parser.getAttributeValue(null, "name");
                    String price      = parser.getAttributeValue(null, "price");
                    String iconUrl    = parser.getAttributeValue(null, "iconUrl");

                    TagItem tag = new TagItem();
                    tag.id = id;
                    tag.name = name;
                    // Integer.valueOf throws NumberFormatException for a missing or non-numeric
                    // price; nothing here catches it, so the whole parse fails.
                    tag.price = Integer.valueOf(price);
                    tag.iconUrl = iconUrl;

                    iq.addTag(tag);
                }
            }
            parser.next();
        } while (parser.getDepth() != initialDepth);
        return iq;
    }
}
