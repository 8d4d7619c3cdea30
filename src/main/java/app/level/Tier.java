/*
 * Ranked levels where covers compares one tier with another by rank, and an exclusive flag limits
 * matches at equal rank.
 */
package app.level;

public final class Tier {
    public static final Tier BASIC;
    public static final Tier STANDARD;
    public static final Tier PREMIUM;
    public static final Tier GOLD;
    public static final Tier PLATINUM;
    public static final Tier ULTIMATE;

    public static final Tier[] VALUES;

    public final int rank;
    public final boolean exclusive;

    static {
        BASIC = new Tier(0, false);
        Tier swipeLimit1 = new Tier(1, true);
        STANDARD = new Tier(2, false);
        Tier swipeLimit3 = new Tier(3, true);
        PREMIUM = new Tier(4, false);
        Tier swipeLimit5 = new Tier(5, true);
        GOLD = new Tier(6, false);
        Tier swipeLimit7 = new Tier(7, true);
        PLATINUM = new Tier(8, false);
        ULTIMATE = new Tier(9, true);
        Tier swipeLimit11 = new Tier(10, false);
        Tier swipeLimit12 = new Tier(10, true);
        // VALUES lists all twelve tiers in rank order; two of them share rank 10, one exclusive
        // and one not.
        VALUES = new Tier[]{BASIC, swipeLimit1, STANDARD, swipeLimit3, PREMIUM, swipeLimit5, GOLD, swipeLimit7, PLATINUM, ULTIMATE, swipeLimit11, swipeLimit12};
    }

    public Tier(int rank, boolean exclusive) {
        this.rank = rank;
        this.exclusive = exclusive;
    }

    public final boolean covers(Tier other) {
        if (this.rank < other.rank) {
            return true;
        }
        // Equal ranks count only for a non-exclusive tier or for ULTIMATE itself, checked by
        // identity. So STANDARD covers itself and swipeLimit3 does not, while any tier covers one
        // of higher rank.
        return (!this.exclusive || ULTIMATE == this) && this.rank == other.rank;
    }
}
