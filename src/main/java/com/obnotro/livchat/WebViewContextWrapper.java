/*
 * Context wrapper that App places around the webview process's base context. getPackageName scans
 * the current thread's stack and returns "com.android.chrome" only when a Chromium BuildInfo
 * getAll frame is present without a BuildInfo constructor frame; every other caller gets the real
 * package name.
 */
package com.obnotro.livchat;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

public final class WebViewContextWrapper extends ContextWrapper {
    public WebViewContextWrapper(Context base) {
        super(base);
    }

    // Reports Chrome's package name when Chromium's BuildInfo asks for it outside its constructor
    @Override
    public final String getPackageName() {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        boolean getAllMethod = false;
        boolean constructorMethod = false;
        for (StackTraceElement element : stackTraceElements) {
            String callClassName = element.getClassName();
            String callMethodName = element.getMethodName();
            if (callClassName != null && callClassName.contains("org.chromium.base.BuildInfo") && !TextUtils.isEmpty(callMethodName)) {
                if (callMethodName.equals("getAll")) {
                    getAllMethod = true;
                } else if (callMethodName.equals("<init>")) {
                    constructorMethod = true;
                }
            }
        }
        // Both flags come from one scan of the stack, so a getAll call made while the constructor
        // is still on the stack gets the real name.
        if (getAllMethod && !constructorMethod) {
            return "com.android.chrome";
        }
        return super.getPackageName();
    }
}
