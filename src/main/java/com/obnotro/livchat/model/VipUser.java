package com.obnotro.livchat.model;

import co.weldania.core.dao.User;

/**
 * A user of a follow list with the VIP state the server sent for them.
 */
public final class VipUser {
    public final User user;
    public final Object vipInfo;

    public VipUser(User user, Object vipInfo) {
        this.user = user;
        this.vipInfo = vipInfo;
    }
}
