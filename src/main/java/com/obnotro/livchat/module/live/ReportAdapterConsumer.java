/*
 * Consumer with two behaviours. Kind 0 deletes the file in data, then reports the message
 * wrapper's url to the monitor API with the jid and resource name held by the media player helper.
 * It sends the report only when the network is available and the user is authenticated, and
 * otherwise shows a no-network toast. Other kinds refresh the voice item's adapter row at the view
 * holder's position.
 */
package com.obnotro.livchat.module.live;

import android.widget.Toast;

import app.download.callback.CallbackHandler;
import app.adapter.ChatViewHolder;
import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.MediaPlayerHelper;
import chat.conversation.ConfirmCallback;
import app.analytics.AppDataStore;
import app.executor.Schedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import model.MessageWrapper;
import api.GiftApi;
import app.chat.voice.ReceivedVoiceItem;

import java.io.File;

public final class ReportAdapterConsumer extends CallbackHandler {
    public final int kind;
    public final Object target;
    public final Object data;

    public ReportAdapterConsumer(int type, Object target, Object data) {
        super(12);
        this.kind = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                MessageWrapper mw = (MessageWrapper) o;
                String body = mw.getUrl;
                ((File) data).delete();

                ConfirmCallback callback = (ConfirmCallback) target;
                MediaPlayerHelper player = (MediaPlayerHelper) callback.helper;
                LiveCameraController ctrl = (LiveCameraController) player.owner;

                ctrl.getClass();
                String errorMessage = App.instance.getResources().getString(R.string.error_no_network_des);
                boolean z = DeviceUtils.isNetworkAvailable(App.instance) && AppDataStore.getAuthState().isAuthenticated();
                if (z) {
                    GiftApi api = AppDataStore.getGiftApi();
                    String jid = (String) player.source;
                    String rn = (String) player.payload;
                    String message = mw.getUrl;
                    // The request runs on the computation scheduler and is observed on the main
                    // thread. Completion is ignored and errors are absorbed by ErrorLogConsumer.
                    api.reportMonitor(jid, rn, message)
                            .subscribeOn(Schedulers.computationScheduler)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Functions.EMPTY_ACTION,
                                    new ErrorLogConsumer(1));
                } else {
                    Toast.makeText(App.instance, errorMessage, Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                Boolean aBoolean = (Boolean) o;
                // The position is read when the event arrives, so the row the holder shows at that
                // moment is the one refreshed.
                int adapterPosition = ((ChatViewHolder) data).getAdapterPosition();
                ((ReceivedVoiceItem) target).getAdapter().notifyItemChanged(adapterPosition);
                return;
        }
    }
}
