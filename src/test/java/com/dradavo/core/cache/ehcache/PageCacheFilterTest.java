/*
 * Drives PageCacheFilter through mock requests whose chain renders a numbered page, so a repeated
 * number in a response shows that it came from the cache. The filter is built once for the whole
 * class, so its entries and counters carry over between tests; each test therefore uses its own
 * paths and reads the counters as baselines. Each request is bound to RequestContextHolder while
 * it runs and is unbound after every test. The cases cover shared anonymous entries, POST and
 * login pages passing through, one entry per logged-in user, and when gzip is chosen.
 */
package com.dradavo.core.cache.ehcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dradavo.core.session.SessionFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class PageCacheFilterTest {

	private static PageCacheFilter filter;

	/** Pages the application served behind the filter. */
	private int served;

	@BeforeClass
	public static void start() throws Exception {
		new ClassPathXmlApplicationContext("applicationContext.xml");
		filter = new PageCacheFilter();
		filter.init(new MockFilterConfig("pageCacheFilter"));
	}

	@After
	public void unbind() {
		RequestContextHolder.resetRequestAttributes();
	}

	/**
	 * Headers come as name, value pairs, so an odd count throws ArrayIndexOutOfBoundsException.
	 * The request stays bound to RequestContextHolder for the whole doFilter call.
	 */
	private MockHttpServletResponse request(String method, String uri, MockHttpSession session,
			String... headers) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest(method, uri);
		request.setSession(session);
		for (int i = 0; i < headers.length; i += 2) {
			request.addHeader(headers[i], headers[i + 1]);
		}
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
		MockHttpServletResponse response = new MockHttpServletResponse();
		// Runs only when the filter does not answer from its cache. served restarts at 0 in each
		// test because JUnit makes a new instance for every test method.
		filter.doFilter(request, response, (req, res) -> {
			served++;
			res.setContentType("text/html");
			res.getWriter().write("page " + served);
		});
		return response;
	}

	@Test
	public void servesARepeatedGetFromTheCache() throws Exception {
		long hits = filter.getCacheHits();
		long misses = filter.getCacheMisses();
		int size = filter.getSize();
		assertEquals("page 1", request("GET", "/list", new MockHttpSession()).getContentAsString());
		// anonymous requests of the same page share one entry
		assertEquals("page 1", request("GET", "/list", new MockHttpSession()).getContentAsString());
		// Only one page was rendered, so the second anonymous response came from the cache.
		assertEquals(1, served);
		assertEquals(size + 1, filter.getSize().intValue());
		assertEquals(hits + 1, filter.getCacheHits());
		// Only a rise is required, since the first lookup of /list misses at least once.
		assertTrue(filter.getCacheMisses() > misses);
		assertEquals(size + 1, filter.getMemoryStoreSize());
	}

	@Test
	public void passesPostAndLoginThrough() throws Exception {
		MockHttpSession session = new MockHttpSession();
		request("POST", "/save", session);
		request("POST", "/save", session);
		request("GET", "/login.do", session);
		// The two POSTs and the first login.do rendered pages 1 to 3, so the repeated login.do is
		// rendered afresh as page 4.
		assertEquals("page 4", request("GET", "/login.do", session).getContentAsString());
	}

	@Test
	public void keepsOneEntryPerLoggedInUser() throws Exception {
		MockHttpSession alice = new MockHttpSession();
		MockHttpSession bob = new MockHttpSession();
		SessionFactory.getSession().setObject(alice, "CurrentUserID", "u1");
		SessionFactory.getSession().setObject(bob, "CurrentUserID", "u2");
		// Different CurrentUserID values in the sessions give /home one entry per user: alice gets
		// page 1, bob gets page 2, and each repeat returns that user's own copy.
		assertEquals("page 1", request("GET", "/home", alice).getContentAsString());
		assertEquals("page 2", request("GET", "/home", bob).getContentAsString());
		assertEquals("page 1", request("GET", "/home", alice).getContentAsString());
		assertEquals("page 2", request("GET", "/home", bob).getContentAsString());
	}

	@Test
	public void gzipsForClientsThatAcceptIt() throws Exception {
		MockHttpSession session = new MockHttpSession();
		// Without Accept-Encoding the response is plain. A client accepting gzip gets
		// Content-Encoding gzip, and so does an MSIE 6.0 or 7.0 user agent that sends no
		// Accept-Encoding at all.
		assertNull(request("GET", "/gz", session).getHeader("Content-Encoding"));
		assertEquals("gzip", request("GET", "/gz", session, "Accept-Encoding", "gzip, deflate")
				.getHeader("Content-Encoding"));
		assertEquals("gzip", request("GET", "/gz", session, "User-Agent",
				"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1)").getHeader("Content-Encoding"));
		assertEquals("gzip", request("GET", "/gz", session, "User-Agent",
				"Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 6.0)").getHeader("Content-Encoding"));
	}
}
