package app.profile.dialog;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import disposables.DisposableTask;

/**
 * State of the age screen: the subscriptions it owns and its LiveData values.
 */
public final class AgeViewModel extends ViewModel {

    // Subscriptions disposed when the view model is cleared.
    public final ItemListHolder holder;

    public final MutableLiveData loadingState;
    public final MutableLiveData resultState;
    public final MutableLiveData errorState;

    public AgeViewModel() {
        ItemListHolder holder = new ItemListHolder();
        holder.items = new ArrayList<>();
        this.holder = holder;
        this.loadingState = new MutableLiveData();
        this.resultState = new MutableLiveData();
        this.errorState = new MutableLiveData();
    }

    @Override
    public final void onCleared() {
        // Dispose every subscription that is still active.
        ArrayList<DisposableTask> items = holder.items;
        if (!items.isEmpty()) {
            for (DisposableTask task : items) {
                if (task != null && !task.isDisposed()) {
                    task.dispose();
                }
            }
        }
    }
}
