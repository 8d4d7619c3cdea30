/*
 * Shows video call history, newest first, with each row's online status and a delete popup.
 * tryLazyLoad stops at the empty view when there is no user info. Otherwise it registers the
 * fragment in VideoHistoryCache.historyList and sets up the list and adapter. It then loads items
 * on an io thread and, on the main thread, sorts them, subscribes to their online states and fills
 * the adapter. A row click opens a popup whose DeleteHistoryClickListener removes that entry.
 * onDestroyView unregisters the fragment and disposes the status subscription.
 */
package app.videohistory;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.User;
import co.weldania.core.dao.VideoHistoryInfo;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.LiveChatCallback;
import com.obnotro.livchat.module.live.SourceEmitter;
import com.obnotro.livchat.module.live.VideoHistoryCache;
import com.obnotro.livchat.module.messages.videohistory.adapter.VideoHistoryAdapter;
import com.obnotro.livchat.module.mine.UserDetailActivity;
import com.obnotro.livchat.ui.widgets.LinearDividerDecoration;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.UIHelper;

import io.reactivex.Observable;
import app.account.AccountManager;
import app.chat.online.OnlineStatus;
import app.fragment.BaseFragment2;
import taskcallbacks.DefaultCallback;
import taskcallbacks.Preconditions;
import taskcallbacks.TypedCallback;
import handlers.ErrorHandler;
import disposables.DisposableUtils;
import ui.callback.ItemCallback;
import io.reactivex.disposables.Disposable;
import app.databinding.EmptyListBinding4;
import app.databinding.GenericBinding;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VideoHistoryFragment
        extends BaseFragment2<EmptyListBinding4>
        implements LiveChatCallback,
        ItemCallback {
    /**
     * Null until tryLazyLoad gets past its user check.
     */
    public Comparator emptyStateHelper;
    /**
     * Created on the first row click and reused by every click after that.
     */
    public PopupWindow popupWindow;
    public VideoHistoryAdapter historyAdapter;
    public GenericBinding popupBinding;
    /**
     * Only one status subscription is kept. subscribeHistory disposes the old one before storing a
     * new one.
     */
    public Disposable subscription;

    @Override
    public final void tryLazyLoad() {
        // Returning here leaves historyAdapter null and the fragment unregistered from the cache.
        if (AccountManager.getInstance().getUserInfoCopy() == null) {
            this.binding.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        // The list's order: the latest call first (a new call is inserted at the top too).
        this.emptyStateHelper = (a, b) -> Long.compare(((VideoHistoryItem) b).historyInfo.getVideoStartTime(), ((VideoHistoryItem) a).historyInfo.getVideoStartTime());
        this.binding.emptyView.setPromptText(this.getString(R.string.video_history_empty));
        this.binding.emptyView.setEmptyImageRes(R.drawable.ic_empty_data);
        VideoHistoryCache videoHistoryCache = VideoHistoryCache.instance;
        videoHistoryCache.getClass();
        // The contains check keeps the fragment from being registered twice if this method runs
        // again.
        if (!(videoHistoryCache.historyList == null || videoHistoryCache.historyList.contains(this))) {
            videoHistoryCache.historyList.add(this);
        }
        RecyclerView recyclerView = this.binding.recyclerView;
        this.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        ((SimpleItemAnimator) this.binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        this.binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // The delete popup stands at its row's place on the screen: a scroll closes it.
                if (newState != RecyclerView.SCROLL_STATE_IDLE && popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        RecyclerView recyclerView1 = this.binding.recyclerView;
        VideoHistoryAdapter videoHistoryAdapter = new VideoHistoryAdapter();
        videoHistoryAdapter.messageClickListener = this;
        this.historyAdapter = videoHistoryAdapter;
        recyclerView1.setAdapter(videoHistoryAdapter);
        RecyclerView recyclerView2 = this.binding.recyclerView;
        LinearDividerDecoration linearDividerDecoration = new LinearDividerDecoration(ContextCompat.getDrawable(this.getActivity(), R.drawable.item_divider), false, true, null);
        // Insets the divider by 72dp on the left and 16dp on the right.
        linearDividerDecoration.leftPadding = DeviceUtils.dipToPixels(App.context, 72);
        linearDividerDecoration.rightPadding = DeviceUtils.dipToPixels(App.context, 16);
        recyclerView2.addItemDecoration(linearDividerDecoration);
        DefaultCallback defaultCallback = new DefaultCallback(9);
        SourceEmitter sourceEmitter = new SourceEmitter(defaultCallback, 4);
        TypedCallback typedCallback = new TypedCallback(this, 6);
        // Composing with bindToLifecycle ends the stream with the fragment's lifecycle.
        Observable observable = sourceEmitter.map(typedCallback).compose(this.bindToLifecycle());
        // Loading runs on an io thread, while sorting and every adapter change happen on the main
        // thread.
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(items -> {
            // As the merged consumer's body in account/login/TaskDispatcher (its default kind): an
            // empty list only shows the empty view; else it is sorted, its online states followed
            // and it fills the adapter.
            List list = (List) items;
            if (list.size() > 0) {
                // The sort works in place on the emitted list before that list is copied into the
                // adapter.
                Collections.sort(list, emptyStateHelper);
                subscribeHistory(list);
                // clear followed by addAll replaces every row, so reloading does not duplicate
                // entries.
                historyAdapter.items.clear();
                historyAdapter.items.addAll(list);
                historyAdapter.notifyDataSetChanged();
            } else {
                this.binding.emptyView.setVisibility(View.VISIBLE);
            }
        }, new ErrorHandler(25), Preconditions.objectCallback);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_video_history;
    }

    /**
     * Wraps a stored record with a fresh OnlineStatus and the User found by the record's JId. If
     * no user is set, getJid returns null.
     */
    public static VideoHistoryItem createHistoryItem(VideoHistoryInfo videoHistoryInfo) {
        VideoHistoryItem videoHistoryItem = new VideoHistoryItem();
        videoHistoryItem.onlineStatus = new OnlineStatus();
        videoHistoryItem.historyInfo = videoHistoryInfo;
        videoHistoryItem.user = DaoCore.fetchEntityWithEntityID(User.class, videoHistoryInfo.getJId());
        return videoHistoryItem;
    }

    /**
     * Disposes any earlier status stream, then makes one stream from the list, flatMapped through
     * apply and consumed by accept. Each ConversationChangeHandler instance points at this
     * fragment.
     */
    public final void subscribeHistory(List list) {
        if (this.subscription != null) {
            DisposableUtils.dispose(this.subscription);
        }
        Observable list3 = app.rx.ObservableFactory.fromList(list);
        this.subscription = list3.flatMap(new ConversationChangeHandler(this)).subscribe(new ConversationChangeHandler(this), new ErrorHandler(25), Preconditions.objectCallback);
    }


    /**
     * Unregisters the fragment from the cache so it stops receiving callbacks, then disposes the
     * status stream.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        VideoHistoryCache videoHistoryCache = VideoHistoryCache.instance;
        videoHistoryCache.getClass();
        if (videoHistoryCache.historyList != null && videoHistoryCache.historyList.contains(this)) {
            videoHistoryCache.historyList.remove(this);
        }
        if (this.subscription != null) {
            DisposableUtils.dispose(this.subscription);
        }
        // Nulling the field keeps a later subscribeHistory from disposing an already disposed
        // stream.
        this.subscription = null;
    }

    @Override
    public final void onItemClick(View view, Object any) {
        // The popup is 92 by 50 dp with a transparent background. Being focusable and
        // outside-touchable lets a tap outside it close it.
        if (this.popupWindow == null) {
            this.popupBinding = (GenericBinding) DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.popwindow_delete_conversation, null, false);
            this.popupWindow = new PopupWindow(this.popupBinding.getRoot(), DeviceUtils.dipToPixels(this.getContext(), 92), DeviceUtils.dipToPixels(this.getContext(), 50));
            this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            this.popupWindow.setFocusable(true);
            this.popupWindow.setOutsideTouchable(true);
            this.popupWindow.update();
        }
        // The row takes clicks again once the popup closes.
        this.popupWindow.setOnDismissListener(() -> view.setEnabled(true));
        this.popupBinding.getRoot().setOnClickListener(new DeleteHistoryClickListener(this, any));
        // Disabling the row blocks a second click until the popup closes.
        view.setEnabled(false);
        int[] nArray = new int[2];
        view.getLocationOnScreen(nArray);
        if (UIHelper.isRTL(view.getContext())) {
            // In RTL layouts the popup sits 70dp from the left edge. Otherwise x is the screen
            // width minus 162dp; for example, 1080px at density 3 gives 1080 - 486 = 594.
            nArray[0] = DeviceUtils.dipToPixels(App.context, 70);
        } else {
            int n = UIHelper.getScreenWidth(App.context);
            nArray[0] = n - DeviceUtils.dipToPixels(App.context, 162);
        }
        // The popup's y is the row's top on screen plus 16dp, which is 48px at density 3.
        nArray[1] = nArray[1] + DeviceUtils.dipToPixels(App.context, 16);
        this.popupWindow.showAtLocation(view, 8388659, nArray[0], nArray[1]);
    }

    @Override
    public final void onDataChanged(Object any) {
        if (any instanceof VideoHistoryInfo) {
            VideoHistoryInfo videoHistoryInfo = (VideoHistoryInfo) any;
            UserDetailActivity.startWithJid(this.getContext(), videoHistoryInfo.getJId(), "video_history", this.getPageName(), -1);
        }
    }
}
