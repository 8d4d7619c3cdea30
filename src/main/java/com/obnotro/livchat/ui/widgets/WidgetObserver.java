/*
 * An empty interface with no methods, so implementing it adds nothing.
 */
package com.obnotro.livchat.ui.widgets;

public interface WidgetObserver {
}
