/*
 * Builds the FAQ home screen as a list whose entries are module type constants rather than
 * content, so each integer in the data list stands for one module row. setModuleBinder registers
 * one delegate per constant, and all of them share the caller's FaqHomeModuleBinder. Each delegate
 * claims the entries equal to its own constant and hands the views it looks up to that binder to
 * fill. setData replaces the ordered list of modules to show.
 */
package net.garrimex.ui.adapter.faq;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import net.garrimex.core.ui.adapter.MultiItemTypeAdapter;
import net.garrimex.ui.adapter.faq.home.AnnouncementModuleAdapter;
import net.garrimex.ui.adapter.faq.home.FaqHomeModuleBinder;
import net.garrimex.ui.adapter.faq.home.FaqListModuleAdapter;
import net.garrimex.ui.adapter.faq.home.FaqSearchModuleAdapter;
import net.garrimex.ui.adapter.faq.home.FaqSectionModuleAdapter;
import net.garrimex.ui.adapter.faq.home.NotificationModuleAdapter;
import net.garrimex.ui.adapter.faq.home.OngoingTaskEntryModuleAdapter;
import net.garrimex.ui.adapter.faq.home.OngoingTicketEntryModuleAdapter;
import net.garrimex.ui.adapter.faq.home.SelfServiceModuleAdapter;
import net.garrimex.ui.adapter.faq.home.UserProfileModuleAdapter;

public class FaqHomeModuleAdapter extends MultiItemTypeAdapter<Integer> {
    public static final int TYPE_USER_PROFILE = 1;
    public static final int TYPE_ANNOUNCEMENT = 2;
    public static final int TYPE_ONGOING_TICKET = 3;
    public static final int TYPE_ONGOING_TASK = 4;
    public static final int TYPE_SELF_SERVICE = 5;
    public static final int TYPE_NOTIFICATION = 6;
    public static final int TYPE_FAQ_LIST = 7;
    public static final int TYPE_FAQ_SECTION = 8;
    public static final int TYPE_SEARCH = 9;

    /**
     * Set on the first setModuleBinder call and never cleared, so this adapter instance adds its
     * delegates at most once.
     */
    private boolean delegatesRegistered;

    public FaqHomeModuleAdapter(Context context) {
        super(context);
    }

    /**
     * A null list becomes an empty one, which clears every module row. Duplicate constants give
     * duplicate rows: with [9, 7, 7] the search module appears once and the hot-topics card twice.
     * Both card rows go through onBindHotTopics with nothing to tell them apart, since each
     * convert ignores data and position.
     */
    public void setData(List<Integer> newData) {
        setDataList(newData == null ? Collections.emptyList() : newData);
    }

    /**
     * Only the first call takes effect, and any later call returns at once, so the delegates keep
     * the first binder. Passing null still registers the delegates and sets the flag. After that,
     * every delegate's convert returns early and the rows stay unbound for the adapter's lifetime.
     */
    public void setModuleBinder(FaqHomeModuleBinder moduleBinder) {
        if (delegatesRegistered) {
            return;
        }

        // Each key here equals the constant that the delegate's own isForViewType tests, so a new
        // module type must be added consistently in both places.
        addItemViewDelegate(TYPE_NOTIFICATION, new NotificationModuleAdapter(moduleBinder));
        addItemViewDelegate(TYPE_ANNOUNCEMENT, new AnnouncementModuleAdapter(moduleBinder));
        addItemViewDelegate(TYPE_FAQ_LIST, new FaqListModuleAdapter(moduleBinder));
        addItemViewDelegate(TYPE_FAQ_SECTION, new FaqSectionModuleAdapter(moduleBinder));
        addItemViewDelegate(TYPE_SEARCH, new FaqSearchModuleAdapter(moduleBinder));
        addItemViewDelegate(TYPE_USER_PROFILE, new UserProfileModuleAdapter(moduleBinder));
        addItemViewDelegate(TYPE_ONGOING_TICKET, new OngoingTicketEntryModuleAdapter(moduleBinder));
        addItemViewDelegate(TYPE_ONGOING_TASK, new OngoingTaskEntryModuleAdapter(moduleBinder));
        addItemViewDelegate(TYPE_SELF_SERVICE, new SelfServiceModuleAdapter(moduleBinder));
        delegatesRegistered = true;
    }

    /**
     * Answers false for every position, whatever module it holds, so the list reports no row as
     * enabled.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}
