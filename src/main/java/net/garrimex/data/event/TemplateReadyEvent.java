package net.garrimex.data.event;

/** The help centre's style template has loaded; themed buttons restyle themselves. */
public final class TemplateReadyEvent {
}
