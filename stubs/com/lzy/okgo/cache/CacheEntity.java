// Stands in for OkGo's cache entry constants (com.lzy.okgo, not served by any registry).
package com.lzy.okgo.cache;

public class CacheEntity {
    public static final long CACHE_NEVER_EXPIRE = -1;
}
