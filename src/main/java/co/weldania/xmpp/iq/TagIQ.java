/*
 * Represents a vchat:taglist query of type get whose body lists tags, each with id, name, price
 * and icon URL, inside response and tags wrappers. TagIQProvider fills it through addTag while
 * parsing, and getIQChildElementBuilder writes the same shape back, with a lang attribute when
 * tagLang is set.
 */
package co.weldania.xmpp.iq;

import java.util.ArrayList;
import java.util.List;

import model.TagItem;

import org.jivesoftware.smack.packet.IQ;

public class TagIQ extends IQ {
    public static final String ELEMENT          = "query";
    public static final String NAMESPACE        = "vchat:taglist";

    public static final String ELEMENT_RESPONSE = "response";
    public static final String ELEMENT_TAGS     = "tags";
    public static final String ELEMENT_TAG      = "tag";
    public static final String ATTRIBUTE_LANG   = "lang";

    private String tagLang;
    private List<TagItem> tags;

    public TagIQ(String element, String namespace) {
        super(element, namespace);
        setType(Type.get);
    }

    /**
     * The list is created on the first add, so getTags returns null until a tag is added or
     * setTags is called.
     */
    public void addTag(TagItem tag) {
        if (this.tags == null) {
            this.tags = new ArrayList<>();
        }
        this.tags.add(tag);
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml){
        // lang has to be written before rightAngleBracket, since attributes can only go into the
        // still-open query tag.
        xml.optAttribute(ATTRIBUTE_LANG, tagLang);
        if (tags != null && tags.size() > 0) {
            xml.rightAngleBracket();
            xml.openElement(ELEMENT_RESPONSE);
            xml.openElement(ELEMENT_TAGS);
            for (TagItem tag : tags) {
                xml.halfOpenElement(ELEMENT_TAG);
                xml.optAttribute("id", tag.id);
                xml.optAttribute("name", tag.name);
                // price goes through String.valueOf and so is always written, while id, name and
                // iconUrl are left out when null.
                xml.optAttribute("price", String.valueOf(tag.price));
                xml.optAttribute("iconUrl", tag.iconUrl);
                xml.closeEmptyElement();
            }
            xml.closeElement(ELEMENT_TAGS);
            xml.closeElement(ELEMENT_RESPONSE);
        } else {
            xml.rightAngleBracket();
        }
        return xml;
    }

    public String getTagLang() {
        return tagLang;
    }

    public List<TagItem> getTags() {
        return tags;
    }

    public void setTagLang(String tagLang) {
        this.tagLang = tagLang;
    }

    public void setTags(List<TagItem> tags) {
        this.tags = tags;
    }
}
