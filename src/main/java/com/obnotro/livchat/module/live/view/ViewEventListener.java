/*
 * Interface with no methods, usable only as a marker type.
 */
package com.obnotro.livchat.module.live.view;

public interface ViewEventListener {
}
