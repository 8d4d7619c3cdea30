/*
 * Abstract binding base that receives seven views of a card layout through its constructor and
 * keeps them in public final fields, plus a mutable item field for a ChatSession. It passes 0 as
 * the observable field count to ViewDataBinding, so it tracks no observable fields of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

import session.ChatSession;

public abstract class CardBinding extends androidx.databinding.ViewDataBinding  {

    public final FrameLayout flRoot;
    public final RoundedImageView ivCover;
    public final ImageView ivBadge;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvPrice;
    public final TextView tvTag;

    public CardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout rootLayout, RoundedImageView cover, ImageView badge, TextView title, TextView subtitle, TextView price, TextView tag) {
        super(bindingComponent, root, 0);
        this.flRoot = rootLayout;
        this.ivCover = cover;
        this.ivBadge = badge;
        this.tvTitle = title;
        this.tvSubtitle = subtitle;
        this.tvPrice = price;
        this.tvTag = tag;
    }

    public ChatSession item;
}
