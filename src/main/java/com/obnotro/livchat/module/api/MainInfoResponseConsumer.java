package com.obnotro.livchat.module.api;

import com.obnotro.livchat.protocol.nano.VCProto;

import app.functional.f_2;

/**
 * The null check guards toString, and the resulting text is discarded unused.
 */
class MainInfoResponseConsumer implements f_2<VCProto.MainInfoResponse> {
    @Override
    public void accept(VCProto.MainInfoResponse mainInfoResponse) throws Exception {
        if (mainInfoResponse != null) {
            mainInfoResponse.toString();
        }
    }
}
