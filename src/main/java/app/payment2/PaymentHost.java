package app.payment2;

/**
 * An activity that hosts PaymentFragment, the web payment page; the page's JS bridge finishes the
 * payment through it.
 */
public interface PaymentHost {
}
