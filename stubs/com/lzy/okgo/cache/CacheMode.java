// Stands in for OkGo's cache mode (com.lzy.okgo, not served by any registry); requests are never cached.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
