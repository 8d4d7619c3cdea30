/*
 * Keeps one lazily created, process-wide snapshot of cloud anchors, a loading flag and a stack of
 * fragment managers. It decides whether to show a dialog listing anchor jids.
 * showAnchorSelectDialog hosts the dialog on the newest fragment manager and turns away short
 * waits. While the snapshot is empty and still loading, it records the jid and source as pending.
 * Otherwise it drops the excluded jid and shows the dialog or fails. Each outcome is reported
 * through AnalyticsEvents.logCloudAnchorsResult.
 */
package com.obnotro.livchat.module.live;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import app.analytics2.AnalyticsEvents;

import model.AnchorInfo;

import com.obnotro.livchat.module.live.fragment.CloudAnchorsDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CloudAnchorManager {
    public static volatile CloudAnchorManager instance;
    public AtomicBoolean loading;
    public String pendingJid;
    public String pendingSource;
    public LinkedList<FragmentManager> activityStack;
    public ArrayList<AnchorInfo> anchors;

    /**
     * Double-checked locking: every field is filled on a local object before it is published to
     * the volatile field, so no thread sees a half-built manager.
     */
    public static CloudAnchorManager getInstance() {
        if (instance == null) {
            synchronized (CloudAnchorManager.class) {
                if (instance == null) {
                    CloudAnchorManager manager = new CloudAnchorManager();
                    manager.loading = new AtomicBoolean(false);
                    manager.activityStack = new LinkedList<>();
                    manager.anchors = new ArrayList<>();
                    instance = manager;
                }
            }
        }
        return instance;
    }

    /**
     * Plain concatenation, for example "a/" and "b" give "a/b".
     */
    public static String concatPath(String prefix, String suffix) {
        Locale locale = Locale.US;
        return prefix + suffix;
    }

    /**
     * Returns true only when the dialog is shown. The pending fields are cleared first, so a
     * deferral from an earlier call never survives a new one.
     */
    public final boolean showAnchorSelectDialog(long waitSeconds, String source, String excludedJid, String root) {
        this.pendingJid = null;
        this.pendingSource = null;
        // The newest stack entry hosts the dialog; an empty stack gives null.
        FragmentManager fragmentManager = this.activityStack.peekLast();
        if (fragmentManager == null) {
            AnalyticsEvents.logCloudAnchorsResult("current_activity_destroyed");
            return false;
        }
        // waitSeconds from 0 to 3 inclusive is rejected. Negative values and values of 4 or more go on.
        boolean needWaitToMatch = waitSeconds >= 0 && waitSeconds <= 3;
        if (needWaitToMatch) {
            AnalyticsEvents.logCloudAnchorsResult("waiting_time_insufficient");
            return false;
        }
        boolean snapshotIsEmpty = this.anchors.isEmpty();
        boolean anchorsLoading = this.loading.get();
        // Defers only when the snapshot is empty and a load is still running; a finished empty
        // load falls through to the "empty_anchors" reason.
        if (snapshotIsEmpty && anchorsLoading) {
            this.pendingSource = source;
            this.pendingJid = excludedJid;
            AnalyticsEvents.logCloudAnchorsResult("pre_loading_cloud_anchors");
            return false;
        }
        // Null entries are skipped, but a non-null entry with a null jid still adds null.
        ArrayList<String> anchorJids = new ArrayList<>();
        for (AnchorInfo cloudAnchor : this.anchors) {
            if (cloudAnchor != null) {
                anchorJids.add(cloudAnchor.jid);
            }
        }
        // Removes only the first occurrence of excludedJid.
        if (!TextUtils.isEmpty(excludedJid) && !anchorJids.isEmpty()) {
            anchorJids.remove(excludedJid);
        }
        if (!anchorJids.isEmpty()) {
            CloudAnchorsDialog dialog = new CloudAnchorsDialog();
            Bundle bundle = new Bundle();
            bundle.putString("source", source);
            bundle.putString("root", root);
            // The dialog gets its own copy of the filtered jid list.
            bundle.putStringArrayList("extra_cloud_anchors", new ArrayList<>(anchorJids));
            dialog.setArguments(bundle);
            dialog.show(fragmentManager, "s");
            AnalyticsEvents.logCloudAnchorsResult("success");
            return true;
        }
        String reason = "no_valid_anchors_reason_";
        // Anchors present but all filtered out gives "same_jid". For example, one anchor whose jid
        // equals excludedJid logs "no_valid_anchors_reason_same_jid".
        if (this.anchors.isEmpty()) {
            reason = reason.concat("empty_anchors");
        } else {
            reason = reason.concat("same_jid");
        }
        AnalyticsEvents.logCloudAnchorsResult(reason);
        return false;
    }
}
