/*
 * Supplies Retrofit converters for nano protobuf message types only, returning null for any other
 * type so Retrofit moves on to its next registered factory. Request bodies get a converter holding
 * the encrypt key; responses get one holding the decrypt key and the target class.
 */
package com.obnotro.livchat.module.api.converter;

import com.google.protobuf.nano.MessageNano;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ProtoConverterFactory extends Converter.Factory {
    /**
     * Both keys pass straight through to the converters; ProtoUtils turns each double into key
     * text from its bit pattern.
     */
    private final double encryptKey;
    private final double decryptKey;

    public ProtoConverterFactory(double encryptKey, double keyT) {
        this.encryptKey = encryptKey;
        this.decryptKey = keyT;
    }

    public static ProtoConverterFactory create(double encryptKey, double keyT) {
        return new ProtoConverterFactory(encryptKey, keyT);
    }

    @Override
    public Converter requestBodyConverter(Type type, Annotation[] annotations, Annotation[] annotations2, Retrofit retrofit) {
        // Parameterized or generic types are not Class instances, so they are declined here even
        // when their raw type is a MessageNano.
        if (!(type instanceof Class) || !MessageNano.class.isAssignableFrom((Class<?>)type)) {
            return null;
        }
        return new ProtoRequestBodyConverter(this.encryptKey);
    }

    @Override
    public Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (!(type instanceof Class)) {
            return null;
        }
        Class clz = (Class)type;
        if (!MessageNano.class.isAssignableFrom(clz)) {
            return null;
        }
        return new ProtoResponseBodyConverter(clz, this.decryptKey);
    }
}
