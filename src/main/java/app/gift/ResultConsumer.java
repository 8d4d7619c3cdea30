/*
 * Routes one callback value to a LoadCallback by mode. Mode 0 casts the value to GiftData and
 * calls onData. Any other mode casts it to Throwable and calls onError. A value of the wrong type
 * for its mode throws ClassCastException.
 */
package app.gift;

import app.functional.JsonConsumer;
import ui.activity.LoadCallback;

public final class ResultConsumer implements JsonConsumer
{
    public final LoadCallback target;
    public final int mode;

    @Override
    public final void accept(final Object o) {
        switch (this.mode) {
            case 0 -> {
                final GiftData giftData = (GiftData) o;
                this.target.onData(giftData);
            }
            default -> {
                final Throwable throwable = (Throwable) o;
                this.target.onError(throwable);
            }
        }
    }

    public ResultConsumer(final LoadCallback target, final int mode) {
        this.mode = mode;
        this.target = target;
    }
}
