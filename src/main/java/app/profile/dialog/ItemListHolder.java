/*
 * Mutable wrapper around the task list, which AgeViewModel creates and disposes on clear.
 */
package app.profile.dialog;

import java.util.ArrayList;

import disposables.DisposableTask;

public final class ItemListHolder {
    public ArrayList<DisposableTask> items;

    public ItemListHolder() {
    }
}
