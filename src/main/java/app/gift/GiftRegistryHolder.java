/*
 * Static slot for a shared GiftRegistry, null until some code assigns it.
 */
package app.gift;

public abstract class GiftRegistryHolder
{
    public static GiftRegistry instance;
}
