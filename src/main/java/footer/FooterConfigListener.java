package footer;

/** A footer that reports its record trigger's position to one attached listener (MessageChatFooter). */
public interface FooterConfigListener {
    void attach(FooterListener listener);

    void detach(FooterListener listener);
}
