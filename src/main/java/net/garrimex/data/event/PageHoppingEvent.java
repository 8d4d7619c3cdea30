package net.garrimex.data.event;

import android.os.Bundle;

/** Asks the host to show another page: 1009 a web page, 1010 a task's detail, 1012 a past chat. */
public final class PageHoppingEvent {
    public static final int WEB_PAGE = 1009;
    public static final int TASK_DETAIL = 1010;
    public static final int HISTORY_DETAIL = 1012;

    public final int page;
    public final Bundle arguments;

    public PageHoppingEvent(int page, Bundle arguments) {
        this.page = page;
        this.arguments = arguments;
    }
}
