/*
 * Menu action whose behaviour depends on a mode number: mode 0 deletes one message, and any other
 * mode saves a picture message to a file. Deletion runs in the background and reports through a
 * callback. For pictures, a sent local image is copied straight to the destination. Any other
 * picture message is first resolved to a local file from its media URL, and the copy is made once
 * that path arrives. Both picture paths end in a success or failure toast.
 */
package app.message.action;

import android.content.Context;
import android.widget.Toast;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;

import app.analytics.AppDataStore;
import app.jalrito.CompositeCallback;
import app.billing.channel.DispatchingCallback;
import app.chat.ConnectionFinder;
import app.chat.message.ChatMessage;
import app.chat.message.MessageType;
import app.chat.message2.SystemMessage;
import app.executor.Schedulers;
import io.reactivex.Observable;

import file.io.FileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import resource.CachedFileFunction;
import resource.ImageCache;


import session.ChatSession;

import taskcallbacks.TypedCallback;


import java.io.File;

public final class PictureSaveAction extends MessageAction {

    /**
     * 0 selects deletion; every other value selects saving a picture.
     */
    public final int mode;

    public PictureSaveAction(String label, int mode) {
        super(label);
        this.mode = mode;
    }

    /**
     * Uses the application context, so the toast can be shown even after the calling screen is
     * gone.
     */
    public static void showResultToast(boolean success) {
        if (success) {
            Context c = App.instance;
            Toast.makeText(c, c.getResources().getString(R.string.download_success),
                    Toast.LENGTH_SHORT).show();
        } else {
            Context c = App.instance;
            Toast.makeText(c, c.getResources().getString(R.string.download_failed),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 对消息项执行相关操作
     *
     * @param session 当前会话
     * @param message 消息项
     */
    @Override
    public final void execute(ChatSession session, ChatMessage message) {

        switch (mode) {
            case 0: { // 删除单条消息
                // A missing session or message makes delete a silent no-op.
                if (session == null || message == null) {
                    return;
                }
                // The delete runs on the computation scheduler, and its result is delivered on the
                // Android main thread to DispatchingCallback.
                AppDataStore.getInstance().deleteMessage(session.getId(), message.getMessage())
                        .subscribeOn(Schedulers.computationScheduler).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DispatchingCallback(message, 19));
                break;
            }
            default: { // 保存图片至图库
                // Only a SystemMessage can be saved. Any other message type does nothing and shows
                // no toast.
                if (message instanceof SystemMessage) {
                    SystemMessage sm = (SystemMessage) message;
                    ImageCache cache2 = ConnectionFinder.getInstance().getCache();
                    // The file name is the entityId hash code. For example, entityId "abc" gives
                    // 96354, so the result is "<directory>/96354.jpg". A negative hash gives a
                    // name starting with "-".
                    String dest = (String) cache2.directory + File.separator + sm.entityId.hashCode() + ".jpg";

                    if (sm.messageType == MessageType.SentPicture) {
                        // 本地图片
                        boolean success = FileUtils.copyFile(sm.textContent, dest, new CompositeCallback(11));
                        // The copy has already finished when this runs, because the local branch
                        // copies on the calling thread.
                        showResultToast(success);
                    } else {
                        ImageCache imageCache = ConnectionFinder.getInstance().getCache();
                        String url = sm.mediaUrl;
                        String cacheDir = (String) imageCache.cacheDir;
                        // The cache file is named by a digest of the URL, so the same URL always
                        // maps to the same local path.
                        String localPath = cacheDir + File.separator + FileUtils.digestOfString(url);
                        // map turns the URL into a local file path through CachedFileFunction. The
                        // lambda then copies that path to dest and toasts the outcome.
                        app.rx.RxUtils.subscribeOnMain(
                                Observable.just(url).map(
                                new CachedFileFunction(imageCache,
                                        localPath, url)
                        ), downloaded -> showResultToast(FileUtils.copyFile((String) downloaded, dest, new CompositeCallback(11))),
                                new TypedCallback(this,
                                7
                        ));
                    }
                }
                break;
            }
        }
    }
}
