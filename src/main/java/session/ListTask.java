package session;

import android.text.TextUtils;

import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager;
import app.chat.online.OnlineStatus;
import app.chat.online.OnlineStatusHolder;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

/**
 * The three stages of the online-status chain over one list of rows (OnlineStatusObservables),
 * told apart by mode. As for the chat header (OnlineStatusFetcher), only rows whose jid is an
 * anchor account are asked for:
 * mode 3, the source: emits the anchors' jids once (nothing when there are none), then completes;
 * mode 1, the flatMap step: asks the server for those jids' online statuses;
 * mode 2, the map step: gives each anchor row, in the order asked, its entry of the reply and
 * returns TRUE when a row's status or offline time changed (the list then redraws).
 */
public final class ListTask implements ObservableOnSubscribe, Function {

    public final List list;

    public final int mode;

    public ListTask(List list, int mode) {
        this.list = list;
        this.mode = mode;
    }

    /** The rows whose jid is a non-empty anchor jid, in list order. */
    private List<OnlineStatusHolder> anchorRows() {
        List<OnlineStatusHolder> rows = new ArrayList<>();
        for (Object item : list) {
            if (item instanceof OnlineStatusHolder) {
                OnlineStatusHolder holder = (OnlineStatusHolder) item;
                if (!TextUtils.isEmpty(holder.getJid()) && AccountManager.isAnchor(holder.getJid())) {
                    rows.add(holder);
                }
            }
        }
        return rows;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        List<OnlineStatusHolder> rows = anchorRows();
        if (!rows.isEmpty()) {
            String[] jids = new String[rows.size()];
            for (int i = 0; i < jids.length; i++) {
                jids[i] = rows.get(i).getJid();
            }
            emitter.onNext(jids);
        }
        emitter.onComplete();
    }

    @Override
    public Object apply(Object value) {
        if (mode == 1) {
            return ApiProvider.requestMultiOnlineStatus(null, (String[]) value);
        }
        VCProto.GetMultiOnlineStatusResponse response = (VCProto.GetMultiOnlineStatusResponse) value;
        if (response == null || response.status != 1 || response.onlineStatusInfo == null) {
            return Boolean.FALSE;
        }
        List<OnlineStatusHolder> rows = anchorRows();
        boolean changed = false;
        for (int i = 0; i < rows.size() && i < response.onlineStatusInfo.length; i++) {
            VCProto.OnlineStatusInfo info = response.onlineStatusInfo[i];
            if (info == null) {
                continue;
            }
            OnlineStatusHolder holder = rows.get(i);
            OnlineStatus old = holder.getOnlineStatus();
            if (old == null || old.status != info.onlineStatus || old.offlineTime != info.offlineTime) {
                OnlineStatus onlineStatus = new OnlineStatus();
                onlineStatus.offlineTime = info.offlineTime;
                onlineStatus.status = info.onlineStatus;
                holder.setOnlineStatus(onlineStatus);
                changed = true;
            }
        }
        return Boolean.valueOf(changed);
    }
}
