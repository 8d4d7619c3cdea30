/*
 * Holds option values and acts as a cache Key. getValue returns a stored value or the option's own
 * default. updateDiskCacheKey feeds every entry through that option's CacheKeyUpdater, encoding
 * each key's bytes once and caching them on the Option.
 */
package app.transform;

import collection.CachedArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    /**
     * Keyed by Option, so entries are matched by key string only.
     */
    public final CachedArrayMap values = new CachedArrayMap();

    // Returns the stored value, or the option's own value when none was set.
    public Object getValue(Option option) {
        if (values.containsKey(option)) {
            // The containsKey check keeps an explicitly stored null as null rather than replacing
            // it with the option's default.
            return values.getOrDefault(option, null);
        }
        return option.value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Entries are visited by index, so the order of the map decides the order of digest
        // updates.
        for (int counter = 0; counter < values.size; counter++) {
            Option option = (Option) values.keyAt(counter);
            Object value = values.valueAt(counter);

            CacheKeyUpdater updater = option.updater;
            // The key bytes are encoded once and kept on the Option, so later digests reuse them.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(CHARSET);
            }
            updater.update(option.keyBytes, value, messageDigest);
        }
    }
}
