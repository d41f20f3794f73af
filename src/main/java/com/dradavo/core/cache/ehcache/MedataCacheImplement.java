/*
 * Same data cache, bound to the MedataCache region of ehcache.xml instead; only the region name
 * differs.
 */
package com.dradavo.core.cache.ehcache;

import com.dradavo.core.cache.IMedataCache;

import org.springframework.stereotype.Component;

/**
 * 元数据缓存管理类.
 * 
 */
@Component("MedataCache")
public class MedataCacheImplement extends DataCacheImplement implements IMedataCache {
	@Override
	protected String getCacheName() {
        return "MedataCache";
   }
}
