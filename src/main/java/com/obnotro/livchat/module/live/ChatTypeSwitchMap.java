/*
 * Lookup table that maps each MessageSource ordinal to a small case number, so a switch over
 * MessageSource can index this array.
 */
package com.obnotro.livchat.module.live;

public abstract class ChatTypeSwitchMap {
    /**
     * Sized to the enum's value count; REJECTED is never assigned, so its slot stays 0.
     */
    public static final int[] $SwitchMap$com$videochat$livchat$module$live$MessageSource = new int[MessageSource.values().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one missing constant still
        // leaves the other entries filled.
        try {
            $SwitchMap$com$videochat$livchat$module$live$MessageSource[MessageSource.USER_SEND.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$videochat$livchat$module$live$MessageSource[MessageSource.ANCHOR_SEND.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$videochat$livchat$module$live$MessageSource[MessageSource.USER_RECEIVE.ordinal()] = 3;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$videochat$livchat$module$live$MessageSource[MessageSource.ANCHOR_RECEIVE.ordinal()] = 4;
        }
        catch (NoSuchFieldError ignored) {}
    }
}
