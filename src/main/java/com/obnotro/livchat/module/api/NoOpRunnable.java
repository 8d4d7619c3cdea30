package com.obnotro.livchat.module.api;

import app.functional.a_2;

/**
 * run has no body, so invoking it changes no state.
 */
class NoOpRunnable implements a_2 {
    @Override
    public void run() throws Exception {

    }
}
