/*
 * Stand-in for firebase-abt's component registrar (firebase-abt is not served). The app runs no
 * A/B tests: the registrar registers no component, and its factory, which nothing in the app
 * registers, refuses to build one.
 */
package com.google.firebase.abt.component;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class AbtRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.emptyList();
    }

    /** The A/B testing component factory. */
    public static Object a(Object container) {
        throw new UnsupportedOperationException("A/B testing is not available");
    }
}
