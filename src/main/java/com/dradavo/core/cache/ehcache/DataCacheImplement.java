/*
 * Wraps one named Ehcache region as a string-keyed object cache, with the manager built from
 * ehcache/ehcache.xml under the classpath root. The constructor picks the region through
 * getCacheName, so a subclass selects another region just by overriding it. Every other method
 * delegates to that region and treats expired entries as absent.
 */
package com.dradavo.core.cache.ehcache;

import com.dradavo.core.cache.IDataCache;

import java.io.File;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;
import net.sf.ehcache.statistics.StatisticsGateway;

import org.springframework.stereotype.Component;

/**
 * 数据缓存管理类.
 * 
 */
@Component("DataCache")
public class DataCacheImplement implements IDataCache {
    /** 缓存. */
    private final CacheManager cacheManager;

    /** 缓存变量. */
    private Cache cache;

    /**
     * @throws CacheException
     *             CacheException
     */
    public DataCacheImplement() {
        // The path is the classpath root, a separator, then ehcache/ehcache.xml. The region named
        // by getCacheName must be defined there, or getCache yields null.
        StringBuffer ehcachePath = new StringBuffer();
        ehcachePath.append(this.getClass().getResource("/").getPath()).append(File.separator).append("ehcache")
                .append(File.separator).append("ehcache.xml");
        // CacheManager.create returns the singleton manager, so the cache classes here share one
        // manager and one config file.
        cacheManager = CacheManager.create(ehcachePath.toString());
        // getCacheName runs during construction, so an override must not rely on subclass fields,
        // which are not yet set at that point.
        cache = cacheManager.getCache(this.getCacheName()); // 设置缓存数据
    }

    protected String getCacheName() {
        return "DataCache";
    }

    /**
     * 清除所有缓存.
     */
    @Override
    public void clear() {
        cache.removeAll();
    }

    /**
     * 判断是否是已缓存的key值.
     * 
     * @param key
     * @return 是否
     */
    @Override
    public boolean hashKey(String key) {
        // isKeyInCache can be true for an expired entry; the get below then returns null, so the
        // key is reported absent.
        boolean isIn = cache.isKeyInCache(key); // key值存在
        if (isIn) {
            Element result = cache.get(key); // 取得value值
            if (result == null) {
                isIn = false;
            }
        }
        return isIn;
    }

    /**
     * 根据key值获得缓存内容，如果key不存在的话返回null.
     * 
     * @param key
     *            key值
     * @return 缓存内容
     */
    @Override
    public Object get(String key) {
        // For an expired entry the same presence check passes, but the get returns null, and null
        // comes back exactly as for a missing key.
        if (cache.isKeyInCache(key)) { // key值存在
            Element result = cache.get(key); // 取得value值
            if (result == null) {
                return null;
            }
            return result.getObjectValue(); // 返回value值
        } else {
        	return null;
        }

    }

    /**
     * 将指定的Key的value放入到缓存中.
     * 
     * @param key
     *            key值
     * @param obj
     *            缓存内容
     */
    @Override
    public void put(String key, Object obj) {
        // An existing key is removed before the new element is stored, so the old value never
        // survives the call.
        if (cache.isKeyInCache(key)) {
            cache.remove(key);
            Element element = new Element(key, obj);
            cache.put(element);
        } else {
            Element element = new Element(key, obj);
            cache.put(element);
        }
    }

    /**
     * 从缓存中删除指定的key.
     * 
     * @param key
     *            key值
     */
    @Override
    public void remove(String key) {
        if (cache.isKeyInCache(key)) {
            cache.remove(key);
        }
    }

	/**
	 * These statistics read straight from the wrapped region.
	 */
	@Override
	public Integer getSize() {
		return cache.getSize();
	}

	@Override
	public long getMemoryStoreSize() {
		return cache.getMemoryStoreSize();
	}

	@Override
	public long getCacheHits() {
		return cache.getStatistics().cacheHitCount();
	}

	@Override
	public long getCacheMisses() {
		return cache.getStatistics().cacheMissCount();
	}

	@Override
	public StatisticsGateway getStatistics() {
		return cache.getStatistics();
	}
}
