/*
 * Lookup tables that map enum ordinals to switch case numbers starting at 1, filled once when the
 * class initializes. Slots left unset stay 0. Each assignment is guarded by NoSuchFieldError, so a
 * missing constant leaves its slot 0 instead of failing class initialization.
 */
package com.obnotro.livchat.ui.widgets;

public abstract class EnumSwitchMaps {
    /**
     * Indexed by Rotation ordinal: CW_0 through CW_270 map to 1 through 4.
     */
    public static final int[] $SwitchMap$com$videochat$livchat$ui$widgets$Rotation = new int[Rotation.values().length];
    public static final int[] $SwitchMap$com$videochat$livchat$ui$widgets$GradientType2;

    static {
        try {
            $SwitchMap$com$videochat$livchat$ui$widgets$Rotation[Rotation.CW_0.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$videochat$livchat$ui$widgets$Rotation[Rotation.CW_90.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$videochat$livchat$ui$widgets$Rotation[Rotation.CW_180.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$videochat$livchat$ui$widgets$Rotation[Rotation.CW_270.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Sized to the number of GradientType2 constants: LINEAR maps to 1 and RADIAL to 2.
        $SwitchMap$com$videochat$livchat$ui$widgets$GradientType2 = new int[GradientType2.values().length];
        try {
            $SwitchMap$com$videochat$livchat$ui$widgets$GradientType2[GradientType2.LINEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$videochat$livchat$ui$widgets$GradientType2[GradientType2.RADIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
