/*
 * Handles the main info response by reloading the call screen's emoji and gift pickers. Emoji
 * materials are fetched and mapped to the emoji categories from MaterialUtils, which then go to
 * EmojiListReloader. Gift materials are fetched and mapped through BillingManager2, and the result
 * goes to GiftListReloader. Both results are delivered through subscribeOnMain, with each reloader
 * wrapped in the handlers passed alongside it. The two loads run on their own, and either may
 * finish first.
 */
package com.obnotro.livchat.module.live.present;

import com.obnotro.livchat.module.live.MaterialUtils;

import com.obnotro.livchat.model.MaterialType;
import com.obnotro.livchat.module.billing.util.BillingManager2;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.MultiTypeHandler;
import com.obnotro.livchat.utility.ResultCallback;
import com.obnotro.livchat.utility.TaskDispatcher;

import app.content.TaggedDelegate;

import io.reactivex.functions.Function;


import io.reactivex.Observable;

public final class MainInfoCallback implements ResultCallback {
    public final LiveCallPresenter presenter;

    public MainInfoCallback(LiveCallPresenter liveCallPresenter) {
        this.presenter = liveCallPresenter;
    }

    @Override
    public final void onResult(Object obj) {
        // The result must be a MainInfoResponse, or the cast throws ClassCastException.
        VCProto.MainInfoResponse mainInfoResponse = (VCProto.MainInfoResponse) obj;
        LiveCallPresenter liveCallPresenter = this.presenter;
        liveCallPresenter.getClass();
        EmojiListReloader emojiListReloader = new EmojiListReloader(liveCallPresenter);
        Observable<MaterialType> emojiSource = app.rx.ObservableFactory.fetchMaterials(MaterialType.EMOJI);
        // The emitted type is ignored; each emission is replaced by a fresh load of the emoji
        // categories.
        Function<MaterialType, Object> throwableConsumer = type -> MaterialUtils.loadEmojiCategories();
        app.rx.RxUtils.subscribeOnMain(emojiSource.map(throwableConsumer), new MultiTypeHandler(emojiListReloader, 10), new TaskDispatcher(emojiListReloader, 14));
        GiftListReloader giftListReloader = new GiftListReloader(liveCallPresenter);
        Observable<Object> giftSource = app.rx.ObservableFactory.fetchMaterials("");
        BillingManager2 billingManager2 = new BillingManager2(16);
        app.rx.RxUtils.subscribeOnMain(giftSource.map(billingManager2), giftListReloader::onResult, new TaggedDelegate(giftListReloader, 11));
    }
}
