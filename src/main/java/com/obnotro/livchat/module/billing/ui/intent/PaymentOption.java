/*
 * One payment choice row: icon source, option id, bonus and selection.
 */
package com.obnotro.livchat.module.billing.ui.intent;

public final class PaymentOption {
    public String iconUrl;
    public int iconRes;
    public int optionId;
    public int bonus;
    public boolean selected;
}
