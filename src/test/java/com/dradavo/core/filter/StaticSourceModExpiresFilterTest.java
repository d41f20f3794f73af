/*
 * Checks that StaticSourceModExpiresFilter, after a default init, adds a Cache-Control max-age and
 * an Expires date and still passes the request on.
 */
package com.dradavo.core.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class StaticSourceModExpiresFilterTest {

	@Test
	public void setsMaxAgeAndExpiresFromTheSettings() throws Exception {
		StaticSourceModExpiresFilter filter = new StaticSourceModExpiresFilter();
		filter.init(new MockFilterConfig());
		MockHttpServletResponse response = new MockHttpServletResponse();
		MockFilterChain chain = new MockFilterChain();
		long before = System.currentTimeMillis();
		filter.doFilter(new MockHttpServletRequest("GET", "/img/logo.png"), response, chain);

		// openCache=true, expires=30 days
		assertEquals("max-age=2592000", response.getHeader("Cache-Control"));
		long expires = response.getDateHeader("Expires");
		// Expires carries whole seconds, so the start time is cut to seconds first: a start of
		// 1000500 ms gives a floor of 1000000 + 2592000000 ms, the 30 days in milliseconds.
		assertTrue(expires >= before / 1000 * 1000 + 2592000000L);
		// The chain received the request, so the filter did not stop it.
		assertTrue(chain.getRequest() != null);
	}
}
