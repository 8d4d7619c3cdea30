package com.obnotro.livchat.module.api;

import com.obnotro.livchat.protocol.nano.VCProto;

import app.functional.f_2;

/**
 * The response is only converted to text, and String.valueOf accepts null.
 */
class LoginResponseConsumer implements f_2<VCProto.LoginResponse> {
    @Override
    public void accept(VCProto.LoginResponse loginResponse) throws Exception {
        String.valueOf(loginResponse);
    }
}
