/*
 * Holds the title and description string resources of one feature page in the top pager.
 */
package vip.subscription;

public final class FeatureItem {
    public final int titleRes;
    public final int descriptionRes;

    public FeatureItem(int titleRes, int descriptionRes) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }
}
