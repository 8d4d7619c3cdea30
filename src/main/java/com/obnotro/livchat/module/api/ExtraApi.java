/*
 * Declares a Retrofit call that streams a file from a full URL, tagging the request so the caller
 * can identify it later.
 */
package com.obnotro.livchat.module.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Tag;
import retrofit2.http.Url;

public interface ExtraApi {
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url, @Tag String tag);
}
