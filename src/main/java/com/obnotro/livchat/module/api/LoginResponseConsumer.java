/*
 * Rx Consumer for LoginResponse values. accept passes each response to String.valueOf, which also
 * accepts null.
 */
package com.obnotro.livchat.module.api;

import com.obnotro.livchat.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

class LoginResponseConsumer implements Consumer<VCProto.LoginResponse> {
    @Override
    public void accept(VCProto.LoginResponse loginResponse) throws Exception {
        String.valueOf(loginResponse);
    }
}
