/*
 * Size, memory-store count and hit and miss statistics shared by every cache wrapper.
 */
package com.dradavo.core.cache;

import net.sf.ehcache.statistics.StatisticsGateway;

public interface ICache {
	Integer getSize();
	
	long getMemoryStoreSize();
	
	long getCacheHits();
	
	long getCacheMisses();
	
	StatisticsGateway getStatistics();
}
