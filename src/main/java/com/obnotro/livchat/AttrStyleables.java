/*
 * Gives the app's custom views one fixed place to get their styleable attribute arrays, each field
 * pointing at an array the resource compiler generates.
 */
package com.obnotro.livchat;

/**
 * The attribute arrays the app's custom views read their layout attributes with
 * (res/values/attrs_widgets.xml).
 */
public final class AttrStyleables {
    /**
     * Two field names differ from their resource names: FlowLayout reads WidgetFlowLayout and
     * Toolbar reads TitleToolbar.
     */
    public static final int[] FlowLayout = R.styleable.WidgetFlowLayout;
    public static final int[] MineItemView = R.styleable.MineItemView;
    public static final int[] PhoneBindingItemView = R.styleable.PhoneBindingItemView;
    public static final int[] RoundAngleFrameLayout = R.styleable.RoundAngleFrameLayout;
    public static final int[] Toolbar = R.styleable.TitleToolbar;
    public static final int[] UserItemView = R.styleable.UserItemView;
    public static final int[] ViewPagerIndicator = R.styleable.ViewPagerIndicator;
    public static final int[] VoiceLineReplayView = R.styleable.VoiceLineReplayView;
}
