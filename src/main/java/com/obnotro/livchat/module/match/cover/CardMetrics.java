package com.obnotro.livchat.module.match.cover;

/**
 * Plain mutable holder for a card's progress, offset, count and index, with no logic.
 */
public final class CardMetrics {
    public float progress;
    public int cardOffset;
    public int cardCount;
    public int cardIndex;
}
