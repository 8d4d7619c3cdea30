/*
 * Declares no methods; the input view casts the registered implementation to LiveCallPresenter.
 */
package com.obnotro.livchat.module.live.view;

public interface TextSendListener {
}
