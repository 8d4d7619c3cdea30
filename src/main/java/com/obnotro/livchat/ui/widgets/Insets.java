/*
 * Mutable holder for four int edge values, read and written directly.
 */
package com.obnotro.livchat.ui.widgets;

public final class Insets {

    public int top;
    public int right;
    public int bottom;
    public int left;
}
