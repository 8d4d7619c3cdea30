/*
 * Holds typed references to twelve views of a detail screen, among them an ExoVideoView, a
 * Lottie-based animation view, a support view, a RecyclerView and several text and button views.
 * It defines only fields and a constructor, declares no bindable variables and passes 0 observable
 * fields to the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.module.billing.ui.support.ShowSupportView;
import com.obnotro.livchat.ui.widgets.AppearLottieAnimationView;
import com.obnotro.livchat.ui.widgets.animtebtn.BasicButtonLayout;
import com.obnotro.livchat.ui.widgets.video.ExoVideoView;

public abstract class ChatDetailBinding extends ViewDataBinding {

    public final AppearLottieAnimationView animation;
    public final ConstraintLayout contentView;
    public final ImageView imageView;
    public final ExoVideoView moments;
    public final RecyclerView moneyList;
    public final TextView startCall;
    public final TextView startMsg;
    public final BasicButtonLayout startVideo;
    public final TextView status;
    public final ShowSupportView supportView;
    /**
     * top is typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View top;
    public final TextView videoTime;

    /**
     * The parameter order differs from the field order. Several parameters share a type, such as
     * startMsg, startCall and status, so swapping two of them compiles and stores the wrong view
     * in each field.
     */
    public ChatDetailBinding(DataBindingComponent bindingComponent, View root,
                                View top, TextView videoTime, BasicButtonLayout startVideo,
                                ShowSupportView supportView, AppearLottieAnimationView animation, TextView status,
                                ConstraintLayout contentView, RecyclerView moneyList, TextView startMsg,
                                TextView startCall, ImageView imageView, ExoVideoView moments) {
        super(bindingComponent, root, 0);
        this.top = top;
        this.videoTime = videoTime;
        this.startVideo = startVideo;
        this.supportView = supportView;
        this.animation = animation;
        this.status = status;
        this.contentView = contentView;
        this.moneyList = moneyList;
        this.startMsg = startMsg;
        this.startCall = startCall;
        this.imageView = imageView;
        this.moments = moments;
    }

}
