/*
 * Marker interface with no methods; CardCoverLayout casts the instance it is given to
 * ResourceWrapper.
 */
package com.obnotro.livchat.module.match.cover;

public interface CoverListener {
}
