package app.qr;

/**
 * Error correction levels of a QR code, each with its bit encoding.
 */
public enum QrErrorLevel {

    L(0x01),
    M(0x00),
    Q(0x03),
    H(0x02);

    private final int bits;

    /**
     * Indexed by bit value, so FOR_BITS[b].getBits() == b for b in 0..3.
     */
    private final static QrErrorLevel[] FOR_BITS = new QrErrorLevel[] { M, L, H, Q };

    QrErrorLevel(int bits) {
        this.bits = bits;
    }

    public final int getBits() {
        return bits;
    }
}
