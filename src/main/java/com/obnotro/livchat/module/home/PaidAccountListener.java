/*
 * Requests the current gift activity for paid accounts, with at most one request in flight.
 * onChange and ResultDispatcher call showActivityIfNeeded, which skips the request when the main
 * entry was dismissed unless forced. ActivityRequestCallback then clears requesting and may set
 * loaded.
 */
package com.obnotro.livchat.module.home;

import app.account.AccountInfoListener;
import ui.activity.ComponentRegistry;
import com.obnotro.livchat.module.api.ApiHelper;
import com.obnotro.livchat.protocol.nano.VCProto;
import app.gift.GiftRegistryHolder;
import app.type.EntryType;

public final class PaidAccountListener implements AccountInfoListener {

    /**
     * Handler handed to each request callback; if it is null, no views are attached after a
     * response.
     */
    public HomeActivityEventHandler activityContainer;
    public boolean requesting;
    public boolean loaded;

    @Override
    public final void onChange(VCProto.AccountInfo newUserInfo) {
        final HomeActivityEventHandler ref;
        ref = activityContainer;
        if (newUserInfo != null && newUserInfo.userAccount != null) {
            // Only paid accounts trigger a request, and this path never forces it.
            if (newUserInfo.userAccount.paid) {
                showActivityIfNeeded(ref, false);
            }
        }

    }

    public final void showActivityIfNeeded(HomeActivityEventHandler ref, boolean force) {
        ComponentRegistry registry = GiftRegistryHolder.instance;
        if (registry != null) {
            EntryType mainType = EntryType.ENTRY_TYPE_MAIN;
            // the main entry was dismissed and no forced refresh was asked for
            if (registry.getEntry(mainType) != null && !force && registry.getEntry(mainType).cancelled) {
                return;
            }
        }

        // requesting blocks parallel requests; the callback resets it on success and on failure.
        if (!requesting) {
            requesting = true;
            ApiHelper.requestActivity(
                    null,
                    new ActivityRequestCallback(this, ref));
        }

    }
}
