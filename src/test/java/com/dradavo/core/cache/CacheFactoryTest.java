/*
 * Exercises the two caches reached through CacheFactory, and the static bean lookups of
 * SpringBeanFactory, once the Spring context is up. The data cache and the metadata cache are
 * separate regions, and each is the same object as the bean named DataCache or MedataCache. The
 * caches are shared and outlive each test, so tests clear them first or compare against readings
 * taken beforehand.
 */
package com.dradavo.core.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dradavo.core.cache.ehcache.MedataCacheImplement;
import com.dradavo.core.session.ISession;
import com.dradavo.core.spring.SpringBeanFactory;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class CacheFactoryTest {

	@BeforeClass
	public static void startContext() {
		// The static lookups below rely on this context having been created; the context object
		// itself is not kept.
		new ClassPathXmlApplicationContext("applicationContext.xml");
	}

	@Test
	public void dataCacheKeepsValuesAndCounts() {
		IDataCache cache = CacheFactory.getDataCache();
		cache.clear();
		// Hits are compared against this baseline, while misses are expected to stay at 0 even
		// after the lookups of an absent key.
		long hits = cache.getCacheHits();
		cache.put("k", "v");
		// Overwrites k, so the cache holds two keys, not three.
		cache.put("k", "w");
		cache.put("n", 1);
		assertTrue(cache.hashKey("k"));
		assertEquals("w", cache.get("k"));
		assertFalse(cache.hashKey("absent"));
		assertNull(cache.get("absent"));
		assertEquals(2, cache.getSize().intValue());
		assertEquals(2, cache.getMemoryStoreSize());
		assertEquals(hits + 2, cache.getCacheHits());
		assertEquals(0, cache.getCacheMisses());
		assertNotNull(cache.getStatistics());

		cache.remove("k");
		assertFalse(cache.hashKey("k"));
		cache.clear();
		assertEquals(0, cache.getSize().intValue());
	}

	@Test
	public void medataCacheIsItsOwnRegion() {
		IDataCache data = CacheFactory.getDataCache();
		IMedataCache medata = CacheFactory.getMedataCache();
		data.clear();
		medata.put("table", "columns");
		assertEquals("columns", medata.get("table"));
		assertFalse(data.hashKey("table"));
		data.put("table", "rows");
		// Clearing the data cache must leave the metadata entry with the same key untouched.
		data.clear();
		assertEquals("columns", medata.get("table"));
		assertEquals("MedataCache", medata.getStatistics().getAssociatedCacheName());
		medata.clear();
		assertEquals(0, medata.getSize().intValue());
	}

	@Test
	public void springBeanFactoryLooksUpBeans() {
		assertSame(CacheFactory.getDataCache(), SpringBeanFactory.getBean("DataCache"));
		assertSame(CacheFactory.getMedataCache(), SpringBeanFactory.getBean(MedataCacheImplement.class));
		assertSame(CacheFactory.getDataCache(), SpringBeanFactory.getBean("DataCache", new Object[0]));
		assertTrue(Arrays.asList(SpringBeanFactory.getBeanDefinitionNames())
				.containsAll(Arrays.asList("DataCache", "MedataCache", "cacheSession", "httpSession")));
		// Exactly two ISession beans exist, keyed by bean name.
		assertEquals(new HashSet<String>(Arrays.asList("cacheSession", "httpSession")),
				SpringBeanFactory.getBeansByType(ISession.class).keySet());
	}
}
