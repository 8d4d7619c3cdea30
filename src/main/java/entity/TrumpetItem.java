package entity;

/**
 * One gift banner of TrumpetQueueView: the picture shown at its start and its two lines of text.
 */
public class TrumpetItem {
    /** The picture's URL. */
    public String image;
    public String title;
    public String content;
}
