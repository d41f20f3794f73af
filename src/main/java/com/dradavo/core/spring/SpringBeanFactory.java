/*
 * Spring calls setBeanFactory on this component during startup and stores the factory in a static
 * field. This lets code that Spring does not manage look beans up through the static methods.
 * Those methods can only be used after that call.
 */
package com.dradavo.core.spring;

import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.stereotype.Component;

@Component
public class SpringBeanFactory implements BeanFactoryAware {

	private static BeanFactory beanFactory;

	public static Object getBean(String beanName) {
        return beanFactory.getBean(beanName);
    }

	public static Object getBean(Class t) {
		return beanFactory.getBean(t);
	}

	public static String[] getBeanDefinitionNames() {
		// The cast throws ClassCastException unless the injected factory is a
		// DefaultListableBeanFactory; getBeansByType has the same requirement.
		return ((DefaultListableBeanFactory) beanFactory).getBeanDefinitionNames();
	}

	public static Map getBeansByType(Class t) {
		// DefaultListableBeanFactory可列化spring中的bean
		return ((DefaultListableBeanFactory) beanFactory).getBeansOfType(t);
	}

	/**
	 * The arguments are passed to the bean's constructor or factory method for this single lookup.
	 */
	public static Object getBean(String beanName, Object[] para) {
		return beanFactory.getBean(beanName, para);
	}

	public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
		SpringBeanFactory.beanFactory = beanFactory;
	}

}
