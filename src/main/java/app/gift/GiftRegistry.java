/*
 * Component registry subtype that declares no members of its own.
 */
package app.gift;

import ui.activity.ComponentRegistry;

public final class GiftRegistry extends ComponentRegistry
{
}
