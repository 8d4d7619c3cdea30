package app.web;

/**
 * A page's JavaScript bridge, released by UIHelper.fixWebViewLeak before its web view.
 */
public interface Destroyable {
    void destroy();
}
