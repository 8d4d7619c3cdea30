/*
 * Three constants that choose how a cache is consulted: normally, without the lookup, or with
 * expiration ignored.
 */
package app.cache;

public enum CachePolicy {
    USE_CACHE,
    SKIP_CACHE_LOOKUP,  // 跳过检索
    IGNORE_CACHE_EXPIRATION  // 忽略缓存有效期
}
