/* Stand-in for the maker's persistence framework (its cache): the one cache repository. */
package com.adventnet.persistence.cache;

public final class CacheManager {
    private static final CacheRepository REPOSITORY = new CacheRepository();

    private CacheManager() {
    }

    public static CacheRepository getCacheRepository() { return REPOSITORY; }
}
