/*
 * Exposes JavaScript-callable methods to a page in a WebView and forwards each one to a
 * PagerCallback. Every forwarding method checks pager for null, so after destroy clears it, later
 * calls from the page do nothing. WebView invokes methods marked @JavascriptInterface on a
 * background thread, so the callback methods run off the UI thread.
 */
package activity.page;

import androidx.collection.ArrayMap;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.web.Destroyable;

import app.analytics2.AnalyticsEvents;


import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 活动页面 H5 JS 通信桥接类
 * 提供 H5 代码调用客户端能力的 JavaScript 方法
 */
public final class PagerJsBridge implements Destroyable {

    public PagerCallback pager;

    public PagerJsBridge(PagerCallback pager) {
        this.pager = pager;
    }

    /**
     * 关闭活动页面
     */
    @JavascriptInterface
    public void closePager() {
        if (pager != null) {
            pager.closePager();
        }
    }

    /**
     * 进入活动详情
     */
    @JavascriptInterface
    public void enterEventDetails(String secretKey) {
        if (pager != null) {
            pager.onEnterEventDetails(secretKey);
        }
    }

    @Override
    public final void destroy() {
        // Drops the callback reference so the bridge no longer reaches the page owner once
        // destroyed.
        this.pager = null;
    }

    /**
     * 加载出错，通知客户端
     */
    @JavascriptInterface
    public void loadError() {
        if (pager != null) {
            pager.onLoadError();
        }
    }

    @JavascriptInterface
    public void jumpOnlineUser() {
    }

    /**
     * 跳转主页
     */
    @JavascriptInterface
    public void jumpMain() {
        if (pager != null) {
            pager.onJumpMain();
        }
    }

    /**
     * 跳转个人详情界面
     */
    @JavascriptInterface
    public void jumpPersonDetail(String jid) {
        if (pager != null) {
            pager.onJumpPersonDetail(jid);
        }
    }

    /**
     * H5 页面日志打点接口
     *
     * event 表示打点事件名称，params 用来传递打点参数，format: key:value;key:value
     */
    @JavascriptInterface
    public void logEvent(String event, String params) {
        // Parses params such as "a:1;b;c:2:3" into {a=1}: entries are split on ';' and then on
        // ':', only pairs with exactly two parts are kept, and a repeated key keeps its last
        // value.
        HashMap<String, String> paramMap = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(params)) {
                ArrayList<String> list = new ArrayList<>();
                String[] arrays = params.split(";");
                if (arrays.length > 0) {
                    Collections.addAll(list, arrays);
                    for (String item : list) {
                        String[] keyValue = item.split(":");
                        if (keyValue.length == 2) {
                            paramMap.put(keyValue[0], keyValue[1]);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

        // The event is sent even when params is empty or unparsable, with whatever pairs were
        // collected before any exception.
        ArrayMap eventParams = AnalyticsEvents.newParams();
        eventParams.putAll(paramMap);
        AnalyticsEvents.sendEvent(event, eventParams);

        if (pager != null) {
            pager.onEventLogged();
        }
    }
}
