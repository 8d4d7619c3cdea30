package app.billing;

/**
 * The outcome of one billing call as BillingManager hands it to its listeners: the store's response
 * code and what came with it (the verified purchases map, a purchase token or the store SKU map).
 * The short member names are the ones its readers use: c is the payload, b the response code.
 */
public final class BillingEvent {
    public Object c;
    public int b;

    public BillingEvent(Object payload, int responseCode) {
        this.c = payload;
        this.b = responseCode;
    }

    /**
     * True when the store answered OK (response code 0).
     */
    public boolean p() {
        return b == 0;
    }
}
