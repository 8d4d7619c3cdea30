package com.obnotro.livchat.module.samecity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.account.AccountManager;

import com.obnotro.livchat.R;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.list.ListItemHelper;

/**
 * Row holder for one anchor in SameCityFragment. It inflates item_anchor itself.
 */
public final class AnchorViewHolder extends androidx.appcompat.view.menu.d_2 {

    public final SameCityFragment fragment;
    public long serverTime;

    public AnchorViewHolder(SameCityFragment fragment, ViewGroup parent) {
        this.fragment = fragment;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.item_anchor, parent, false);
        this.b = itemBinding;

        this.a = new ListItemHelper(this, itemBinding.getRoot());

        // serverTime is read once at construction. It stays 0 when mainInfo is null and is not
        // refreshed when the holder is reused.
        VCProto.MainInfoResponse mainInfo = AccountManager.getInstance().mainInfo;
        if (mainInfo != null) {
            this.serverTime = mainInfo.serverTime;
        }
    }
}
