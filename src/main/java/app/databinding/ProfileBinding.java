/*
 * Abstract binding base that keeps twelve profile views in public final fields. Several parameters
 * are stored under other names: input in etInput, tvLabel in tvHint, rootView in clContainer, rv
 * in rvList and tvOk in tvSend. The parameter order also differs from the field order, so callers
 * must follow the constructor's order. No observable fields are registered with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public abstract class ProfileBinding extends androidx.databinding.ViewDataBinding  {

    public final View divider;
    public final TextView tvCount;
    public final TextView tvTitle;
    public final TextView tvName;
    public final ConstraintLayout clContainer;
    public final RoundedImageView ivAvatar;
    public final RecyclerView rvList;
    public final TextView tvAction;
    public final EditText etInput;
    public final ImageView ivIcon;
    public final TextView tvSend;
    public final TextView tvHint;

    public ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView tvTitle, View divider, TextView tvName, EditText input, TextView tvLabel, ImageView ivIcon, ConstraintLayout rootView, TextView tvAction, RecyclerView rv, TextView tvCount, TextView tvOk, RoundedImageView ivAvatar) {
        super(bindingComponent, root, 0);
        this.tvTitle = tvTitle;
        this.divider = divider;
        this.tvName = tvName;
        this.etInput = input;
        this.tvHint = tvLabel;
        this.ivIcon = ivIcon;
        // The rootView parameter is a ConstraintLayout kept apart from the root view handed to the
        // superclass.
        this.clContainer = rootView;
        this.tvAction = tvAction;
        this.rvList = rv;
        this.tvCount = tvCount;
        this.tvSend = tvOk;
        this.ivAvatar = ivAvatar;
    }

}
