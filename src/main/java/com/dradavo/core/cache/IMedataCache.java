package com.dradavo.core.cache;

/**
 * 元数据缓存 <br>
 * 
 */
public abstract interface IMedataCache extends IDataCache {
	
}
