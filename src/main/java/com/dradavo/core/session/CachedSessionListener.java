/*
 * Logs each HTTP session as the container creates it. When the container destroys a session, it
 * first strips all of that session's attributes through the ISession held by SessionFactory, then
 * logs the session id.
 */
package com.dradavo.core.session;

import javax.servlet.annotation.WebListener;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.log4j.Logger;

@WebListener
public class CachedSessionListener implements HttpSessionListener {
	Logger logger = Logger.getLogger(CachedSessionListener.class);

	@Override
	public void sessionCreated(HttpSessionEvent sessionEvent) {
		logger.info("创建Session：" + sessionEvent.getSession().getId());
	}

	@Override
	public void sessionDestroyed(HttpSessionEvent sessionEvent) {
		ISession httpSession = SessionFactory.getSession();
		httpSession.clear(sessionEvent.getSession());
		logger.info("注销Session：" + sessionEvent.getSession().getId());
	}
}
