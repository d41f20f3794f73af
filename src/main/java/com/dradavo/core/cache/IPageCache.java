package com.dradavo.core.cache;

/**
 * PageCache 页面缓存  <br>
 * 
 */
public interface IPageCache extends ICache {
	
}
