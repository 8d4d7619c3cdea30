/*
 * Immutable value holder that bundles one cached entry: its timestamp, a payload, execution
 * metadata and three numeric attributes. Every field is public and final, so an entry never
 * changes after construction.
 */
package app.cache;

import backoff.ExponentialBackoff;

import execution.ExecutionConfig;

public final class CachedResult {

    public final ExecutionConfig metadata;
    public final ExponentialBackoff payload;
    public final long timestamp;

    public final double weight;
    public final double threshold;
    public final int version;

    /**
     * The arguments come in a different order from the field declarations: timestamp first, then
     * payload before metadata. Both doubles sit next to each other, so swapping weight and
     * threshold compiles without complaint.
     */
    public CachedResult(
            long timestamp,
            ExponentialBackoff payload,
            ExecutionConfig metadata,
            double weight,
            double threshold,
            int version
    ) {
        this.timestamp = timestamp;
        this.payload = payload;
        this.metadata = metadata;
        this.weight = weight;
        this.threshold = threshold;
        this.version = version;
    }
}
