/*
 * Rx Consumer for Throwable values. accept passes each throwable to Log.getStackTraceString to get
 * its stack-trace text.
 */
package com.obnotro.livchat.module.api;

import android.util.Log;

import io.reactivex.functions.Consumer;

class LoginErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) throws Exception {
        Log.getStackTraceString(throwable);
    }
}
