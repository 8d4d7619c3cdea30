/*
 * Orders materials by ascending priority by subtracting the two priorities; any exception thrown
 * during a comparison is printed and treated as equal.
 */
package com.obnotro.livchat.module.live;

import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.Comparator;

public final class MaterialPriorityComparator implements Comparator {

    @Override
    public final int compare(Object obj1, Object obj2) {
        VCProto.Material m1 = (VCProto.Material) obj1;
        VCProto.Material m2 = (VCProto.Material) obj2;

        try {
            // Example: priorities 2 and 5 give -3, so the first material sorts earlier.
            return m1.priority - m2.priority;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
