/*
 * Rx Action whose run method does no work when it is invoked.
 */
package com.obnotro.livchat.module.api;

import io.reactivex.functions.Action;

class NoOpRunnable2 implements Action {
    @Override
    public void run() throws Exception {

    }
}
