/*
 * Turns a store SKU into the labels a plan row shows: discount badge, period word and count, total
 * price and per-week price. subscribable decides whether the dialog lets the row be picked; a null
 * SKU leaves every label null.
 */
package vip.subscription;

import android.content.res.Resources;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.module.live.LiveHelper;

public final class PlanItem {
    public final boolean subscribable;
    public final SkuItem sku;
    public boolean selected;
    public String discountLabel;
    public String periodLabel;
    public String periodCount;
    public String totalPrice;
    public String weeklyPrice;

    public PlanItem(SkuItem skuItem, boolean subscribable) {
        this.sku = skuItem;
        this.subscribable = subscribable;
        if (skuItem != null) {
            Resources resources = App.instance.getResources();
            float discount = skuItem.getDiscount();
            int i = R.string.month;
            // -1 gives the best value label, 2 the basic label, and a fraction a percentage, e.g.
            // 0.25 gives 25; other values leave discountLabel null.
            if (discount == -1.0f) {
                this.discountLabel = resources.getString(R.string.best_value);
            } else if (discount > 0.0f && discount < 1.0f) {
                this.discountLabel = resources.getString(R.string.discount, Integer.valueOf((int) (skuItem.getDiscount() * 100.0f % 100.0f)));
            } else if (discount == 2.0f) {
                this.discountLabel = resources.getString(R.string.basic);
            }
            // Years win over weeks and weeks over months: 24 months gives 2 with the year label,
            // 14 days gives 2 with the week label, 3 months gives 3 with the months label.
            int months = skuItem.getMonths() >= 12 ? skuItem.getMonths() / 12 : skuItem.getDays() > 0 ? skuItem.getDays() / 7 : skuItem.getMonths();
            if (skuItem.getMonths() >= 12) {
                i = R.string.vip_year;
            } else if (skuItem.getDays() > 0) {
                i = R.string.week;
            } else if (skuItem.getMonths() > 1) {
                i = R.string.vip_months;
            }
            this.periodLabel = resources.getString(i);
            this.periodCount = String.valueOf(months);
            long priceMicros = skuItem.getPriceMicros();
            // Weeks in the plan are days / 7, or months * 4 without days, so 9990000 micros over 3
            // months shows 9.99 / 12, about 0.83 a week.
            int days = skuItem.getDays() > 0 ? skuItem.getDays() / 7 : skuItem.getMonths() * 4;
            float f = ((float) priceMicros) / 1000000.0f;
            this.weeklyPrice = resources.getString(R.string.week_price, LiveHelper.formatPrice(skuItem, f / days));
            this.totalPrice = LiveHelper.formatPrice(skuItem, f);
        }
    }
}
