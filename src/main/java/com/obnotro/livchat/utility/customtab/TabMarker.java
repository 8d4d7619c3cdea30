/*
 * Declares no methods, so implementing it only gives a class this type.
 */
package com.obnotro.livchat.utility.customtab;

public interface TabMarker
{
}
