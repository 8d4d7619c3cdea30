/*
 * Base for chat service implementations that supplies IDs from DaoCore's random-name generator and
 * uploads a bitmap by wrapping it in a TaskDispatcher behind a SourceEmitter observable.
 */
package app.chat2;

import android.graphics.Bitmap;

import co.weldania.core.dao.DaoCore;

import com.obnotro.livchat.module.live.SourceEmitter;
import com.obnotro.livchat.utility.TaskDispatcher;

import io.reactivex.Observable;
import api.ChatServiceApi;
import model.MessageWrapper;

public abstract class ChatServiceApiBase implements ChatServiceApi {

    /**
     * The name says UUID, but the value comes from DaoCore's random-name generator.
     */
    public String getUUID() {
        return DaoCore.generateRandomName();
    }

    public Observable<MessageWrapper> uploadImage(Bitmap bitmap) {
        // The dispatcher carries the bitmap into the returned emitter, whose subscribers receive
        // MessageWrapper results.
        TaskDispatcher callback= new TaskDispatcher(bitmap,25);
        return new SourceEmitter(callback,4);
    }

}
