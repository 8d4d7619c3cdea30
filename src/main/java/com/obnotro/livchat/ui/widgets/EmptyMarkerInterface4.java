/*
 * Interface with no methods; implementing it adds no behavior.
 */
package com.obnotro.livchat.ui.widgets;

public interface EmptyMarkerInterface4 {
}
