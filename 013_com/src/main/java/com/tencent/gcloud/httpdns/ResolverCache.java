/*
 * Keeps one NetworkBinding for each resolver type 0 to 4 and decides when its network is acquired
 * again. getResolver takes a per-type lock, so callers for different types do not block each
 * other; the class monitor guards only the lazy creation of those locks. A new binding acquires
 * its network at once. An existing one re-acquires only when it holds no Network and its last
 * refresh is more than five minutes old. hasResolver answers without locking.
 */
package com.tencent.gcloud.httpdns;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 *  对已申请网络的服务缓存
 */
public class ResolverCache {

    /**
     * One lock object per type, created on first use under the class monitor.
     */
    private static final Object[] locks = new Object[5];

    private static final Map<Integer, CacheEntry> resolverCache;

    static {
        resolverCache = new ConcurrentHashMap();
    }

    //1、每种类型只创建一个NetworkBinding实例
    //2、在拿到NetworkBinding 实例后，如果实例内部关联的Network为空且距上次刷新超过5分钟，重新申请Network
    public static NetworkBinding getResolver(Context context, int resolverType) {
        if (resolverType >= 0 && resolverType < 5) {
            Object lock;
            synchronized (ResolverCache.class) {
                if (locks[resolverType] == null) {
                    locks[resolverType] = new Object();
                }
                lock = locks[resolverType];
            }

            ResolverCache.CacheEntry entry;
            long elapsedMillis;
            synchronized (lock) {
                if (resolverCache.containsKey(resolverType)) {
                    entry = resolverCache.get(resolverType);
                    if (entry == null) {
                        resolverCache.remove(resolverType);
                        return null;
                    }
                    elapsedMillis = System.currentTimeMillis();
                    NetworkBinding resolver = entry.resolver;
                    // For example, with a last refresh at t, a call at t + 200 000 ms returns the
                    // binding as it is, while one at t + 300 001 ms with no Network runs
                    // getNetworkCode again. That runs under the per-type lock, so other callers of
                    // the same type wait for it.
                    if (resolver != null && resolver.getNetwork() == null && elapsedMillis - entry.lastRefreshTime > 300000L) {
                        resolver.getNetworkCode(context);
                        entry.lastRefreshTime = System.currentTimeMillis();
                    }
                    return resolver;
                } else {
                    // The entry is stored before getNetworkCode runs, so hasResolver can see this
                    // type, with a null Network, while acquisition is still in progress.
                    NetworkBinding resolver = NetStrategyFactory.create(resolverType);
                    ResolverCache.CacheEntry cacheEntry = new ResolverCache.CacheEntry();
                    cacheEntry.lastRefreshTime = System.currentTimeMillis();
                    cacheEntry.resolver = resolver;
                    resolverCache.put(resolverType, cacheEntry);
                    resolver.getNetworkCode(context);
                    return resolver;
                }
            }
        } else {
            return null;
        }
    }

    //类型小于0时不需要绑定网络
    public static boolean hasResolver(int type) {
        if (type < 0) {
            return true;
        }

        ResolverCache.CacheEntry entry;
        if (resolverCache.containsKey(type)) {
            entry = resolverCache.get(type);
        } else {
            return false;
        }

        // True only once the binding holds a Network. For example, a type that has an entry but
        // whose acquisition timed out reports false.
        NetworkBinding resolver = entry.resolver;
        return resolver.getNetwork() != null;
    }

    private static class CacheEntry {
        public NetworkBinding resolver;
        public long lastRefreshTime;

        private CacheEntry() {
        }
    }
}
