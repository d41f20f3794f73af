/*
 * Tracks one live HttpSession per user name in a static map, and finds the request and session
 * that Spring has bound to the current thread. Every method that touches the map is synchronized
 * on the class, so reads and writes are serialized. The two thread lookups share no state and
 * return null when the thread is not serving a servlet request.
 */
package com.dradavo.core.session;

import java.util.HashMap;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class CurrentSessionHelper {
	// 保存当前登录用户名称和会话
	private static HashMap<String, HttpSession> NameSessionCache = new HashMap<>();

	/**
	 * Copies the key set into a fresh array, so later logins or logouts do not change what a
	 * caller already holds.
	 */
	public static synchronized String[] getOnlineUsers(){
		Set<String> keys = NameSessionCache.keySet();

		String[] names = new String[keys.size()];

		keys.toArray(names);

		return names;
	}
	
	public static synchronized int getOnlineUserCount(){
		return NameSessionCache.size();
	}
	
	/**
	 * A null session is ignored. If the user is already mapped to a session with a different id,
	 * the old session is invalidated and the map now points to the new one. For example, with "a"
	 * mapped to X, logging in on Y invalidates X and maps "a" to Y, while repeating Y changes
	 * nothing. The invalidate call's exception is swallowed so the swap still happens if X is
	 * already invalid.
	 */
	public static synchronized void optionSession(String userName, HttpSession session) {
		if (session == null) {
			return;
		}
		if (NameSessionCache.containsKey(userName)) {
			HttpSession oldSession = NameSessionCache.get(userName);
			if (null != oldSession && !oldSession.getId().equals(session.getId())) {
				try {
					oldSession.invalidate();
				} catch (Exception ex) {

				}
				NameSessionCache.remove(userName);
				NameSessionCache.put(userName, session);
			}
		}else{
			NameSessionCache.put(userName, session);
		}
	}
	
	public static synchronized void removeOnlineUser(String userName){
		if(NameSessionCache.containsKey(userName)){
			NameSessionCache.remove(userName);
		}
	}

	public static HttpSession getCurrentSession() {

		RequestAttributes obj = null;
		try {
			// 当前线程上下文信息是通过LocalThread对象保存到线程中，查询当前请求上下文信息就可以获取到session
			obj = RequestContextHolder.currentRequestAttributes();
		} catch (Exception ex) {

		}

		if (obj == null) {
			return null;
		}

		ServletRequestAttributes attr = null;
		if (obj instanceof ServletRequestAttributes) {
			attr = (ServletRequestAttributes) obj;
		}
		if (attr == null) {
			return null;
		}
		// getSession(true) creates a session when the request has none, so inside a request this
		// never returns null.
		return attr.getRequest().getSession(true);
	}

	public static HttpServletRequest getCurrentRequest() {

		RequestAttributes obj = null;
		try {
			// 当前线程上下文信息是通过LocalThread对象保存到线程中，查询当前请求上下文信息就可以获取到session
			obj = RequestContextHolder.currentRequestAttributes();
		} catch (Exception ex) {

		}

		if (obj == null) {
			return null;
		}

		ServletRequestAttributes attr = null;
		if (obj instanceof ServletRequestAttributes) {
			attr = (ServletRequestAttributes) obj;
		}
		if (attr == null) {
			return null;
		}
		return attr.getRequest();
	}

}
