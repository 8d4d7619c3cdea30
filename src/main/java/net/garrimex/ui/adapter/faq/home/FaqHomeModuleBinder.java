/*
 * Callback contract through which the host fills each FAQ home module. Each shown delegate
 * resolves the views of its own layout and passes them here, so the modules' content and behaviour
 * live in the implementation. Methods receive only views, never the row position or type value.
 */
package net.garrimex.ui.adapter.faq.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import net.garrimex.ui.widget.GarriMexFakeSearch;
import net.garrimex.ui.widget.GarriMexFaqCardLayout;
import net.garrimex.ui.widget.GarriMexFaqInTaskCenterModule;
import net.garrimex.ui.widget.GarriMexFaqInTicketModule;
import net.garrimex.ui.widget.GarriMexFaqSelfServiceModule;
import net.garrimex.ui.widget.GarriMexFaqUserProfileModule;

public interface FaqHomeModuleBinder {
    /**
     * Called by AnnouncementModuleAdapter with the row's outer container, icon and flipper.
     * onBindNotification receives the same three roles, taken from the notification layout.
     */
    void onBindAnnouncement(ViewGroup parent, ImageView announcementIcon, ViewFlipper viewFlipper);

    void onBindNotification(ViewGroup parent, ImageView notificationIcon, ViewFlipper viewFlipper);

    /**
     * onBindHotTopics and onBindFaqSection receive the same seven views, looked up under identical
     * id names in two different layouts. The first serves TYPE_FAQ_LIST rows and the second
     * TYPE_FAQ_SECTION rows.
     */
    void onBindHotTopics(ViewGroup parent,
                         View backgroundView,
                         View backgroundAdaptedView,
                         View titleIconLayout,
                         ImageView titleIconImageView,
                         TextView titleTextView,
                         GarriMexFaqCardLayout contentInnerLayout);

    void onBindFaqSection(ViewGroup parent,
                          View backgroundView,
                          View backgroundAdaptedView,
                          View titleIconLayout,
                          ImageView titleIconImageView,
                          TextView titleTextView,
                          GarriMexFaqCardLayout contentInnerLayout);

    void onBindSearch(GarriMexFakeSearch faqFakeSearch);

    void onBindUserProfile(GarriMexFaqUserProfileModule userProfileModule);

    void onBindOngoingTicket(GarriMexFaqInTicketModule inTicketModule);

    void onBindOngoingTask(GarriMexFaqInTaskCenterModule inTaskCenterModule);

    void onBindSelfService(GarriMexFaqSelfServiceModule selfServiceModule);
}
