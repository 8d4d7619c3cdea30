/*
 * Handles taps on the first-show entry layout. A tap on the close button or on the entry itself
 * removes that layout from its container and asks the controller to open the regular entry icon. A
 * tap on the entry also records an analytics event and opens the activity page, and taps on any
 * other view id do nothing.
 */
package app.chat.ui;

import app.analytics2.AnalyticsEvents;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.R;

import app.databinding.ActionButtonsBinding;

public final class EntryClickListener implements View.OnClickListener {

    public final EntryLoadCallback loader;
    public final ViewGroup container;
    public final ActionButtonsBinding binding;
    public final ViewGroup parent;

    public EntryClickListener(EntryLoadCallback loader, ViewGroup container, ActionButtonsBinding binding, ViewGroup parent) {
        this.loader = loader;
        this.container = container;
        this.binding = binding;
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        // Throws NullPointerException here if no loader was given, before any view is touched.
        this.loader.getClass();
        int id = view.getId();
        ViewDataBinding layoutBinding = this.binding;
        ViewGroup viewGroup = this.container;
        View entryView = layoutBinding.getRoot();
        ViewGroup parent = this.parent;
        EntryController entryController = this.loader.controller;
        if (id != R.id.close) {
            if (id == R.id.main_entry) {
                AnalyticsEvents.sendEvent("event_activity_entrance_click", AnalyticsEvents.params("source", "ingress"));
                try {
                    // Removal failures are swallowed so the controller still gets to open the
                    // entry.
                    viewGroup.removeView(entryView);
                } catch (Exception unused) {
                }
                entryController.openEntry(parent, viewGroup);
                entryController.openPage(parent);
            }
        } else {
            try {
                viewGroup.removeView(entryView);
            } catch (Exception unused2) {
            }
            entryController.openEntry(parent, viewGroup);
        }
    }
}
