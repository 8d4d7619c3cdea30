/*
 * Inflates a data-binding layout for a lifecycle-aware fragment. onCreateView inflates the
 * subclass's layout into binding, runs initViews, then returns the binding root. When the view is
 * destroyed, the callbacks list is set to null, so any code reading it afterwards must handle
 * null. onDestroyView and onUserInfoUpdated are final, so subclasses cannot override them.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.account.UserInfoListener;
import app.lifecycle.LifecycleSupportFragment;

import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.ArrayList;

public abstract class BaseDataBindingFragment<T extends ViewDataBinding> extends LifecycleSupportFragment implements UserInfoListener {
    public abstract int getLayoutId();
    public abstract void initViews();

    public T binding;

    public ArrayList<ApiCallback> callbacks = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false, so the fragment manager adds the returned root to the container
        // itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {

        if (callbacks != null) {
            for (ApiCallback cb : callbacks) {
            }

            callbacks = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onUserInfoUpdated(VCProto.UserInfo userInfo) {
    }
}
