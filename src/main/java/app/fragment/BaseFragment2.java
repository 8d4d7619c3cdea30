/*
 * Base fragment that ties a data-binding layout to the lazy loading and visibility tracking it
 * inherits from VisibleTrackingFragment. onCreateView inflates getLayoutId() into binding, then
 * runs initViews, onInitData and tryLazyLoad in that order before returning the root. The fragment
 * also owns a progress dialog it reuses, an Rx transformer that ends streams at DESTROY, and a
 * callbacks list that onDestroyView sets to null. onCreate sets the secure flag on the host
 * activity's window when that activity is alive.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.account.UserInfoListener;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.ProgressDialogHelper;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.UIHelper;

import java.util.ArrayList;

public abstract class BaseFragment2<T extends ViewDataBinding> extends VisibleTrackingFragment implements UserInfoListener {

    public abstract int getLayoutId();

    public ArrayList<ApiCallback> callbacks = new ArrayList<>();

    /**
     * Once onDestroyView has set the list to null, later callbacks are silently not recorded.
     */
    public final void addCallback(final ApiCallback cb) {
        if (callbacks != null) {
            callbacks.add(cb);
        }
    }

    /**
     * Streams composed with this transformer are cut off when lifecycleSubject emits
     * FragmentEvent.DESTROY, so they run on past onDestroyView until the fragment itself is
     * destroyed.
     */
    public final <E> LifecycleTransformer<E> bindToLifecycle() {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, FragmentEvent.DESTROY);
    }

    public void onInitData() {

    }

    /** Sets up the views once binding is inflated, before any lazy load. */
    public void initViews() {
    }

    /**
     * Uses the host's own page name when the host is a VideoChatActivity, otherwise the host
     * class's simple name, and null when there is no context.
     */
    public String getPageName() {
        if (getContext() instanceof VideoChatActivity) {
            return ((VideoChatActivity) getContext()).getPageName();
        } else if (getContext() != null) {
            return getContext().getClass().getSimpleName();
        } else {
            return null;
        }
    }

    public ProgressDialogHelper loadingDialog;

    /**
     * Nothing is shown when there is no activity or it is finishing; the helper is created on
     * first use and reused on later calls.
     */
    public final void showLoading(boolean cancelable) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialogHelper(getActivity());
            }
            loadingDialog.show(cancelable);
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    public T binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LiveHelper.isActivityAlive(getActivity()) && getActivity().getWindow() != null) {
            DeviceUtils.setSecureFlag(getActivity().getWindow());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // binding is set and the views set up before tryLazyLoad, so a lazyLoad that runs now can
        // use them.
        initViews();
        // The fragment's own data (arguments or a first request) is bound once per view.
        onInitData();
        tryLazyLoad();
        return binding.getRoot();
    }

    @Override
    public void onUserInfoUpdated(VCProto.UserInfo userInfo) {
    }

    @Override
    public void onDestroyView() {

        if (callbacks != null) {
            for (ApiCallback cb : callbacks) {
            }

            callbacks = null;
        }

        // The dialog is hidden and both references are cleared, so a later showLoading builds a
        // new helper.
        if (loadingDialog != null) {
            loadingDialog.hide();
            loadingDialog.dialog = null;
            loadingDialog = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Exceptions from the superclass's onDestroy are swallowed so that the input method
        // cleanup below still runs.
        try {
            super.onDestroy();
        } catch (Exception e) {

        }
        UIHelper.fixInputMethodManagerLeak(getActivity());
    }
}
