/*
 * Adds no methods, but makes every implementer a java.io.Serializable type.
 */
package com.obnotro.livchat.ui.widgets;

import java.io.Serializable;

public interface WidgetSerializable extends Serializable {
}
