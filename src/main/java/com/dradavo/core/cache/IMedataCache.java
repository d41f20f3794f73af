package com.dradavo.core.cache;

/**
 * 元数据缓存 <br>
 * 
 */
public interface IMedataCache extends IDataCache {
	
}
