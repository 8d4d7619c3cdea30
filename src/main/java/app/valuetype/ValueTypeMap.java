/*
 * Holds a static lookup array indexed by ValueKind ordinal, filled once when the class loads.
 */
package app.valuetype;

import preferences.ValueKind;

/**
 * Switch map from {@link ValueKind} constants to case numbers.
 */
public abstract class ValueTypeMap {
    public static final int[] $SwitchMap$preferences$ValueKind;

    static {
        // The array is sized to the whole enum, so every ValueKind has a slot. The eight constants
        // listed get 1 through 8, and any unlisted constant reads 0; for example,
        // map[ValueKind.LONG.ordinal()] is 5.
        int[] map = new int[ValueKind.values().length];
        map[ValueKind.BOOLEAN.ordinal()] = 1;
        map[ValueKind.FLOAT.ordinal()] = 2;
        map[ValueKind.DOUBLE.ordinal()] = 3;
        map[ValueKind.INTEGER.ordinal()] = 4;
        map[ValueKind.LONG.ordinal()] = 5;
        map[ValueKind.STRING.ordinal()] = 6;
        map[ValueKind.STRING_SET.ordinal()] = 7;
        map[ValueKind.VALUE_NOT_SET.ordinal()] = 8;
        $SwitchMap$preferences$ValueKind = map;
    }
}
