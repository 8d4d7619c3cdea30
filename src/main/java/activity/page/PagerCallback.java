package activity.page;

/**
 * 页面回调处理监听器。
 */
public interface PagerCallback {

    /**
     * 关闭当前页面。
     */
    void closePager();

    void onEventLogged();

    /**
     * 加载失败
     */
    void onLoadError();

    /**
     * 进入活动详情。
     */
    void onEnterEventDetails(String key);

    /**
     * 跳转主页。
     */
    void onJumpMain();

    /**
     * 跳转个人信息。
     * @param jid 个人信息。
     */
    void onJumpPersonDetail(String jid);
}
