/*
 * Returns the metadata and data caches as Spring beans, looked up by their component names.
 */
package com.dradavo.core.cache;

import com.dradavo.core.spring.SpringBeanFactory;

public class CacheFactory {
	public static IMedataCache getMedataCache(){
		return (IMedataCache)SpringBeanFactory.getBean("MedataCache");
	}
	
	public static IDataCache getDataCache(){
		return (IDataCache)SpringBeanFactory.getBean("DataCache");
	}
	
}
