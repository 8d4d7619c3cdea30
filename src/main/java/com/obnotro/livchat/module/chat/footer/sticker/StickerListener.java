/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package com.obnotro.livchat.module.chat.footer.sticker;

public interface StickerListener {
}
