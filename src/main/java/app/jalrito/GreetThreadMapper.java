package app.jalrito;

import com.obnotro.livchat.protocol.nano.VCProto;

import app.executor.Schedulers;
import app.functional.ObjFunction;
import app.helpers.DateFormatHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import chat.message.TextMessageEmitter;

public final class GreetThreadMapper implements ObjFunction
{
    public final VCProto.MsgJalriToInfo greetInfo;

    public GreetThreadMapper (VCProto.MsgJalriToInfo msgJalriToInfo)
    {
        this.greetInfo = msgJalriToInfo;
    }

    /**
     * Receives the thread found for the entity and returns a new task on each call.
     */
    @Override
    public final Object apply (Object obj)
    {
        co.weldania.core.dao.Thread t = (co.weldania.core.dao.Thread) obj;
        TextMessageEmitter emitter = new TextMessageEmitter(this.greetInfo.userMsg, t);
        // The greet text comes from greetInfo.userMsg. The emission is subscribed on the single
        // scheduler and delivered on the main thread.
        Observable source = Observable.create(emitter).subscribeOn(Schedulers.singleScheduler).observeOn(AndroidSchedulers.mainThread());
        DateFormatHelper helper = new DateFormatHelper(20);
        return source.map(helper);
    }
}
