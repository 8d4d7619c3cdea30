/*
 * Same lifecycle bridge as LifecycleFragment, but on a DialogFragment so dialogs can bind Rx
 * streams to their lifecycle. Creation-side events are emitted after super and teardown events
 * before super. Subscribers therefore see each teardown event while the dialog is still in that
 * state.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Republishes every lifecycle callback as a FragmentEvent on lifecycleSubject. Most callbacks are
 * final so subclasses cannot skip an event. The overridable ones (destroy, destroy view, resume,
 * view created) must still call super.
 */
public abstract class LifecycleSupportFragment extends DialogFragment {

    /**
     * No initial value: subscribers get nothing before onAttach, and afterwards get the latest
     * event on subscribe.
     */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    /**
     * Sent before super.onDestroy; a subclass override that skips super also skips DESTROY,
     * leaving bound streams running.
     */
    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Sent before the view is torn down, so streams bound to DESTROY_VIEW stop before its
        // views go away.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public final void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Sent after super.onResume, once the dialog is resumed.
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public final void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public final void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sent after super.onViewCreated, so subscribers see the created view.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }
}
