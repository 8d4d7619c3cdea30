/*
 * Declares an empty interface in the home package, with no members.
 */
package com.obnotro.livchat.module.home;

public interface HomeFeatureContract {
}
