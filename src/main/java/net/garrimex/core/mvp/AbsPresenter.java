package net.garrimex.core.mvp;

import android.content.Context;

import net.garrimex.core.net.http.GarriMexRequest;
import net.garrimex.core.net.http.callback.ReqCallback;

import org.json.JSONObject;

/** Does a page's work; mView is the page while it is shown (null after it goes). */
public abstract class AbsPresenter<V, R extends IRepository> {
    protected final Context mContext;
    protected V mView;

    public AbsPresenter(Context context) {
        mContext = context;
    }

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    /** Sends a JSON request to the help centre. */
    protected void post(String url, JSONObject body, ReqCallback<String> callback) {
        GarriMexRequest.getInstance().requestPostByJson(url, body, callback);
    }
}
