/*
 * Final subclass of FilterChain that adds no members of its own.
 */
package com.obnotro.livchat.module.live;

import app.nortarex.FilterChain;

public final class LiveSessionBase extends FilterChain {
}
