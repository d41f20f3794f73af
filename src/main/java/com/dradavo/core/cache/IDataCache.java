package com.dradavo.core.cache;

/**
 * 数据缓存 <br>
 * 
 */
public interface IDataCache extends ICache {

	/**
	 * 清除所有缓存.
	 * 
	 */
	void clear();

	/**
	 * Implementations treat a key whose element can no longer be read as absent.
	 */
	boolean hashKey(String key);

	/**
	 * 根据key值获得缓存内容.
	 * 
	 * @param key
	 *            key值
	 * @return 缓存内容
	 */
	Object get(String key);

	/**
	 * 将指定的Key的value放入到缓存中
	 * 
	 * @param key
	 *            key值
	 * @param obj
	 *            缓存内容
	 */
	void put(String key, Object obj);

	/**
	 * 从缓存中删除指定的key
	 * 
	 * @param key
	 *            key值
	 */
	void remove(String key);
}
