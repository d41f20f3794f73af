/*
 * Exercises the two ISession stores and CurrentSessionHelper against mock sessions, after starting
 * the Spring context. cacheSession keeps one map per session id in the ehcache region
 * SessionCache, and httpSession keeps values as session attributes. keepsSessionsApart runs the
 * same calls on both stores, with the no-argument methods aimed at the session bound to
 * RequestContextHolder. Other tests cover expired cache elements, session end through
 * CachedSessionListener, invalidating the older session on a second login, and concurrent logins.
 * State outlives each test, so counts are taken as baselines and bindings are reset after every
 * test.
 */
package com.dradavo.core.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dradavo.core.cache.IDataCache;
import com.dradavo.core.spring.SpringBeanFactory;

import java.util.Arrays;
import java.util.HashMap;

import javax.servlet.http.HttpSessionEvent;

import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class SessionStoreTest {

	@BeforeClass
	public static void startContext() {
		new ClassPathXmlApplicationContext("applicationContext.xml");
	}

	@After
	public void unbind() {
		// currentSessionIsTheBoundRequests expects nothing to be bound, so no test may leave a
		// request on the thread.
		RequestContextHolder.resetRequestAttributes();
	}

	/** What RequestContextListener does for a request of this session. */
	private static MockHttpServletRequest bind(MockHttpSession session) {
		// Ties the session to a request and binds it, which is what the no-argument ISession calls
		// read.
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setSession(session);
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
		return request;
	}

	/** The calls of ISession and IDataCache, for the current session a beside another session b. */
	private static void keepsSessionsApart(ISession store, MockHttpSession a, MockHttpSession b) {
		// Both stores also implement IDataCache, whose put, get and remove act on the bound
		// session's values.
		IDataCache cache = (IDataCache) store;
		bind(a);
		store.setUserName("alice");
		store.setPassword("pw");
		store.setOrgName("org");
		store.setTableSuffix("_2026");
		store.setObject("x", 1);
		cache.put("y", 2);
		// The overloads that take a session write to b without binding it.
		store.setUserName(b, "bob");
		store.setOrgName(b, "org b");

		assertEquals("alice", store.getUserName());
		assertEquals("alice", store.getUserName(a));
		assertEquals("bob", store.getUserName(b));
		assertEquals("pw", store.getPassword());
		// Only a got a password and a table suffix, so b reads null for both.
		assertNull(store.getPassword(b));
		assertEquals("org", store.getOrgName());
		assertEquals("org b", store.getOrgName(b));
		assertEquals("_2026", store.getTableSuffix(a));
		assertNull(store.getTableSuffix(b));
		assertEquals(1, store.getObject("x"));
		assertTrue(cache.hashKey("y"));
		assertEquals(2, cache.get("y"));

		store.remove("x");
		assertNull(store.getObject(a, "x"));
		cache.remove("y");
		assertFalse(cache.hashKey("y"));
		// Clearing b leaves a's values alone, and clear() then empties only the bound session a.
		store.clear(b);
		assertNull(store.getUserName(b));
		assertEquals("alice", store.getUserName());
		store.clear();
		assertNull(store.getUserName(a));

		// clear(userName) takes the user off line and empties the current session
		store.setUserName("carol");
		CurrentSessionHelper.optionSession("carol", a);
		// Expected to drop carol from the online users and to empty the bound session a, which
		// held carol.
		store.clear("carol");
		assertNull(store.getUserName());
		assertFalse(Arrays.asList(CurrentSessionHelper.getOnlineUsers()).contains("carol"));
	}

	@Test
	public void cacheSessionKeepsValuesPerSession() {
		ISession store = SessionFactory.getSession();
		assertSame(SpringBeanFactory.getBean("cacheSession"), store);
		IDataCache cache = (IDataCache) store;
		// A baseline because the cache is shared: a and b add one entry each, and the second write
		// to b adds none.
		int sessions = cache.getSize();
		MockHttpSession a = new MockHttpSession();
		MockHttpSession b = new MockHttpSession();
		store.setUserName(a, "alice");
		store.setUserName(b, "bob");
		store.setObject(b, "z", 3);
		assertEquals(sessions + 2, cache.getSize().intValue());
		// The values sit in the cache, not in the HttpSession's attributes.
		assertNull(a.getAttribute(ISession.UserName));

		keepsSessionsApart(store, a, b);
	}

	@Test
	public void expiredSessionElementIsStartedAgain() throws Exception {
		ISession store = SessionFactory.getSession();
		MockHttpSession written = new MockHttpSession();
		MockHttpSession removed = new MockHttpSession();
		for (MockHttpSession session : new MockHttpSession[] { written, removed }) {
			Element element = new Element(session.getId(), new HashMap<Object, Object>());
			// Each element lives for 1 second, so sleeping 1100 ms lets both expire before use.
			element.setTimeToLive(1);
			CacheManager.getInstance().getCache("SessionCache").put(element);
		}
		Thread.sleep(1100);
		// A write to an expired session must start a new map, and a remove on an expired one must
		// not fail.
		store.setUserName(written, "alice");
		assertEquals("alice", store.getUserName(written));
		store.remove(removed, "x");
		assertNull(store.getObject(removed, "x"));
	}

	@Test
	public void httpSessionKeepsValuesOnTheSession() {
		ISession store = (ISession) SpringBeanFactory.getBean("httpSession");
		MockHttpSession a = new MockHttpSession();
		MockHttpSession b = new MockHttpSession();
		bind(a);
		store.setUserName("alice");
		assertEquals("alice", a.getAttribute(ISession.UserName));
		// With no request bound, the no-argument getter finds no session and returns null.
		unbind();
		assertNull(store.getUserName());

		keepsSessionsApart(store, a, b);
		// After the clears in keepsSessionsApart, no attribute is left on a.
		assertFalse(a.getAttributeNames().hasMoreElements());
	}

	@Test
	public void endedSessionLosesItsValues() {
		ISession store = SessionFactory.getSession();
		MockHttpSession ended = new MockHttpSession();
		MockHttpSession other = new MockHttpSession();
		store.setUserName(ended, "alice");
		store.setUserName(other, "bob");
		CachedSessionListener listener = new CachedSessionListener();
		listener.sessionCreated(new HttpSessionEvent(ended));
		// Destroying one session drops only its values, so other still keeps bob.
		listener.sessionDestroyed(new HttpSessionEvent(ended));
		assertNull(store.getUserName(ended));
		assertEquals("bob", store.getUserName(other));
	}

	@Test
	public void secondLoginInvalidatesTheOlderSession() {
		MockHttpSession first = new MockHttpSession();
		MockHttpSession second = new MockHttpSession();
		int online = CurrentSessionHelper.getOnlineUserCount();
		CurrentSessionHelper.optionSession("dave", first);
		// Logging in again on the same session keeps that session valid; a different session for
		// dave then invalidates the first one.
		CurrentSessionHelper.optionSession("dave", first);
		assertFalse(first.isInvalid());
		CurrentSessionHelper.optionSession("dave", second);
		assertTrue(first.isInvalid());
		assertFalse(second.isInvalid());
		// A null session adds no online user: the count rises by one, for dave only, and falls
		// back once dave is removed.
		CurrentSessionHelper.optionSession("erin", null);
		assertEquals(online + 1, CurrentSessionHelper.getOnlineUserCount());
		assertTrue(Arrays.asList(CurrentSessionHelper.getOnlineUsers()).contains("dave"));
		CurrentSessionHelper.removeOnlineUser("dave");
		assertEquals(online, CurrentSessionHelper.getOnlineUserCount());
	}

	@Test
	public void concurrentLoginsAreAllKept() throws Exception {
		int online = CurrentSessionHelper.getOnlineUserCount();
		Thread[] threads = new Thread[8];
		for (int t = 0; t < threads.length; t++) {
			// Each thread takes its own range of user numbers (thread 2, for example, takes 2000
			// to 2999), so all 8000 distinct names must be counted and none lost to a race.
			final int first = t * 1000;
			threads[t] = new Thread(() -> {
				for (int i = first; i < first + 1000; i++) {
					CurrentSessionHelper.optionSession("user" + i, new MockHttpSession());
				}
			});
			threads[t].start();
		}
		for (Thread thread : threads) {
			thread.join();
		}
		assertEquals(online + 8000, CurrentSessionHelper.getOnlineUserCount());
		// Removes the test users so that other tests' counts stay as they were.
		for (int i = 0; i < 8000; i++) {
			CurrentSessionHelper.removeOnlineUser("user" + i);
		}
	}

	@Test
	public void currentSessionIsTheBoundRequests() {
		// Nothing is bound here, because every test resets the binding afterwards.
		assertNull(CurrentSessionHelper.getCurrentSession());
		assertNull(CurrentSessionHelper.getCurrentRequest());
		MockHttpSession session = new MockHttpSession();
		MockHttpServletRequest request = bind(session);
		assertSame(request, CurrentSessionHelper.getCurrentRequest());
		assertSame(session, CurrentSessionHelper.getCurrentSession());
	}
}
