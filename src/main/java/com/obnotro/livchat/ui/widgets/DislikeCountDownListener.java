/*
 * Empty interface with no methods; implementing it only adds the type.
 */
package com.obnotro.livchat.ui.widgets;

public interface DislikeCountDownListener {}
