/*
 * Two shape kinds, rect and oval, as lowercase constants.
 */
package com.obnotro.livchat.ui.widgets;

public enum ShapeType
{
    rect,
    oval
}
