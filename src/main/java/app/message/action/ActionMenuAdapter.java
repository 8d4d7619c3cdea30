/*
 * RecyclerView adapter that shows a list of message actions inside a popup window. The owner fills
 * actions, popup and message. Each bound row gets a data-binding item and a fresh
 * ActionClickListener, which later reads those same three fields to run the action on the message
 * and dismiss the popup.
 */
package app.message.action;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;

import java.util.ArrayList;

import app.chat.message.ChatMessage;
import app.databinding.ProfileNameBinding;

/**
 * 消息菜单项适配器
 */
public final class ActionMenuAdapter extends RecyclerView.Adapter<ActionViewHolder> {

    /**
     * Raw list of MessageAction items. Its order sets both the row order and the index that the
     * click listener uses.
     */
    public ArrayList actions;
    /**
     * Must be set before any row is clicked, because the click listener dismisses it.
     */
    public PopupWindow popup;
    public ChatMessage message;

    @Override
    public final int getItemCount() {
        // Returns 0 for a null list, so the adapter can be attached before actions is assigned.
        return actions == null ? 0 : actions.size();
    }

    @Override
    public final void onBindViewHolder(ActionViewHolder holder, int position) {
        holder.binding.setData((MessageAction) actions.get(position));
        // A new listener is attached on every bind, so a recycled row always carries its current
        // position.
        holder.binding.getRoot().setOnClickListener(new ActionClickListener(this, position));
    }

    @Override
    public final ActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates R.layout.item_text through data binding instead of a plain inflate. This gives
        // the holder a binding whose setData fills the row.
        ProfileNameBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_text, parent, false);
        ActionViewHolder holder = new ActionViewHolder(binding.getRoot());
        // The binding is assigned after construction, so it stays null until onCreateViewHolder
        // has run.
        holder.binding = binding;
        return holder;
    }
}
