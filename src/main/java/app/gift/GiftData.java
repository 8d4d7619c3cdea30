/*
 * Holds one mutable float value; ResultConsumer hands it to a LoadCallback on success.
 */
package app.gift;

public final class GiftData
{
    public float value;
}
