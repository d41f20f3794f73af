/*
 * Binds each request and response to the handling thread for the whole filter chain, so code
 * without servlet arguments can reach them through the static getters. doFilter sets both
 * ThreadLocals before passing the request on and clears them afterwards, so the getters return
 * null outside a request. A per-thread schema name is kept as a request attribute while a request
 * is bound, or in a separate ThreadLocal when none is.
 */
package com.dradavo.core.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.WebFilter;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * 每条HTTP请求都会经过此ContextFilter，为当前线程保存request与response
 *
 */
@WebFilter(filterName = "context_Filter", urlPatterns = { "/*" })
public class ContextFilter implements Filter {

	static Logger logger = Logger.getLogger(ContextFilter.class);

	// One slot per request-handling thread, filled by doFilter for every URL while it runs.
	private static ThreadLocal<HttpServletRequest> threadLocalRequest = new ThreadLocal<HttpServletRequest>();
	private static ThreadLocal<HttpServletResponse> threadLocalResponse = new ThreadLocal<HttpServletResponse>();
	// Read and written only when no request is bound to the current thread, and doFilter does not
	// clear it.
	private static ThreadLocal<String> threadLocalSchema = new ThreadLocal<String>();

	@Override
	public void destroy() {
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		threadLocalRequest.set((HttpServletRequest) request);
		threadLocalResponse.set((HttpServletResponse) response);
		try {
			chain.doFilter(request, response);
		} finally {
			// Unbound when the request is done, so the pooled thread keeps no finished request.
			threadLocalRequest.remove();
			threadLocalResponse.remove();
		}
	}

	@Override
	public void init(FilterConfig cfg) throws ServletException {
	}

	public static HttpServletRequest getRequest() {
		return threadLocalRequest.get();
	}

	public static HttpSession getSession() {
		HttpServletRequest req = threadLocalRequest.get();
		if (req == null) {
			return null;
		} else {
			// getSession() with no argument creates a session when the request has none, so this
			// call can start one.
			return req.getSession();
		}
	}

	public ServletContext getServletContext() {
		if (null == getSession()) {
			return null;
		}
		return getSession().getServletContext();
	}

	// A value set while a request is bound goes onto that request and ends with it; getSchema only
	// finds it during the same request.
	public static void setSchema(String value) {
		if (null == ContextFilter.getRequest()) {
			threadLocalSchema.set(value);
		} else {
			ContextFilter.getRequest().setAttribute("_schema_", value);
		}
		logger.debug(" setSchema >> id=" + Thread.currentThread().getId()
				+ ",name " + Thread.currentThread().getName() + "," + value);
	}

	public static String getSchema() {
		if (null == ContextFilter.getRequest()) {
			return threadLocalSchema.get();
		}
		return (String) ContextFilter.getRequest().getAttribute("_schema_");
	}

}
