/*
 * Spring bean "httpSession" that serves both ISession and IDataCache by storing values as
 * attributes of an HttpSession. Each overload without a session argument takes the current
 * thread's session from CurrentSessionHelper and passes it to the overload that takes one. That
 * overload does nothing, or returns null, when the session is null, so calls made outside a
 * request have no effect. The IDataCache statistics report fixed zeros or null rather than
 * counting anything.
 */
package com.dradavo.core.session;

import com.dradavo.core.cache.IDataCache;

import java.util.Enumeration;

import javax.servlet.http.HttpSession;

import net.sf.ehcache.statistics.StatisticsGateway;

import org.springframework.stereotype.Component;

@Component(value = "httpSession")
public class HttpSessionImplement implements ISession, IDataCache {

	public String getUserName() {
		// The cast throws ClassCastException if something other than a String was stored under
		// this key.
		return (String) getObject(ISession.UserName);
	}

	public String getUserName(HttpSession sesison) {
		return (String) getObject(sesison, ISession.UserName);
	}

	public void setUserName(String userName) {
		setObject(ISession.UserName, userName);
	}

	public void setUserName(HttpSession sesison, String userName) {
		setObject(sesison, ISession.UserName, userName);
	}

	public String getPassword() {

		return (String) getObject(ISession.Password);
	}

	public String getPassword(HttpSession sesison) {

		return (String) getObject(sesison, ISession.Password);
	}

	public void setPassword(String password) {
		setObject(ISession.Password, password);
	}

	public void setPassword(HttpSession sesison, String password) {
		setObject(sesison, ISession.Password, password);
	}

	public String getOrgName() {

		return (String) getObject(ISession.OrgName);
	}

	public String getOrgName(HttpSession sesison) {

		return (String) getObject(sesison, ISession.OrgName);
	}

	public void setOrgName(String orgName) {
		setObject(ISession.OrgName, orgName);
	}

	public void setOrgName(HttpSession sesison, String orgName) {
		setObject(sesison, ISession.OrgName, orgName);
	}

	public Object getObject(String key) {
		HttpSession session = CurrentSessionHelper.getCurrentSession();
		return getObject(session, key);
	}

	public Object getObject(HttpSession session, String key) {
		if (session == null) {
			return null;
		}

		return session.getAttribute(key);
	}

	public void setObject(String key, Object obj) {
		HttpSession session = CurrentSessionHelper.getCurrentSession();
		setObject(session, key, obj);
	}

	public void setObject(HttpSession session, String key, Object obj) {
		if (session == null) {
			return;
		}
		session.setAttribute(key, obj);
	}

	public void remove(String key) {
		HttpSession session = CurrentSessionHelper.getCurrentSession();
		remove(session, key);
	}

	public void remove(HttpSession session, String key) {
		if (session == null) {
			return;
		}
		session.removeAttribute(key);
	}

	public void clear() {
		HttpSession session = CurrentSessionHelper.getCurrentSession();
		clear(session);
	}
	
	/**
	 * Removes the name from the online-user map, then clears the current thread's session, which
	 * is not necessarily the one that belonged to that user.
	 */
	public void clear(String username){
		CurrentSessionHelper.removeOnlineUser(username);
		
		HttpSession session = CurrentSessionHelper.getCurrentSession();
		clear(session);
	}

	@SuppressWarnings("rawtypes")
	public void clear(HttpSession session) {
		if (session == null) {
			return;
		}
		// Every attribute is removed, but the session itself stays valid.
		Enumeration attributes = session.getAttributeNames();
		while (attributes.hasMoreElements()) {
			String key = (String) attributes.nextElement();
			session.removeAttribute(key);
		}
	}

	@Override
	public String getTableSuffix() {

		return (String) getObject(ISession.TableSuffix);
	}

	@Override
	public String getTableSuffix(HttpSession sesison) {

		return (String) getObject(sesison, ISession.TableSuffix);
	}

	@Override
	public void setTableSuffix(String suffix) {
		setObject(ISession.TableSuffix, suffix);
	}

	@Override
	public void setTableSuffix(HttpSession sesison, String suffix) {
		setObject(sesison, ISession.TableSuffix, suffix);
	}

	/**
	 * Reports true only for a non-null attribute in the current session, so it returns false
	 * outside a request.
	 */
	public boolean hashKey(String key) {
		HttpSession session = CurrentSessionHelper.getCurrentSession();
		if (null == getObject(session, key)) {
			return false;
		}
		return true;
	}

	public Object get(String key) {
		HttpSession session = CurrentSessionHelper.getCurrentSession();
		return getObject(session, key);
	}

	public void put(String key, Object obj) {
		HttpSession session = CurrentSessionHelper.getCurrentSession();
		setObject(session, key, obj);
	}

	/**
	 * Always 0, whatever the session holds.
	 */
	public Integer getSize() {
		return 0;
	}

	public long getMemoryStoreSize() {
		return 0;
	}

	public long getCacheHits() {
		return 0;
	}

	public long getCacheMisses() {
		return 0;
	}

	/**
	 * No statistics are kept, so callers must handle null.
	 */
	public StatisticsGateway getStatistics() {
		return null;
	}
}
