/*
 * Null-safe emptiness check for lists; a null list counts as empty.
 */
package net.garrimex.utils;

import java.util.List;

public final class ListUtil {
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    private ListUtil() {
    }
}
