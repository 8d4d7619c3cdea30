/*
 * Pairs a related-anchors server response with an untyped list of anchors.
 */
package com.obnotro.livchat.module.like;

import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.ArrayList;

public final class RelatedAnchorsData {
    public VCProto.RelatedAnchorsResponse response;
    public ArrayList anchors;
}
