/*
 * Horizontal strip of gift items built from sent or received gift protos. setGifts hides the view
 * and returns false for a null or empty array; otherwise it wraps the array in an Observable, maps
 * it through DetailGiftsMapper (mode 0 for sent, 1 for received), then hands it to
 * handleObservable. There the list is mapped again, worked on the computation scheduler, delivered
 * on the main thread to DetailGiftsListConsumer, and tied to the hosting activity's lifecycle. The
 * static helpers give outside classes access to the private convert overloads and to prop lookup.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.billing.repository.RequestHandler;
import com.obnotro.livchat.module.like.FooterFactory;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.protocol.nano.VCProto;

import io.reactivex.internal.functions.Functions;
import recycler.GiftListAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import model.GiftItem;
import propertyutil.PropUtils;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ListBinding;

public class DetailGiftsView extends FrameLayout {

    private ListBinding mBinding;

    GiftListAdapter adapter;

    public DetailGiftsView(@NonNull Context context) {
        this(context, null);
    }

    public DetailGiftsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attaches the matching prop to each gift item by its id.
     */
    public static List fillGiftProps(List list) {
        // Scans every prop for each item, so the cost is items times props; the first prop whose
        // id equals the gift id sets the icon URL, and items with no match keep their gift
        // unchanged. The same list is changed and returned.
        ArrayList props = LiveHelper.getAllProps();
        for (GiftItem item : (List<GiftItem>) list) {
            for (int i = 0; i < props.size(); i++) {
                if (TextUtils.equals(item.giftId, ((VCProto.VPBProp) props.get(i)).id)) {
                    item.gift = PropUtils.getIconUrl((VCProto.VPBProp) props.get(i));
                    break;
                }
            }
        }
        return list;
    }

    /**
     * Static bridges so helper classes holding a view can reach the private convert overloads.
     */
    public static List convertSentGifts(DetailGiftsView view, VCProto.SentGift[] gifts) {
        return view.convert(gifts);
    }

    public static void ignoreError(Object o) {
    }

    public static List convertReceivedGifts(DetailGiftsView view, VCProto.ReceivedGift[] gifts) {
        return view.convert(gifts);
    }

    private List<GiftItem> convert(VCProto.SentGift[] gifts) {
        // Builds one GiftItem per array entry, in order, from its count and id.
        List<GiftItem> list = new ArrayList<>();
        for (int i = 0; i < gifts.length; i++) {
            VCProto.SentGift item = gifts[i];
            list.add(new GiftItem(item.count, item.id));
        }
        return list;
    }

    private List<GiftItem> convert(VCProto.ReceivedGift[] gifts) {
        List<GiftItem> list = new ArrayList<>();
        for (int i = 0; i < gifts.length; i++) {
            VCProto.ReceivedGift item = gifts[i];
            list.add(new GiftItem(item.count, item.id));
        }
        return list;
    }

    public DetailGiftsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mBinding = (ListBinding) DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.view_received_gifts, this, true);
        // The adapter starts with no data and a single FooterFactory(1) entry.
        List placeholders = new ArrayList<>();
        placeholders.add(new FooterFactory(1));
        this.adapter = new GiftListAdapter(null, placeholders);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.mBinding.listView.setLayoutManager(layoutManager);
        this.mBinding.listView.setAdapter(this.adapter);
    }

    public void setTitleRes(int resId) {
        this.mBinding.emptyText.setText(resId);
    }

    public boolean setGifts(VCProto.SentGift[] gifts) {
        if (gifts != null && gifts.length != 0) {

            // Shown before the items arrive, since the list is delivered later on the main thread.
            this.setVisibility(VISIBLE);


            Observable flowable = Observable.just(gifts);
            Observable input = flowable.map(new DetailGiftsMapper(this, 0));
            handleObservable(input);
            return true;
        }
        this.setVisibility(View.GONE);
        return false;
    }

    public boolean setGifts(VCProto.ReceivedGift[] gifts) {
        if (gifts != null && gifts.length != 0) {
            this.setVisibility(VISIBLE);

            Observable flowable = Observable.just(gifts);
            Observable input = flowable.map(new DetailGiftsMapper(this, 1));

            handleObservable(input);
            return true;
        }
        this.setVisibility(View.GONE);
        return false;
    }

    /**
     * The context must be a VideoChatActivity; bindToLifecycle ends the subscription with that
     * activity's lifecycle. Errors go to RequestHandler(29), and completion runs an empty action.
     */
    private void handleObservable(Observable<List<GiftItem>> observable) {
        observable.map(new RequestHandler(28))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((VideoChatActivity) this.getContext()).bindToLifecycle())
                .subscribe(new DetailGiftsListConsumer(this), new RequestHandler(29), Functions.EMPTY_ACTION);
    }
}
