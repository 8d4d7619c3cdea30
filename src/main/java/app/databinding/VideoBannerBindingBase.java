/*
 * Abstract base for a screen that combines a video player, a cover image, a cycling pager, a list,
 * a title, a loading animation and an action button, all stored as final fields set once in the
 * constructor, with no observed local fields. The constructor takes them in the order button,
 * loading view, title, content layout, list, cover image, video, pager, which differs from the
 * field declaration order, so callers must match that sequence.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.module.billing.ui.vip.widgets.CycleViewPager2;
import com.obnotro.livchat.ui.widgets.AppearLottieAnimationView;
import com.obnotro.livchat.ui.widgets.animtebtn.BasicButtonLayout;
import com.obnotro.livchat.ui.widgets.video.ExoVideoView;

public abstract class VideoBannerBindingBase extends androidx.databinding.ViewDataBinding {
    public final BasicButtonLayout actionButton;
    public final ConstraintLayout contentLayout;
    public final ImageView coverImage;
    public final RecyclerView listView;
    public final AppearLottieAnimationView loadingView;
    public final CycleViewPager2 pageViewer;
    public final TextView titleView;
    public final ExoVideoView videoView;

    public VideoBannerBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, BasicButtonLayout btn, AppearLottieAnimationView loading, TextView title, ConstraintLayout content, RecyclerView recycler, ImageView image, ExoVideoView video, CycleViewPager2 viewer) {
        super(bindingComponent, root, 0);
        this.actionButton = btn;
        this.loadingView = loading;
        this.titleView = title;
        this.contentLayout = content;
        this.listView = recycler;
        this.coverImage = image;
        this.videoView = video;
        this.pageViewer = viewer;
    }
}
