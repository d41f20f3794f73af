package com.dradavo.core.cache;

import com.dradavo.core.spring.SpringBeanFactory;

public class CacheFactory {
	public static IMedataCache getMedataCache(){
		IMedataCache medataCache = (IMedataCache)SpringBeanFactory.getBean("MedataCache");
		return medataCache;
	}
	
	public static IDataCache getDataCache(){
		IDataCache medataCache = (IDataCache)SpringBeanFactory.getBean("DataCache");
		return medataCache;
	}
	
}
