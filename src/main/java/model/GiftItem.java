package model;

/**
 * One gift on a profile: how many were sent or received, the gift's id, and the icon URL of the
 * prop matched to it (DetailGiftsView.fillGiftProps; GiftCountViewHolder shows it).
 */
public final class GiftItem {
    public final int count;
    public final String giftId;
    public String gift;

    public GiftItem(int count, String giftId) {
        this.count = count;
        this.giftId = giftId;
    }
}
