/*
 * Lookup tables that turn the ordinal of a Rotation2 or GradientType constant into a fixed case
 * number starting at 1. A switch over those enums can then use plain int cases that do not depend
 * on declaration order. Each entry is filled in its own try block. If a constant no longer exists,
 * the NoSuchFieldError is ignored and that slot stays 0, matching no case.
 */
package com.obnotro.livchat.ui.widgets;

public abstract class EnumSwitchMaps2 {
    public static final int[] $SwitchMap$com$videochat$livchat$ui$widgets$Rotation2 = new int[Rotation2.values().length];
    public static final int[] $SwitchMap$com$videochat$livchat$ui$widgets$GradientType;

    static {
        try {
            // Example: CW_0 has ordinal 0, so slot 0 holds 1; CW_90 has ordinal 1, so slot 1 holds
            // 2.
            $SwitchMap$com$videochat$livchat$ui$widgets$Rotation2[Rotation2.CW_0.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$videochat$livchat$ui$widgets$Rotation2[Rotation2.CW_90.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$videochat$livchat$ui$widgets$Rotation2[Rotation2.CW_180.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$videochat$livchat$ui$widgets$Rotation2[Rotation2.CW_270.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$videochat$livchat$ui$widgets$GradientType = new int[GradientType.values().length];
        try {
            $SwitchMap$com$videochat$livchat$ui$widgets$GradientType[GradientType.LINEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$videochat$livchat$ui$widgets$GradientType[GradientType.RADIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
