/*
 * Retrofit calls convert once per reply body. It decrypts and unzips the bytes with the key given
 * at construction, then merges them into a new instance built through the class's no-argument
 * constructor.
 */
package com.obnotro.livchat.module.api.converter;

import com.google.protobuf.nano.MessageNano;
import com.obnotro.livchat.module.api.protocol.ProtoUtils;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Undoes ProtoRequestBodyConverter's wrapping on a reply: AES, Base64 and zlib, then parses the
 * message class that the API method returns.
 */
final class ProtoResponseBodyConverter<T extends MessageNano> implements Converter<ResponseBody, T> {
    private final Class<T> clazz;
    private final double decryptKey;

    ProtoResponseBodyConverter(Class<T> clazz, double decryptKey) {
        this.clazz = clazz;
        this.decryptKey = decryptKey;
    }

    @Override
    public T convert(ResponseBody body) throws IOException {
        try {
            // body.bytes() reads the whole reply into memory before it is decrypted.
            byte[] bytes = ProtoUtils.decryptAndUnzip(body.bytes(), this.decryptKey);
            // The message class needs an accessible no-argument constructor. A reflection failure
            // is wrapped in an IOException, so Retrofit reports it as a failed call.
            return MessageNano.mergeFrom(this.clazz.getDeclaredConstructor().newInstance(), bytes);
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        } finally {
            // The body is closed in finally, whether the parse succeeds or throws.
            body.close();
        }
    }
}
