/*
 * Abstract binding for a match card layout: a rounded frame with a cover image and cover layout, a
 * dislike countdown, a gradient stroke, a panel layout, a badge and an info text, among other
 * containers. All eleven views are final fields, set once in the constructor from arguments in the
 * same order. The only data slot is mCardModel, typed as DiscoverFragment, and its setter is
 * abstract, so a subclass decides how the model reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.module.match.cover.CardCoverLayout;
import com.obnotro.livchat.ui.widgets.AnimationRoundImageView;
import com.obnotro.livchat.ui.widgets.DislikeCountDownView;
import com.obnotro.livchat.ui.widgets.GradientStrokeView;
import com.obnotro.livchat.ui.widgets.RoundFrameLayout;
import com.obnotro.livchat.ui.widgets.newcard.CardPanelLayout;

import app.jalrito.DiscoverFragment;

public abstract class MatchCardBinding extends ViewDataBinding {

    /**
     * Public and not final; nothing in this class assigns it, so it stays null until other code
     * does.
     */
    public DiscoverFragment mCardModel;
    public final RoundFrameLayout roundFrame;
    public final AnimationRoundImageView coverImage;
    public final CardCoverLayout coverLayout;
    public final DislikeCountDownView dislikeCountdown;
    public final FrameLayout containerFrame;
    public final ConstraintLayout rootLayout;
    public final ImageView badgeImage;
    public final FrameLayout frameLayout;
    public final GradientStrokeView strokeView;
    public final CardPanelLayout panelLayout;
    public final TextView infoText;

    public MatchCardBinding(DataBindingComponent bindingComponent, View root, RoundFrameLayout roundFrame,
            AnimationRoundImageView coverImage, CardCoverLayout coverLayout,
            DislikeCountDownView dislikeCountdown, FrameLayout containerFrame,
            ConstraintLayout rootLayout, ImageView badgeImage, FrameLayout frameLayout,
            GradientStrokeView strokeView, CardPanelLayout panelLayout, TextView infoText) {
        // With 0 observable local fields, changes inside the model are not watched automatically.
        super(bindingComponent, root, 0);
        this.roundFrame = roundFrame;
        this.coverImage = coverImage;
        this.coverLayout = coverLayout;
        this.dislikeCountdown = dislikeCountdown;
        this.containerFrame = containerFrame;
        this.rootLayout = rootLayout;
        this.badgeImage = badgeImage;
        this.frameLayout = frameLayout;
        this.strokeView = strokeView;
        this.panelLayout = panelLayout;
        this.infoText = infoText;
    }
    /**
     * Subclasses must implement this, including whether mCardModel is stored and a rebind is
     * requested.
     */
    public abstract void setCardModel(DiscoverFragment cardModel);
}
