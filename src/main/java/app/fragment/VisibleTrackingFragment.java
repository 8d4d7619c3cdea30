/*
 * Tracks whether a fragment is really on screen for the user and pushes changes down a tree of
 * nested fragments. Attach, start, stop, hide, view attach and detach, and the visibility hint
 * each call updateVisibility. That method recomputes the state from the parent's state, or at the
 * root from the started flag. When the state flips, every registered child is told and recomputes
 * its own state in turn. Children register with a VisibleTrackingFragment parent in onAttach and
 * unregister in onDetach, under the parent's lock.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;

public class VisibleTrackingFragment extends LazyFragment implements View.OnAttachStateChangeListener, VisibilityListener {

    public boolean started = false;
    public boolean visibleState = false;
    public VisibleTrackingFragment parentFragment;
    public final ArrayList<VisibilityListener> childFragments = new ArrayList();
    public final Object lock = new Object();

    // Visible only while the parent (or, without a parent, this fragment) is started,
    // this fragment is shown and its user visible hint is set.
    public final void updateVisibility(boolean visible) {
        // The argument is only a hint: if it equals the current state nothing is done, otherwise
        // the real state is recomputed and may still stay the same. For example, onStart passes
        // true, but if the fragment is hidden, isVisible() is false, newState stays false and no
        // child is notified.
        if (visible == this.visibleState) {
            return;
        } else {
            final boolean parentVisible = this.parentFragment == null ? this.started : this.parentFragment.visibleState;
            final boolean selfVisible = this.isVisible();
            final boolean selfVisibleHint = this.getUserVisibleHint();
            boolean newState = parentVisible && selfVisible && selfVisibleHint;
            if (newState == this.visibleState) {
                return;
            } else {
                this.visibleState = newState;
                this.notifyVisibilityChanged(newState);
            }
        }
    }

    /**
     * Children recompute against this fragment's updated visibleState, since that field is
     * assigned before this call.
     */
    public void notifyVisibilityChanged(boolean newVisibleState) {
        Iterator iterator = this.childFragments.iterator();

        while(iterator.hasNext()) {
            VisibilityListener child = (VisibilityListener)iterator.next();
            if (child != null) {
                child.onVisibilityChanged(newVisibleState);
            }
        }

    }

    public final void removeChildListener(VisibilityListener l) {
        synchronized (this.lock) {
            if (this.childFragments.contains(l)) {
                this.childFragments.remove(l);
            }

        }
    }

    @Override
    public final void onVisibilityChanged(boolean newVisibleState) {
        this.updateVisibility(newVisibleState);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = this.getParentFragment();
        // Only a parent of this same type becomes parentFragment; with any other parent, this
        // fragment computes its state from its own started flag.
        if (parent != null && parent instanceof VisibleTrackingFragment) {
            VisibleTrackingFragment p = (VisibleTrackingFragment)parent;
            this.parentFragment = p;
            synchronized (p.lock) {
                p.childFragments.add(this);
            }
        }

        // For a root fragment, started is still false at this point, so the state stays invisible
        // until onStart.
        updateVisibility(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        parentFragment = null;
        childFragments.clear();
    }

    @Override
    public final void onDetach() {
        if (this.parentFragment != null) {
            this.parentFragment.removeChildListener(this);
        }

        super.onDetach();
        // The state is recomputed after detaching, when isVisible() no longer holds, so it drops
        // to false and any children are told.
        this.updateVisibility(false);
        this.parentFragment = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.updateVisibility(!hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.started = true;
        this.updateVisibility(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.started = false;
        this.updateVisibility(false);
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        this.updateVisibility(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Window attach and detach of the root view feed updateVisibility; the listener removes
        // itself on the first detach.
        view.addOnAttachStateChangeListener(this);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        this.updateVisibility(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.updateVisibility(isVisibleToUser);
    }
}
