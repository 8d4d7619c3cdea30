package app.jalrito;

import com.obnotro.livchat.protocol.nano.VCProto;

import app.executor.Schedulers;
import app.functional.ObjFunction;
import co.weldania.core.dao.DaoCore;
import io.reactivex.functions.Function;
import model.MessageWrapper;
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
        // The stored greet is written to the database once more; JalriToSender then logs the record's
        // success (and CompositeCallback 0 its failure) before it asks for the auto-reply.
        Function helper = holder -> Observable.fromCallable(() -> DaoCore.updateEntity(((MessageWrapper) holder).message));
        return source.map(helper);
    }
}
