/*
 * Carries one page of nearby anchors: the raw response, whose paging fields are kept, and the
 * anchors to show.
 */
package com.obnotro.livchat.module.samecity;

import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.ArrayList;

public final class AnchorListResult {

    public VCProto.SameCityAnchorListResponse response;
    public ArrayList anchors;
}
