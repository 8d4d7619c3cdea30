/*
 * Declares the typed view references of a user detail screen: a video view, a gifts view, a
 * ViewPager2 with its indicator, status and identity texts, and several buttons and containers.
 * Its one bindable variable is a UserProfile, with a field mUserProfile and an abstract
 * setUserProfile. The 1 passed to the superclass reserves one observable-field slot, unlike the
 * other abstract bindings here, which pass 0.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.module.chat.footer.gift.ViewPagerIndicator;
import com.obnotro.livchat.ui.widgets.ChatBarView;
import com.obnotro.livchat.ui.widgets.CountDownView;
import com.obnotro.livchat.ui.widgets.DetailGiftsView;
import com.obnotro.livchat.ui.widgets.DetailVideoView;

public abstract class UserDetailBinding extends ViewDataBinding {

    /**
     * Starts null, and nothing in this class assigns it.
     */
    public UserProfile mUserProfile;
    public final FrameLayout addLayout;
    public final ChatBarView actionsView;
    public final CountDownView rootHolder;
    public final ConstraintLayout avatarView;
    public final LottieAnimationView mediaSection;
    public final ImageView reportButton;
    public final FrameLayout loadingView;
    public final DetailGiftsView giftsView;
    public final ViewPagerIndicator tabIndicator;
    public final ImageView statusDot;
    /**
     * sightEntry is typed as a plain View, so only View methods are available without a cast.
     */
    public final View sightEntry;
    public final ImageView closeButton;
    public final LinearLayout liveLayout;
    public final LinearLayout statusContainer;
    public final DetailVideoView videoFragment;
    /**
     * space is androidx.legacy.widget.Space, while headerView is android.widget.Space. The two types
     * are not interchangeable, so the views passed in must match.
     */
    public final Space space;
    public final android.widget.Space headerView;
    public final TextView userIdText;
    public final TextView statusText;
    public final TextView badgeText;
    public final TextView textView5;
    public final TextView countryText;
    public final ViewPager2 viewPager;

    /**
     * Twenty-three views arrive in an order that differs from the field order. Many share a type,
     * with five TextViews, three ImageViews and two each of FrameLayout and LinearLayout, so a
     * swapped argument compiles and stores the wrong view.
     */
    public UserDetailBinding(DataBindingComponent bindingComponent, View root,
                                DetailVideoView videoFragment, Space space, ChatBarView actionsView,
                                CountDownView rootHolder, FrameLayout addLayout, DetailGiftsView giftsView,
                                ConstraintLayout avatarView, ViewPagerIndicator tabIndicator, ImageView statusDot,
                                ImageView closeButton, View sightEntry, ImageView reportButton, LinearLayout liveLayout,
                                LinearLayout statusContainer, LottieAnimationView mediaSection, FrameLayout loadingView,
                                android.widget.Space headerView, TextView statusText, TextView userIdText, TextView badgeText,
                                TextView textView5, TextView countryText, ViewPager2 viewPager) {
        // The 1 is the number of observable fields this binding can register for change tracking.
        super(bindingComponent, root, 1);
        this.videoFragment = videoFragment;
        this.space = space;
        this.actionsView = actionsView;
        this.rootHolder = rootHolder;
        this.addLayout = addLayout;
        this.giftsView = giftsView;
        this.avatarView = avatarView;
        this.tabIndicator = tabIndicator;
        this.statusDot = statusDot;
        this.closeButton = closeButton;
        this.sightEntry = sightEntry;
        this.reportButton = reportButton;
        this.liveLayout = liveLayout;
        this.statusContainer = statusContainer;
        this.mediaSection = mediaSection;
        this.loadingView = loadingView;
        this.headerView = headerView;
        this.statusText = statusText;
        this.userIdText = userIdText;
        this.badgeText = badgeText;
        this.textView5 = textView5;
        this.countryText = countryText;
        this.viewPager = viewPager;
    }

    /**
     * Abstract, so each concrete binding defines how the profile is stored and which views it
     * refreshes.
     */
    public abstract void setUserProfile(UserProfile userProfile);

}
