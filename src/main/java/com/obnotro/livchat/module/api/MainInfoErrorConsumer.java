package com.obnotro.livchat.module.api;

import android.util.Log;

import app.functional.f_2;

/**
 * The stack trace text is built and discarded. Nothing is logged.
 */
class MainInfoErrorConsumer implements f_2<Throwable> {
    @Override
    public void accept(Throwable throwable) throws Exception {
        Log.getStackTraceString(throwable);
    }
}
