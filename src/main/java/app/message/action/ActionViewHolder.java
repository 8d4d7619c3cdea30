/*
 * View holder for a menu row. It carries the row's data binding, which the adapter sets right
 * after it creates the holder.
 */
package app.message.action;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProfileNameBinding;

public final class ActionViewHolder extends RecyclerView.ViewHolder {

    public ProfileNameBinding binding;

    public ActionViewHolder(View itemView) {
        super(itemView);
    }
}
