/*
 * Binds a blocked user to a list row and makes the name view open the unblock confirmation. The
 * holder keeps the ItemFactory it was built with, so click listeners can reach the screen through
 * its fragment field.
 */
package app.blocklist.ui;

import android.view.ViewGroup;

import recycler.ItemBinder;

import co.weldania.core.dao.User;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.like.ItemFactory;

import app.databinding.AbstractUserItemBinding;

public final class BlockedUserViewHolder extends ItemBinder {

    @Override
    public final void bindItem(int i, Object obj) {
        User user = (User) obj;
        AbstractUserItemBinding binding = (AbstractUserItemBinding) super.binding;
        binding.setUser(user);
        // Applies the new user at once, so a recycled row shows it before the next frame.
        binding.executePendingBindings();
        binding.nameView.setOnClickListener(new UnblockDialogListener(this, user));
    }

    public final ItemFactory listener;

    public BlockedUserViewHolder(ItemFactory itemfactory, ViewGroup viewgroup) {
        super(viewgroup, R.layout.item_blocked_user);
        listener = itemfactory;
    }
}
