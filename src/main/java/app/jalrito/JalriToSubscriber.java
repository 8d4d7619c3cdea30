/*
 * Subscribes to each observable produced by GreetThreadMapper: items go to JalriToSender, errors
 * go to CompositeCallback variant 0, which logs them, and completion goes to
 * Preconditions.objectCallback.
 */
package app.jalrito;

import com.obnotro.livchat.protocol.nano.VCProto;

import io.reactivex.Observable;
import app.functional.JsonConsumer;
import taskcallbacks.Preconditions;

public final class JalriToSubscriber implements JsonConsumer
{
    public final JalriToPicker picker;
    public final VCProto.MsgJalriToInfo greetInfo;
    public final String entityId;

    public JalriToSubscriber (JalriToPicker picker, VCProto.MsgJalriToInfo greetInfo, String entityId)
    {
        this.picker = picker;
        this.greetInfo = greetInfo;
        this.entityId = entityId;
    }

    @Override
    public final void accept (Object obj)
    {
        // A value that is not an Observable fails here with ClassCastException.
        Observable observable = (Observable) obj;
        observable.subscribe(new JalriToSender(this), new CompositeCallback (0), Preconditions.objectCallback);
    }
}
