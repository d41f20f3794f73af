/*
 * Checks that ContextFilter binds the request, its session and the servlet context to the thread
 * while the chain runs. It also checks that a schema set there is mirrored into the request
 * attribute _schema_, while another thread keeps its own schema.
 */
package com.dradavo.core.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class ContextFilterTest {

	@Test
	public void bindsTheRequestAndKeepsTheSchema() throws Exception {
		final ContextFilter filter = new ContextFilter();
		final MockHttpServletRequest request = new MockHttpServletRequest("GET", "/list");
		// Starts as "unset" so that the final assertion fails if the thread never ran.
		final AtomicReference<String> other = new AtomicReference<String>("unset");
		filter.doFilter(request, new MockHttpServletResponse(), (req, res) -> {
			assertSame(request, ContextFilter.getRequest());
			assertSame(ContextFilter.getSession(), request.getSession(false));
			assertSame(request.getServletContext(), filter.getServletContext());
			ContextFilter.setSchema("s1");
			assertEquals("s1", ContextFilter.getSchema());
			assertEquals("s1", request.getAttribute("_schema_"));

			// another thread with no request keeps its own schema
			Thread thread = new Thread(() -> {
				String before = ContextFilter.getSchema();
				ContextFilter.setSchema("s2");
				other.set(before + "," + ContextFilter.getSchema());
			});
			thread.start();
			try {
				thread.join();
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		});
		assertEquals("null,s2", other.get());
		assertEquals("s1", request.getAttribute("_schema_"));
	}
}
