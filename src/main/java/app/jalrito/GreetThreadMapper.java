package app.jalrito;

import com.obnotro.livchat.module.live.SourceEmitter;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.executor.Schedulers;
import app.functional.ObjFunction;
import app.helpers.DateFormatHelper;
import app.rx.operators.MappedTask;
import app.rx.operators.ObserveOnOperator;
import app.scheduler.MainScheduler;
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
        ObserveOnOperator source = new SourceEmitter(emitter, 4).subscribeOn(Schedulers.singleScheduler).observeOn(MainScheduler.mainThread());
        DateFormatHelper helper = new DateFormatHelper(20);
        return new MappedTask(source, helper, 0);
    }
}
