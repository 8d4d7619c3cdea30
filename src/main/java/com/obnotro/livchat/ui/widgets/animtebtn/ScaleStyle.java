/*
 * Chooses whether a pressed button shrinks (SCALE_MIN) or grows (SCALE_MAX).
 */
package com.obnotro.livchat.ui.widgets.animtebtn;

public enum ScaleStyle {
	SCALE_MAX,
	SCALE_MIN
}
