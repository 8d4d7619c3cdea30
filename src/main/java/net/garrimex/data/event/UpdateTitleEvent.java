package net.garrimex.data.event;

/** Sets the host's title bar: type 1 is a plain title; icon may be null. */
public final class UpdateTitleEvent {
    public final int type;
    public final String icon;
    public final String title;

    public UpdateTitleEvent(int type, String icon, String title) {
        this.type = type;
        this.icon = icon;
        this.title = title;
    }
}
