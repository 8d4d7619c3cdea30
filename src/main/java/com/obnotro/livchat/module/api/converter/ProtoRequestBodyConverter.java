/*
 * Turns a nano protobuf message into an HTTP request body. The message is serialized,
 * ProtoUtils.zipAndEncrypt compresses, Base64-encodes and encrypts the bytes with the stored key,
 * and the result is sent as application/x-protobuf.
 */
package com.obnotro.livchat.module.api.converter;

import com.google.protobuf.nano.MessageNano;
import com.obnotro.livchat.module.api.protocol.ProtoUtils;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

final class ProtoRequestBodyConverter<T extends MessageNano> implements Converter {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/x-protobuf");
    private final double encryptKey;

    public ProtoRequestBodyConverter(double encryptKey) {
        this.encryptKey = encryptKey;
    }

    @Override
    public Object convert(Object t) throws IOException {
        // Bridges the untyped Converter interface. T erases to MessageNano, so any other argument
        // throws ClassCastException here.
        return this.convert((T) t);
    }

    public RequestBody convert(T nano) throws IOException {
        byte[] bytes = MessageNano.toByteArray(nano);
        return RequestBody.create(MEDIA_TYPE, ProtoUtils.zipAndEncrypt(bytes, this.encryptKey));
    }
}
