package api;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A request whose latest result observers read as LiveData: setParams starts it afresh, loadPage
 * asks for a further page, and each load is numbered by requestCounter so a superseded response
 * can be dropped. loadedCount counts the successful results.
 */
public abstract class ApiLoader<T> extends MutableLiveData<ApiResult<T>> {
    public final AtomicInteger requestCounter = new AtomicInteger();
    public final AtomicInteger pageCounter = new AtomicInteger();
    public int loadedCount;
    public Object params;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public abstract void load(int requestId);

    /** Loads again from the start; a load-more request loads the next page. */
    public void refresh(boolean isLoadMore) {
        if (isLoadMore) {
            loadPage(pageCounter.incrementAndGet());
        } else {
            load(requestCounter.incrementAndGet());
        }
    }

    /** Forgets what was loaded and loads afresh with these params. */
    public void setParams(Object params) {
        this.params = params;
        subscriptions.clear();
        loadedCount = 0;
        pageCounter.set(0);
        setValue(ApiResult.loading());
        refresh(false);
    }

    public void loadPage(int page) {
        setValue(ApiResult.loading());
        load(page);
    }

    public void addSubscription(Disposable disposable) {
        subscriptions.add(disposable);
    }

    public void deliver(ApiResult<T> result) {
        if (result.status == ApiResultStatus.SUCCESS) {
            loadedCount++;
        }
        setValue(result);
    }

    public void onResult(ApiResult<T> result) {
        deliver(result);
    }

    public void postResult(ApiResult<T> result) {
        if (result.status == ApiResultStatus.SUCCESS) {
            loadedCount++;
        }
        postValue(result);
    }

    public void removeObserver(LifecycleOwner owner) {
        removeObservers(owner);
    }
}
