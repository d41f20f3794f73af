package com.dradavo.core.cache;

/**
 * PageCache 页面缓存  <br>
 * 
 */
public abstract interface IPageCache extends ICache {
	
}
