/*
 * Declares an empty interface; implementing it adds no methods or behaviour.
 */
package com.obnotro.livchat.utility;

public interface EscapeProguard {
}
