/*
 * Callback that receives one untyped result through onResult.
 */
package com.obnotro.livchat.utility;

public interface ResultCallback {
    void onResult(Object obj);
}
