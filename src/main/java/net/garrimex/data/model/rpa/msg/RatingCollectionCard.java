/*
 * Holds the state of one rating card: a phase, two write-once guide texts, the resolved answer and
 * a star level. The phase, set by the factories and moved to SUBMITTED by markSubmitted, decides
 * which sections are visible and which guide absorbGuide fills. After markSubmitted the star and
 * resolved setters do nothing, so callers have to set values first and submit afterwards. The
 * static helpers turn a star level into a caption resource key.
 */
package net.garrimex.data.model.rpa.msg;

/**
 * 评价收集卡：{@link Phase#RESOLVE_ONLY} 解决确认；{@link Phase#STARS_ONLY} 满意度星评；
 * {@link Phase#SUBMITTED} 提交后的只读回显。
 */
public class RatingCollectionCard {

    public enum Phase {
        /** 仅问「问题是否已解决」 */
        RESOLVE_ONLY,
        /** 仅满意度星评 */
        STARS_ONLY,
        /** 只读回显 */
        SUBMITTED
    }

    /**
     * Trims before checking length, so a whitespace-only string counts as empty here.
     */
    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * msgContent 非空且与 guide（去首尾空白后）不同时返回 true。
     */
    public static boolean hasDistinctGuide(String guide, String msgContent) {
        if (isEmpty(msgContent)) {
            return false;
        }
        // Only the guide is trimmed. For guide " Rate us " and content "Rate us" the result is
        // false, but for content "Rate us " it is true.
        return isEmpty(guide) || !msgContent.equals(guide.trim());
    }

    /**
     * Stays null when the card comes from the public constructor; in that case both sections are
     * hidden and absorbGuide writes the stars guide.
     */
    private Phase phase;
    private String resolveGuide;
    private String starsGuide;
    /**
     * Null means no answer has been picked yet; isResolveSectionVisible and
     * absorbHistoryResolveLabel both depend on this.
     */
    private Boolean resolved;
    private String resolvedLabel;
    /**
     * Zero means no star is chosen; setStar does not check that the value lies in 1..5.
     */
    private int star;
    /** 只读展示，不可交互 */
    private boolean displayOnly;
    private boolean submitted;

    public RatingCollectionCard() {
    }

    public static RatingCollectionCard fromResolveStep() {
        RatingCollectionCard card = new RatingCollectionCard();
        card.phase = Phase.RESOLVE_ONLY;
        return card;
    }

    public static RatingCollectionCard fromStarsStep() {
        RatingCollectionCard card = new RatingCollectionCard();
        card.phase = Phase.STARS_ONLY;
        return card;
    }

    /** 星级 1..5 对应的文案 key，超出范围返回 null */
    public static String starCaptionKey(int star) {
        int captionIndex = starCaptionIndex(star);
        // starCaptionIndex gives 0 outside 1..5, so star 3 yields "garrimex_rate_star_3" while star
        // 0 or 6 yields null.
        if (captionIndex == 0) {
            return null;
        }
        return "garrimex_rate_star_" + captionIndex;
    }

    public static String thanksCaptionKey() {
        return "garrimex_rate_thanks";
    }

    /**
     * Values outside 1..5 return 0, for example -1, 0 and 6.
     */
    public static int starCaptionIndex(int star) {
        if (star >= 1 && star <= 5) {
            return star;
        }
        return 0;
    }

    /**
     * 按当前阶段把引导文案写入解决段或星评段。
     */
    public void absorbGuide(String guide) {
        if (isEmpty(guide)) {
            return;
        }
        // Any phase other than RESOLVE_ONLY, including SUBMITTED and null, sends the guide to the
        // stars section.
        if (phase == Phase.RESOLVE_ONLY) {
            setResolveGuide(guide);
        } else {
            setStarsGuide(guide);
        }
    }

    public Phase getPhase() {
        return phase;
    }

    public String getResolveGuide() {
        // Getters never return null, so copyGuidesFrom can pass their results straight back into
        // the setters.
        return resolveGuide == null ? "" : resolveGuide;
    }

    public void setResolveGuide(String resolveGuide) {
        // Only the first non-empty guide is kept; later calls are ignored and do not overwrite it.
        if (isEmpty(this.resolveGuide) && !isEmpty(resolveGuide)) {
            this.resolveGuide = resolveGuide.trim();
        }
    }

    public String getStarsGuide() {
        return starsGuide == null ? "" : starsGuide;
    }

    /**
     * 仅在尚无星评引导时写入（去首尾空白）。
     */
    public void setStarsGuide(String starsGuide) {
        if (isEmpty(this.starsGuide) && !isEmpty(starsGuide)) {
            this.starsGuide = starsGuide.trim();
        }
    }

    public Boolean getResolved() {
        return resolved;
    }

    public String getResolvedLabel() {
        return resolvedLabel;
    }

    public int getStar() {
        return star;
    }

    public boolean isDisplayOnly() {
        return displayOnly;
    }

    public void markDisplayOnly() {
        this.displayOnly = true;
    }

    /**
     * False once either markSubmitted or markDisplayOnly has been called.
     */
    public boolean isInteractive() {
        return !submitted && !displayOnly;
    }

    /** 解决段：解决确认阶段展示；提交后仅在已有解决结果时展示 */
    public boolean isResolveSectionVisible() {
        if (phase == Phase.RESOLVE_ONLY) {
            return true;
        }
        // A card that started as a stars card and was then submitted has no resolved answer, so
        // its resolve section stays hidden.
        return phase == Phase.SUBMITTED && resolved != null;
    }

    /** 评星段：星评阶段及提交后展示 */
    public boolean isStarsSectionVisible() {
        return phase == Phase.STARS_ONLY || phase == Phase.SUBMITTED;
    }

    public void markSubmitted() {
        // The phase becomes SUBMITTED whatever it was before, so a resolve card and a stars card
        // both end up in this one read-only state.
        this.submitted = true;
        this.phase = Phase.SUBMITTED;
    }

    public void selectResolved(boolean isResolved, String label) {
        // Ignored after submission, which keeps the answer fixed once it has been shown.
        if (!submitted) {
            this.resolved = isResolved;
            this.resolvedLabel = label;
        }
    }

    public void setStar(int star) {
        // Same guard as selectResolved: a star has to be set before markSubmitted or it is lost.
        if (!submitted) {
            this.star = star;
        }
    }
}
