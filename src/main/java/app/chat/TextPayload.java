/*
 * One class fills three RxJava roles, chosen by which interface the caller uses and by type. As a
 * SingleOnSubscribe, it treats value as a jid and emits that User, taken from DaoCore or else
 * loaded through the user manager. As an ObservableOnSubscribe, it emits the SensitiveInfo parsed
 * from value. As an ObjFunction with type 5, it turns a VideoShowResponse into a four-slot
 * ImageHolder array of usable anchors. With any other type, the ObjFunction maps value to TRUE
 * only when its sensitive info has neither type 2 nor type 3.
 */
package app.chat;

import android.content.Context;
import android.text.TextUtils;

import app.account.AccountManager;
import app.analytics.AppDataStore;
import app.analytics2.AnalyticsEvents;
import windows.ImageHolder;
import app.functional.ObjFunction;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import sensitive.SensitiveInfo;
import sensitive.SensitiveInfoFactory;
import app.show.ShowImageLoader;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.User;

import com.obnotro.livchat.module.api.ApiHelper;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.ArrayList;

public final class TextPayload implements SingleOnSubscribe, ObservableOnSubscribe, ObjFunction {

    public final int type;

    public final String value;

    /**
     * The context argument is ignored, and the type is fixed at 5, which selects the video-show
     * branch of apply.
     */
    public TextPayload(Context context, String value) {
        this.type = 5;
        this.value = value;
    }

    public TextPayload(String value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 5:
                VCProto.VideoShowResponse videoShowResponse = (VCProto.VideoShowResponse) obj;
                // The response duration is written to a static field, so it is shared by every
                // reader of ShowImageLoader.
                ShowImageLoader.defaultSpan = videoShowResponse.duration;
                VCProto.MatchAnchorItem[] matchAnchorItemArr = videoShowResponse.anchorInfo;
                int i8 = 0;
                // The raw count is taken before filtering, so the success log reports it. For
                // example, with 6 anchors of which 2 are blocked, the log still says 6.
                int length = matchAnchorItemArr != null ? matchAnchorItemArr.length : 0;
                if (matchAnchorItemArr != null) {
                    ArrayList arrayList = new ArrayList();
                    for (VCProto.MatchAnchorItem matchAnchorItem : matchAnchorItemArr) {
                        // Anchors with an empty jid or a blocked jid are dropped, and each one is
                        // logged as "blocked".
                        if (TextUtils.isEmpty(matchAnchorItem.jid) || ApiHelper.isBlocked(matchAnchorItem.jid)) {
                            AnalyticsEvents.logShowDownloadResult("blocked", matchAnchorItem.jid, this.value, false);
                        } else {
                            arrayList.add(matchAnchorItem);
                        }
                    }
                    matchAnchorItemArr = (VCProto.MatchAnchorItem[]) arrayList.toArray(new VCProto.MatchAnchorItem[0]);
                    // When sight is not enabled, anchors that have neither a pull URL nor a QC
                    // video URL are also dropped.
                    if (!AccountManager.isSightEnabled()) {
                        ArrayList arrayList2 = new ArrayList();
                        for (VCProto.MatchAnchorItem matchAnchorItem2 : matchAnchorItemArr) {
                            if (TextUtils.isEmpty(matchAnchorItem2.pullUrl) && TextUtils.isEmpty(matchAnchorItem2.qcVideoUrl)) {
                                AnalyticsEvents.logShowDownloadResult("no_url", matchAnchorItem2.jid, this.value, false);
                            } else {
                                arrayList2.add(matchAnchorItem2);
                            }
                        }
                        matchAnchorItemArr = (VCProto.MatchAnchorItem[]) arrayList2.toArray(new VCProto.MatchAnchorItem[0]);
                    }
                }
                // A null array, or one emptied by filtering, logs a failure and returns four null
                // slots rather than null.
                if (matchAnchorItemArr == null || matchAnchorItemArr.length <= 0) {
                    AnalyticsEvents.logShowRequestResult(0, "request_fail", this.value, false, "response size 0");
                    return new ImageHolder[4];
                }
                AnalyticsEvents.logShowRequestResult(length, "", this.value, true, "");
                // Always four slots; the ones without an anchor stay null
                ImageHolder[] imageHolderArr = new ImageHolder[4];
                // At most four anchors are copied, in order. For example, 6 survivors fill all
                // slots and the last 2 are discarded.
                while (i8 < matchAnchorItemArr.length && i8 < imageHolderArr.length) {
                    ImageHolder imageHolder = new ImageHolder();
                    imageHolder.item = matchAnchorItemArr[i8];
                    imageHolderArr[i8] = imageHolder;
                    i8++;
                }
                return imageHolderArr;
            default:
                SensitiveInfo info = SensitiveInfoFactory.parse(this.value, null);
                // For example, info carrying type 2 yields FALSE, and info carrying neither type 2
                // nor type 3 yields TRUE.
                return !info.hasType(2) && !info.hasType(3) ? Boolean.TRUE : Boolean.FALSE;
        }
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // Emits exactly one item and never calls onComplete.
        emitter.onNext(SensitiveInfoFactory.parse(this.value, null));
    }

    @Override
    public final void subscribe(SingleEmitter singleEmitter) {
        String str = this.value;
        // value is used directly as the User entity ID.
        User user = DaoCore.fetchEntityWithEntityID(User.class, str);
        if (user == null) {
            user = AppDataStore.userManager().loadUserFromJid(str);
        }
        singleEmitter.onSuccess(user);
    }
}
