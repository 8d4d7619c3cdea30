/*
 * A horizontal tab bar that inflates one item per icon entry and swaps each item's icon between
 * unchecked and checked drawables by tab position. The message tab swaps to its own pair of icons
 * while a badge is on. checkAt changes the selection and redraws the icons. When a listener is
 * set, it also treats that listener's target as the HomeActivity: it tells the main entry
 * component, switches the view pager page, sets the status bar icon style and may re-request the
 * free-call state.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.WindowCompat;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeViewPager;

import app.account.AccountManager;
import app.analytics2.TaggedCallback;
import ui.activity.ComponentHolder;
import ui.activity.ComponentRegistry;
import app.type.EntryType;
import app.gift.GiftRegistryHolder;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {

    /**
     * Parallel lists of raw drawable ids in which entry i belongs to tab i; the size of the
     * unchecked list sets how many items init creates.
     */
    private final List<Integer> uncheckedImageResArray = new ArrayList<>();
    private final List<Integer> checkedImageResArray = new ArrayList<>();
    private BottomBarCheckedListener onCheckedListener;
    /**
     * -1 means no tab is selected yet, so the first checkAt(0) still passes its inequality check.
     */
    private int currentIndex = -1;
    public static final int TAB_SAME_CITY = 2;
    /**
     * Position of the message tab, the only position whose badge state is tracked.
     */
    public static final int TAB_MESSAGE = 3;
    private boolean hasMessage = false;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        initData();
    }

    /**
     * The order of the entries must match the order of the tabs.
     */
    private void initData() {
        uncheckedImageResArray.add(2131231954);
        uncheckedImageResArray.add(2131232160);
        uncheckedImageResArray.add(2131232112);
        uncheckedImageResArray.add(2131231971);
        uncheckedImageResArray.add(2131231961);
        checkedImageResArray.add(2131231953);
        checkedImageResArray.add(2131232159);
        checkedImageResArray.add(2131232111);
        checkedImageResArray.add(2131231970);
        checkedImageResArray.add(2131231960);
    }

    public void changeBottomColour() {
        for (int i = 0; i < getChildCount(); i++) {
            View con = getChildAt(i);
            // Each child must contain a view with id iv, and the child count must not exceed the
            // list sizes.
            ImageView imageView = con.findViewById(R.id.iv);

            // With a badge on, the message tab uses its own pair of ids instead of the lists.
            if (i == TAB_MESSAGE && hasMessage) {
                imageView.setImageResource(i == getCurrentIndex() ? 2131231973 : 2131231972);
            } else {
                List<Integer> tempResArray = i == getCurrentIndex() ? checkedImageResArray : uncheckedImageResArray;
                imageView.setImageResource(tempResArray.get(i));
            }
        }
    }

    public void checkAt(int index) {
        // Re-selecting the current tab does nothing, so repeated taps do not repeat the work
        // below.
        if (index != currentIndex) {
            currentIndex = index;
            changeBottomColour();
            if (onCheckedListener != null) {
                // Requires the listener to be a TaggedCallback whose target is a HomeActivity; any
                // other listener type fails this cast.
                final HomeActivity homeActivity = (HomeActivity) ((TaggedCallback) onCheckedListener).target;
                ComponentRegistry registry = GiftRegistryHolder.instance;
                ComponentHolder component;
                // With no registry, the component step is skipped.
                if (registry == null) {
                    component = null;
                } else {
                    component = registry.getEntry(EntryType.ENTRY_TYPE_MAIN);
                }
                if (component != null) {
                    component.canScroll(index);
                }
                homeActivity.binding.viewPager.selectPage(index);

                // Dark status bar icons are requested on the message and mine pages, and light
                // icons on the others.
                boolean isLight = index == HomeViewPager.INDEX_MESSAGE || index == HomeViewPager.INDEX_MINE;
                Window window = homeActivity.getWindow();
                View decorView = homeActivity.getWindow().getDecorView();
                WindowCompat.getInsetsController(window, decorView).setAppearanceLightStatusBars(isLight);
                HomeActivity.setTransparentStatusBar(homeActivity);

                AccountManager accountManager = AccountManager.getInstance();
                //限免状态未知(null)或为true时重新请求
                Boolean freeCallAvailable = accountManager.freeCallAvailable;
                if (freeCallAvailable == null || freeCallAvailable) {
                    accountManager.requestFreeCall();
                }
            }
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void init(BottomBarCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
        // Each call inflates and appends a full set of items, one per entry in the unchecked list,
        // each with a click listener holding its position.
        for (int i = 0; i < uncheckedImageResArray.size(); i++) {
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_bottom_bar, this, false);
            view.setOnClickListener(new BottomBarClickListener(this, i));
            addView(view);
        }
    }

    public void setBadgeShow(int position, boolean enable) {
        // Only the message tab reacts; badge requests for any other position are ignored.
        if (position == TAB_MESSAGE) {
            hasMessage = enable;
            changeBottomColour();
        }
    }

    public void setItemShow(int index, boolean enable) {
        // A negative index is ignored.
        if (index < 0) return;
        getChildAt(index).setVisibility(enable ? View.VISIBLE : View.GONE);
    }
}
