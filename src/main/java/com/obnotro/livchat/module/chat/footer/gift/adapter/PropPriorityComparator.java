/*
 * Orders props by ascending priority; for example priorities 5 and 2 give 3, so the priority-2
 * prop sorts first.
 */
package com.obnotro.livchat.module.chat.footer.gift.adapter;

import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.Comparator;

public final class PropPriorityComparator implements Comparator {
  @Override public final int compare(Object first, Object second) {
    VCProto.VPBProp firstObj = (VCProto.VPBProp) first;
    VCProto.VPBProp secondObj = (VCProto.VPBProp) second;

    return firstObj.priority - secondObj.priority;
  }
}
