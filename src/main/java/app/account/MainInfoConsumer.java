/*
 * Receives a fresh main-info response and compares its sticker categories with the cached copy on
 * the AccountManager. It starts downloads for package URLs that the cache lacks, then hands the
 * response to AccountManager.onMainInfoLoaded with the caller's callback. The comparison runs only
 * when both the new and the cached responses have status 1.
 */
package app.account;

import java.util.HashSet;

import download.StickerCache;

import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.ResultCallback;

import app.functional.JsonConsumer;
import io.reactivex.Observable;

public final class MainInfoConsumer implements JsonConsumer {
    public final ResultCallback callback;
    public final AccountManager manager;

    public MainInfoConsumer(AccountManager accountManager, ResultCallback consumer) {
        this.manager = accountManager;
        this.callback = consumer;
    }

    @Override
    public final void accept(Object obj) {
        VCProto.MainInfoResponse response = (VCProto.MainInfoResponse) obj;
        VCProto.MainInfoResponse mainInfoCopy = this.manager.getMainInfoCopy();
        VCProto.MaterialCategory[] newItems;
        VCProto.MaterialCategory[] oldItems;
        boolean dataEmpty;
        try {
            if (response == null || response.status != 1) {
                dataEmpty = true;
            } else {
                dataEmpty = false;
            }
            
            // dataEmpty ends true when either response is missing or lacks status 1, so, for
            // example, a first load with no cached copy downloads nothing.
            if (dataEmpty || mainInfoCopy == null || mainInfoCopy.status != 1) {
                dataEmpty = true;
            } else {
                dataEmpty = false;
            }
            
            if (!dataEmpty) {
                newItems = response.materialCategories;
                oldItems = mainInfoCopy.materialCategories;
                // Sticker packages that are new since the cached main info are downloaded.
                HashSet<String> known = new HashSet<>();
                for (VCProto.MaterialCategory old : oldItems) {
                    known.add(old.packageUrl);
                }
                for (VCProto.MaterialCategory item : newItems) {
                    if (!known.contains(item.packageUrl)) {
                        StickerCache.download(item.packageUrl);
                    }
                }
            }
        } catch (Exception e) {
            // A failure while comparing, such as a null category array in the for-each loops, is
            // only logged, so the response is still delivered below.
            e.printStackTrace();
        }
        
        // Runs whether or not the comparison succeeded, and also for null or failed responses.
        AccountManager.onMainInfoLoaded(this.manager, response, this.callback);
    }
}
