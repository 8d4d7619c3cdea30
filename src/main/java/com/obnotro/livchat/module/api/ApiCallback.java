/*
 * Hands an asynchronous call's outcome to a caller as a typed result or a failure message.
 */
package com.obnotro.livchat.module.api;

public interface ApiCallback<T>  {
    void onSuccess(T t);
    void onFail(String msg);
}
