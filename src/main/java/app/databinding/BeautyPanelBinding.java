package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.d_2;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.module.live.CallState;
import com.obnotro.livchat.ui.widgets.BeautyView;

public abstract class BeautyPanelBinding extends androidx.databinding.m_2 {

    public final ImageView closeIcon;
    public final RecyclerView recyclerView;
    public final BeautyView beautyView;
    public final TextView titleView;
    public final TextView actionText;

    /**
     * The constructor does not set this, so it is null until assigned.
     */
    public CallState mViewModel;

    /**
     * Callers must follow the argument order (title, close icon, list, beauty view, action text).
     */
    public BeautyPanelBinding(
        d_2 _bindingComponent,
        View _root,
        TextView titleView,
        ImageView closeIcon,
        RecyclerView recyclerView,
        BeautyView beautyView,
        TextView actionText
    ) {
        super(_root, 0, _bindingComponent);
        this.titleView = titleView;
        this.closeIcon = closeIcon;
        this.recyclerView = recyclerView;
        this.beautyView = beautyView;
        this.actionText = actionText;
    }
}
