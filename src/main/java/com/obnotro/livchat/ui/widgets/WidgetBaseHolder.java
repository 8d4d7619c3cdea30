package com.obnotro.livchat.ui.widgets;

/**
 * Abstract base with no members; subclasses inherit nothing from it.
 */
public abstract class WidgetBaseHolder {
}
