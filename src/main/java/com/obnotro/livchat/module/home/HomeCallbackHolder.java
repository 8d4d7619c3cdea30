package com.obnotro.livchat.module.home;

/**
 * Tells the home screen's observers whether HomeActivity is in the foreground.
 */
public final class HomeCallbackHolder {
    public boolean active;
}
