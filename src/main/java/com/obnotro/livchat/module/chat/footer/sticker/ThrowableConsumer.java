/*
 * A JsonConsumer whose accept discards whatever value it is handed.
 */
package com.obnotro.livchat.module.chat.footer.sticker;

import app.functional.JsonConsumer;

public final class ThrowableConsumer implements JsonConsumer {

    @Override
    public final void accept(Object throwable) {
        // Errors are ignored.
    }
}
