/*
 * Call view that sits under the ring screen. It turns off the callback, video-call, auto-start and
 * banner behaviour of its parent and reports itself as the caller side. Its retry hooks hand
 * control back to the BaseRingFragment reached through ringListener. When the call view appears,
 * it completes that fragment's progress bar and removes the fragment from the activity.
 */
package com.obnotro.livchat.module.live.fragment;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.content.TaggedDelegate;
import android.widget.Toast;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.LiveActivity;

public class RingCallFragment extends VideoChatFragment {
    public TaggedDelegate ringListener;

    @Override
    public final boolean isCallbackEnabled() {
        return false;
    }

    @Override
    public final boolean isVideoCall() {
        return false;
    }

    @Override
    public final boolean shouldStartCall() {
        return false;
    }

    @Override
    public final boolean shouldShowBanner() {
        return false;
    }

    @Override
    public final boolean isCallerSide() {
        return true;
    }

    @Override
    public final void retryCall() {
        // Both retries do nothing while ringListener is null, which it is until
        // BaseRingFragment.initViews assigns it.
        TaggedDelegate listener = this.ringListener;
        if (listener != null) {
            ((BaseRingFragment) listener.target).startConnect();
        }
    }

    @Override
    public final void retryConnect() {
        TaggedDelegate listener = this.ringListener;
        if (listener != null) {
            BaseRingFragment fragment = (BaseRingFragment) listener.target;
            // Unlike retryCall, this marks the reject as confirmed first, so the ring fragment's
            // onDestroy will not send its pending reject.
            fragment.rejectConfirmed = true;
            fragment.startConnect();
        }
    }

    @Override
    public final void showBusyToast() {
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(getActivity(), R.string.video_chat_caller_cancel, 1).show();
    }

    @Override
    public final void showCallView() {
        super.showCallView();
        if (getActivity() instanceof LiveActivity) {
            LiveActivity liveActivity = (LiveActivity) getActivity();
            // The ring fragment is found through the activity's connectFragment, not through
            // ringListener. When that field is null, nothing is removed.
            BaseRingFragment fragment = liveActivity.connectFragment;
            if (fragment != null) {
                // The ring animator exists only after startConnect ran. end() pushes a final 0.8
                // update, so the listeners are removed before the progress is set to 1.
                if (fragment.binding != null && fragment.ringAnimator != null) {
                    fragment.ringAnimator.end();
                    fragment.ringAnimator.removeAllUpdateListeners();
                    fragment.binding.progress.setProgress(1.0f);
                }
                // remove the ringing fragment once the call view is shown
                FragmentManager fragmentManager = liveActivity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(liveActivity.connectFragment);
                transaction.commitAllowingStateLoss();
                liveActivity.connectFragment = null;
            }
        }
    }

    @Override
    public final void initViews() {
        super.initViews();
        // entrySource is then replaced with the source argument, and cloudAnchor is cleared for
        // this fragment.
        this.binding.includedBar.getRoot().setVisibility(View.GONE);
        if (getArguments() != null) {
            this.entrySource = getArguments().getString("source");
        }
        this.cloudAnchor = false;
    }
}
