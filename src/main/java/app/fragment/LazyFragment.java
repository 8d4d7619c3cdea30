/*
 * Runs lazyLoad once the fragment has marked its content ready through tryLazyLoad and has been
 * made visible through setUserVisibleHint, whichever of the two comes second. Both flags are reset
 * in onDestroy, so a later tryLazyLoad and visibility cycle loads again.
 */
package app.fragment;

import app.lifecycle.LifecycleFragment;

/**
 * A base fragment that only excute load logic when it visible to user.
 */
public class LazyFragment extends LifecycleFragment {

    public boolean initialized = false;
    public boolean userVisible = false;

    public void lazyLoad() {

    }

    public void tryLazyLoad() {
        if (userVisible && !initialized){
            toString();
            lazyLoad();
        }

        // This flag is set even when the fragment is not yet visible, so a later visibility hint
        // triggers the load.
        initialized = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !userVisible) {
            userVisible = true;
            if (initialized) {
                toString();
                lazyLoad();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        userVisible = false;
        initialized = false;
    }
}
