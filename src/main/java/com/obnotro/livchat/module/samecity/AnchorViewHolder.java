/*
 * Builds and binds one anchor row of the same-city list. The constructor inflates item_anchor and
 * wraps its root in a BindingViewHolder. bindItem pushes the anchor into the binding and wires
 * three AnchorItemClickListener instances with action codes 0, 1 and 2.
 */
package com.obnotro.livchat.module.samecity;

import app.databinding.AnchorBinding;
import com.obnotro.livchat.utility.AppUtils;
import recycler.BindingViewHolder;
import recycler.ItemBinder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.account.AccountManager;

import com.obnotro.livchat.R;
import com.obnotro.livchat.protocol.nano.VCProto;

public final class AnchorViewHolder extends ItemBinder {

    public final SameCityFragment fragment;
    /**
     * Read once from the account's main info when the holder is built; it stays 0 when no main
     * info is loaded.
     */
    public long serverTime;

    public AnchorViewHolder(SameCityFragment fragment, ViewGroup parent) {
        this.fragment = fragment;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.item_anchor, parent, false);
        // binding and holder are fields of ItemBinder; ItemTag hands this holder to the list.
        this.binding = itemBinding;

        this.holder = new BindingViewHolder(this, itemBinding.getRoot());

        VCProto.MainInfoResponse mainInfo = AccountManager.getInstance().mainInfo;
        if (mainInfo != null) {
            this.serverTime = mainInfo.serverTime;
        }
    }

    /** Binds one local anchor: the message icon opens the chat, the video icon calls, the row opens the profile. */
    @Override
    public void bindItem(int position, Object item) {
        VCProto.AnchorInfo anchor = (VCProto.AnchorInfo) item;
        AnchorBinding binding = (AnchorBinding) this.binding;
        binding.setAnchor(anchor);
        // executePendingBindings applies the new anchor right away instead of on the next frame,
        // which matters for recycled rows.
        binding.executePendingBindings();
        // The cover is loaded only when the anchor has a vcard.
        if (anchor.vcard != null) {
            AppUtils.loadImage(binding.coverView, anchor.vcard.avatarUrl);
        }
        // New listeners are created on every bind so that a recycled row acts on its current
        // anchor.
        binding.avatarView.setOnClickListener(new AnchorItemClickListener(this, anchor, 0));
        binding.badgeView.setOnClickListener(new AnchorItemClickListener(this, anchor, 1));
        binding.getRoot().setOnClickListener(new AnchorItemClickListener(this, anchor, 2));
    }
}
