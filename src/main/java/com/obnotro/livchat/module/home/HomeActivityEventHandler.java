/*
 * Wraps the home activity and reacts to a single event code. For code 256 it runs the permission
 * check and, if the discover fragment exists, schedules its home tip; any other code is ignored.
 */
package com.obnotro.livchat.module.home;

public final class HomeActivityEventHandler {

    public final HomeActivity activity;

    public HomeActivityEventHandler(HomeActivity home){
        this.activity = home;
    }

    public void onEvent(int eventType) {
        HomeActivity ref = activity;
        if (eventType != 256) {
            return;
        }
        // Without a binding the views are not inflated, so nothing runs.
        if (ref.binding != null) {
            ref.checkPermissionsRequest();
            if (ref.binding.viewPager.getDiscoverFragment() != null) {
                ref.binding.viewPager.getDiscoverFragment().scheduleHomeTip();
            }
        }
    }
}
