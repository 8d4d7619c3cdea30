/*
 * Receives a view's x and y position whenever either changes.
 */
package com.obnotro.livchat.module.activities.view;

public interface TranslationListener {
    void onTranslationChanged(float x,float y);
}
