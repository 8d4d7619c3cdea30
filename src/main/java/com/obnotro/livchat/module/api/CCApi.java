package com.obnotro.livchat.module.api;

import com.obnotro.livchat.protocol.nano.ControlCenter;

import app.rx.q_2;

import pn.a_2;
import pn.o_2;
import pn.y_2;

/**
 * Control-center endpoint; the URL is passed on each call.
 */
public interface CCApi {
    /**
     * 获取api接口
     */
    @o_2
    q_2<ControlCenter.GetApisResponse> getAPIs(@y_2 String ccUrl, @a_2 ControlCenter.GetApisRequest data);
}
