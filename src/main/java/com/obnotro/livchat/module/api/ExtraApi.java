package com.obnotro.livchat.module.api;

import app.rx.ObservableFactory;

import okhttp3.ResponseBody;

import http.GET;
import http.Streaming;
import http.Tag;
import http.Url;

public interface ExtraApi {
    /**
     * Streaming hands the body over as it arrives instead of reading it fully into memory first.
     */
    @GET
    @Streaming
    ObservableFactory<ResponseBody> downloadFile(@Url String url, @Tag String tag);
}
