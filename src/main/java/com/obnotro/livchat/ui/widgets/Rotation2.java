package com.obnotro.livchat.ui.widgets;

/**
 * Clockwise turns in 90-degree steps; EnumSwitchMaps2 maps them to cases 1 to 4.
 */
public enum Rotation2
{
	/**
	 * No Rotation.
	 */
	CW_0,

	/**
	 * Rotate 90 degrees clockwise.
	 */
	CW_90,

	/**
	 * Rotate 180 degrees clockwise.
	 */
	CW_180,

	/**
	 * Rotate 270 degrees clockwise.
	 */
	CW_270,
}
