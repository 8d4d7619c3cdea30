/*
 * Lets Retrofit send and receive plain String bodies. A declared type of exactly String becomes a
 * text/plain request body, and String responses are read whole from the response body. Any other
 * type yields null so Retrofit tries the next factory.
 */
package com.obnotro.livchat.module.api.converter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class StringConverterFactory extends Converter.Factory {
    private final static MediaType MEDIA_TYPE = MediaType.parse("text/plain");

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter requestBodyConverter(Type paramType, Annotation[] paramArrayOfAnnotation1, Annotation[] paramArrayOfAnnotation2, Retrofit paramRetrofit) {
        // The type is compared with equals, so only String itself matches; parameterized or other
        // types are declined.
        if (String.class.equals(paramType))
            return new Converter<String, RequestBody>() {
                public RequestBody convert(String paramString) throws IOException {
                    return RequestBody.create(StringConverterFactory.MEDIA_TYPE, paramString);
                }
            };
        return null;
    }

    @Override
    public Converter responseBodyConverter(Type paramType, Annotation[] paramArrayOfAnnotation, Retrofit paramRetrofit) {
        if (String.class.equals(paramType))
            return new Converter<ResponseBody, String>() {
                public String convert(ResponseBody paramResponseBody) throws IOException {
                    // OkHttp's string() reads the entire body into memory, decodes it with the
                    // charset from the content type or UTF-8 by default, and closes the body.
                    return paramResponseBody.string();
                }
            };
        return null;
    }
}
