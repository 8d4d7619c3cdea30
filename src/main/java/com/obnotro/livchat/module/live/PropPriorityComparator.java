/*
 * Orders props by ascending priority; priorities 5 and 2 give 3, so the prop with 2 sorts first.
 */
package com.obnotro.livchat.module.live;

import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.Comparator;

public final class PropPriorityComparator implements Comparator<VCProto.VPBProp> {
    @Override
    public final int compare(VCProto.VPBProp left, VCProto.VPBProp right) {
        return left.priority - right.priority;
    }
}
