/*
 * Mutable holder for one IndexedRunnable that can be set after sharing.
 */
package com.obnotro.livchat.utility;

public final class FragmentHolder {
    public com.obnotro.livchat.module.live.fragment.IndexedRunnable fragment;
}
