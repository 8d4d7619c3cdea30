package com.obnotro.livchat.model;

import java.util.List;

/**
 * One page of a follower or following list: the page number, the server's total and the users
 * of the page that are stored here.
 */
public final class FollowListInfo {
    public final int page;
    public final int total;
    public final List<VipUser> users;

    public FollowListInfo(int page, int total, List<VipUser> users) {
        this.page = page;
        this.total = total;
        this.users = users;
    }
}
