package net.garrimex.core.util.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method that gets the outcome of a permission request with this requestCode. It takes
 * (Result, IPermissionCallback, int): the outcome, a way to ask again, and the value the request
 * carried.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Permission {
    int requestCode();

    /**
     * GRANTED: given; NONE: nothing needed to be asked; DENIED: refused; RATIONAL: refused, and the
     * system suggests explaining why; GO_SETTING: refused for good, only the settings can give it.
     */
    enum Result {
        GRANTED, NONE, DENIED, RATIONAL, GO_SETTING
    }
}
