package model;

/**
 * One gift on a profile: how many were sent or received, the gift's id, the prop matched to it
 * (DetailGiftsView.fillGiftProps) and its icon.
 */
public final class GiftItem {
    public final int count;
    public final String giftId;
    public Object gift;
    public String icon;

    public GiftItem(int count, String giftId) {
        this.count = count;
        this.giftId = giftId;
    }
}
