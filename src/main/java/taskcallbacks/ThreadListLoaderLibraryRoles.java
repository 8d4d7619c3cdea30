/*
 * Holds standalone helpers whose only state is the type field. Two static functions map a load
 * error's exception to a retry choice and to a delay. hashKey turns an attachment type and item id
 * into an int key whose format depends on type, and getMaxRetries picks a count. The last two
 * overrides do nothing or fail at once.
 */
package taskcallbacks;

import android.database.Cursor;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import androidx.constraintlayout.widget.z_2;
import co.weldania.core.dao.DaoCore;
import com.google.android.exoplayer2.w0_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import app.account.AccountManager;
import app.analytics.AppDataStore;
import app.chat.item.ChatReceiverTextViewHolder;
import app.chat.item.ChatSendTextViewHolder;
import app.chat.message.MessageType;
import app.chat.message2.GiftMessage;
import app.chat.message2.TranslatableMessage;
import app.settings.ServiceConfig;
import chat.gift.ReceiveGiftItem;
import gift.SendGiftItem;
import chat.item.ReceiverManagerItem;
import handler.ErrorHandler;
import net.NetConstants;
import request.RequestSerializer;
import session.ChatSession;
import io.reactivex.ObservableEmitter;
import x7.f0_2;
import x7.w_2;
import x7.y_2;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Left out of the build (README): the library roles R8 merged into ThreadListLoader, moved here verbatim:
 * ExoPlayer's load-error retry policy, FileDownloader's id generator and retry count, a serializer's no-op
 * write and an RxJava source copy that always fails. Nothing in the app builds these roles; the libraries run
 * their own copies.
 */
final class ThreadListLoaderLibraryRoles {
    /**
     * Only hashKey reads this field: 7 builds keys from attachmentType alone, and any other value
     * adds itemId.
     */
    public int type;

    public static s6.f_2 getHttpRetryPolicy(ac.e_2 loadControl, z_2 loadErrorInfo) {
        // loadErrorInfo.c must be an IOException or null. Any other type throws ClassCastException
        // here, and null fails the instanceof test below, so the result is null.
        IOException exception = (IOException) loadErrorInfo.c;
        if (!(exception instanceof y_2)) {
            return null;
        }

        int responseCode = ((y_2) exception).b;
        // The server returned 403 (forbidden) or 404 (not found).
        boolean canRetry = responseCode == 403 || responseCode == 404
                // The server returned 410 (Gone)
                || responseCode == 410
                // Requested Range Not Satisfiable
                || responseCode == 416
                // The server returned Internal Server Error
                || responseCode == 500
                // The server returned 503 (service unavailable).
                || responseCode == 503;

        // Example: a 404 where loadControl.a(1) is true yields s6.f_2(1, 300000); if only a(2) is
        // true, it yields s6.f_2(2, 60000). Any other code, or neither check true, yields null.
        if (canRetry) {
            if (loadControl.a(1)) {
                return new s6.f_2(1, 5 * DateUtils.MINUTE_IN_MILLIS);
            }

            if (loadControl.a(2)) {
                return new s6.f_2(2, DateUtils.MINUTE_IN_MILLIS);
            }
        }
        return null;
    }

    public static long getRetryDelay(z_2 loadErrorInfo) {
        IOException exception = (IOException) loadErrorInfo.c;

        boolean isFailure = exception instanceof w0_2
                || exception instanceof FileNotFoundException
                || exception instanceof w_2
                || exception instanceof f0_2;

        // The four listed exception types get the fixed value -9223372036854775807. Any other
        // exception gets a delay from the count in loadErrorInfo.b: a count of 1 gives 0, 3 gives
        // 2000, and 7 gives 6000, capped to 5000.
        if (isFailure) {
            return -9223372036854775807L;
        } else {
            // Grows by one second per attempt, capped at five seconds
            return Math.min((loadErrorInfo.b - 1) * 1000, 5000);
        }
    }

    public int hashKey(String attachmentType, String itemId, boolean isDirectory) {
        int hash = 0;
        Locale locale = Locale.ENGLISH;

        // Example: with type 3, "img" and "42" give the key "imgp42", or "imgp42@dir" for a
        // directory. With type 7 the same call gives "img" or "img@dir", so all items of one
        // attachmentType share a key. The key is hashed after NetConstants.normalize.
        switch (type) {
            case 7:
                if (isDirectory) {
                    int id = NetConstants.CODE;
                    String dirKey = new StringBuilder().append(attachmentType).append("@dir").toString();
                    hash = NetConstants.normalize(dirKey).hashCode();
                } else {
                    String category = new StringBuilder().append("").append(attachmentType).toString();
                    int id = NetConstants.CODE;
                    hash = NetConstants.normalize(category).hashCode();
                }
                return hash;

            default:
                if (isDirectory) {
                    int id = NetConstants.CODE;
                    StringBuilder sb = new StringBuilder();
                    sb.append(attachmentType).append('p');
                    sb.append(itemId).append("@dir");
                    String dirKey = sb.toString();
                    return NetConstants.normalize(dirKey).hashCode();
                }
                int id = NetConstants.CODE;
                String categoryKey = new StringBuilder().append(attachmentType).append('p').append(itemId).toString();
                hash = NetConstants.normalize(categoryKey).hashCode();
        }

        return hash;
    }

    /**
     * Reads its parameter, not the type field that hashKey uses.
     */
    public int getMaxRetries(int type) {
        if (type == 7) {
            return 6;
        } else {
            return 3;
        }
    }

    @Override
    public void write(int i, Serializable serializable) {}

    @Override
    public void subscribe(io.reactivex.Observer Observer) {
        // Any Observer that is not a wj.a_2 throws ClassCastException here; otherwise every
        // subscribe passes a new IllegalArgumentException to its a method.
        wj.a_2 observableCreate = (wj.a_2) Observer;
        observableCreate.a(new IllegalArgumentException());
    }
}
