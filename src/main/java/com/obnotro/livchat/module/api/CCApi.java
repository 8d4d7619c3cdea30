/*
 * Retrofit service that posts a control-center request to a URL given per call and emits the API
 * list response.
 */
package com.obnotro.livchat.module.api;

import com.obnotro.livchat.protocol.nano.ControlCenter;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CCApi {
    /**
     * 获取api接口
     */
    @POST
    Observable<ControlCenter.GetApisResponse> getAPIs(@Url String ccUrl, @Body ControlCenter.GetApisRequest data);
}
