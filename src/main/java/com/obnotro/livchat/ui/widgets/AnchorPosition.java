/*
 * Six anchor spots: center, right or left, each at the bottom or the top.
 */
package com.obnotro.livchat.ui.widgets;

public enum AnchorPosition
{
	centerBottom,
	rightBottom,
	leftBottom,
	centerTop,
	rightTop,
	leftTop,
}
