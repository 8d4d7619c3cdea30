/*
 * Lets a component consume a back press before the default handling runs.
 */
package com.obnotro.livchat.ui.widgets;

public interface BackPressHandler {
    /**
     * 返回true表示已经处理掉返回事件
     */
    boolean onBackPressed();
}
