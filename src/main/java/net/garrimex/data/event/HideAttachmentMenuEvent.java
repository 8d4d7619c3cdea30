package net.garrimex.data.event;

import net.garrimex.core.util.bus.event.EventCenter;

/** Closes the chat input's attachment menu. */
public final class HideAttachmentMenuEvent extends EventCenter {
}
