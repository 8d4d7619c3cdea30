/*
 * Rx Consumer for MainInfoResponse values. accept does nothing for a null response and otherwise
 * calls toString on it.
 */
package com.obnotro.livchat.module.api;

import com.obnotro.livchat.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

class MainInfoResponseConsumer implements Consumer<VCProto.MainInfoResponse> {
    @Override
    public void accept(VCProto.MainInfoResponse mainInfoResponse) throws Exception {
        if (mainInfoResponse != null) {
            mainInfoResponse.toString();
        }
    }
}
