package net.garrimex.core.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import java.lang.reflect.ParameterizedType;

import net.garrimex.core.mvp.AbsPresenter;
import net.garrimex.utils.ResResolver;

/**
 * A help-centre page: inflates getLayout, makes its presenter (the type argument, built with the
 * context), hands it the arguments and its views, and can put a loading or empty view where its
 * loading target stands.
 */
public abstract class BaseFragment<P extends AbsPresenter> extends Fragment {
    protected P mPresenter;
    private View loadingTarget;
    private View stateView;

    public abstract int getLayout();

    public abstract int getLoadingTargetViewId();

    public abstract void getBundleBeforeDataPrepared(Bundle bundle);

    public abstract void initEventAndData(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            Class<P> type = (Class<P>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            mPresenter = type.getConstructor(android.content.Context.class).newInstance(requireContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No presenter for " + getClass().getName(), e);
        }
        mPresenter.attachView(this);
        loadingTarget = view.findViewById(getLoadingTargetViewId());
        getBundleBeforeDataPrepared(getArguments() == null ? new Bundle() : getArguments());
        initEventAndData(view);
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    /** The view of this page whose id has that name. */
    @SuppressWarnings("unchecked")
    public <T extends View> T get(String idName) {
        return (T) getView().findViewById(ResResolver.getViewId(idName));
    }

    /** The fragment manager of the pages this page holds. */
    public androidx.fragment.app.FragmentManager getRetainedChildFragmentManager() {
        return getChildFragmentManager();
    }

    /** The page's arguments, copied, for the next page. */
    public Bundle getMergedBundle() {
        return getArguments() == null ? new Bundle() : new Bundle(getArguments());
    }

    public void showLoading(String message) {
        showState(new ProgressBar(getContext()));
    }

    public void showEmpty(View emptyView) {
        showState(emptyView);
    }

    /** Puts the loading target back in place of a loading or empty view. */
    public void restoreViewState() {
        if (stateView != null && stateView.getParent() != null) {
            ((ViewGroup) stateView.getParent()).removeView(stateView);
        }
        stateView = null;
        if (loadingTarget != null) {
            loadingTarget.setVisibility(View.VISIBLE);
        }
    }

    private void showState(View view) {
        restoreViewState();
        if (loadingTarget == null || !(loadingTarget.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) loadingTarget.getParent();
        loadingTarget.setVisibility(View.GONE);
        parent.addView(view, parent.indexOfChild(loadingTarget), loadingTarget.getLayoutParams());
        stateView = view;
    }
}
