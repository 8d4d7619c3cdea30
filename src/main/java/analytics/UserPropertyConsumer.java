/*
 * Adapts ThinkingDataTracker methods for RxJava, with kind picking the role. As an
 * ObservableOnSubscribe it runs getADID. As a consumer, kind 1 passes values to updateADID and
 * every other kind passes chat events to updateState.
 */
package analytics;

import events.ChatEvent;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class UserPropertyConsumer implements ObservableOnSubscribe, io.reactivex.functions.Consumer {
    public final int kind;
    public final ThinkingDataTracker target;

    public UserPropertyConsumer(ThinkingDataTracker target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        target.getADID(emitter);
    }

    @Override
    public void accept(Object value) {
        // Kinds 0 and 2 both reach updateState here. Kind 0 is used only as the source, so only
        // kind 2 consumers receive chat events.
        switch (kind) {
            default:{
                target.updateState((ChatEvent) value);
                break;
            }
            case 1:{
                target.updateADID((String) value);
            }
        }
    }
}
