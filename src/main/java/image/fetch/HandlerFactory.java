/*
 * Declares a factory that creates a Handler from a cache key and a sampled flag.
 */
package image.fetch;

import cache.CacheKey;

public interface HandlerFactory {

    Handler create(CacheKey key, boolean isSampled);
}
