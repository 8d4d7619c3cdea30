/*
 * Abstract base for a short-video page made of a player inside a constraint layout, a Group,
 * avatar and cover images, a progress bar, a control layout, a Lottie animation view and four text
 * views. It passes zero observable fields to the parent, and every view is a final field assigned
 * once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.module.show.player.ShowVideoWrapPlayer;

public abstract class ShowVideoBinding extends androidx.databinding.ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final ShowVideoWrapPlayer player;

    /**
     * A ConstraintLayout Group, which shows or hides its referenced views together.
     */
    public final Group group;

    public final ImageView avatarImage;

    public final ImageView coverImage;

    public final ProgressBar progressBar;

    public final ConstraintLayout controlLayout;

    public final LottieAnimationView animationView;

    /**
     * The four text views keep the constructor's order, textView1 through textView4.
     */
    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public ShowVideoBinding(androidx.databinding.DataBindingComponent bc, View root, ConstraintLayout rootLayout,
            ShowVideoWrapPlayer videoView, Group group, ImageView avatarImage, ImageView coverImage,
            ProgressBar progressBar, ConstraintLayout controlLayout,
            LottieAnimationView animationView, TextView textView1, TextView textView2,
            TextView textView3, TextView textView4) {
        super(bc, root, 0);
        this.rootLayout = rootLayout;
        // The constructor's videoView argument is stored under the name player.
        this.player = videoView;
        this.group = group;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.progressBar = progressBar;
        this.controlLayout = controlLayout;
        this.animationView = animationView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }
}
