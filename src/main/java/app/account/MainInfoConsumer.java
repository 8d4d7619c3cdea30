package app.account;

import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.ResultCallback;

import app.functional.JsonConsumer;
import io.reactivex.Observable;
import app.transform.StickerCache;
import app.transform.StickerDiffTask;
import app.transform.StickerSaveConsumer;
import reactive.ListObservable;
import reactive.MappedTask;
import taskcallbacks.ThreadListLoader;

public final class MainInfoConsumer implements JsonConsumer {
    public final ResultCallback callback;
    public final AccountManager manager;

    public MainInfoConsumer(AccountManager accountManager, ResultCallback consumer) {
        this.manager = accountManager;
        this.callback = consumer;
    }

    @Override
    public final void accept(Object obj) {
        VCProto.MainInfoResponse mainInfoResponse2 = (VCProto.MainInfoResponse) obj;
        StickerCache stickerCache = StickerCache.getInstance();
        VCProto.MainInfoResponse mainInfoCopy = this.manager.getMainInfoCopy();
        VCProto.MaterialCategory[] newItems;
        VCProto.MaterialCategory[] oldItems;
        boolean dataEmpty;
        ListObservable partialStickerList;
        StickerDiffTask differTask;
        try {
            if (mainInfoResponse2 == null || mainInfoResponse2.status != 1) {
                dataEmpty = true;
            } else {
                dataEmpty = false;
            }
            
            if (dataEmpty || mainInfoCopy == null || mainInfoCopy.status != 1) {
                dataEmpty = true;
            } else {
                dataEmpty = false;
            }
            
            if (!dataEmpty) {
                newItems = mainInfoResponse2.materialCategories;
                oldItems = mainInfoCopy.materialCategories;
                partialStickerList = Observable.create(StickerCache.loadLocalStickers());
                differTask = new StickerDiffTask(stickerCache, newItems, oldItems);
                com.bumptech.glide.RxUtils.i(
                    new MappedTask(partialStickerList, differTask, 0), 
                    new StickerSaveConsumer(), 
                    new ThreadListLoader(11));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        AccountManager.onMainInfoLoaded(this.manager, mainInfoResponse2, this.callback);
    }
}
