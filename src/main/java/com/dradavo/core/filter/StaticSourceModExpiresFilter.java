/*
 * Sets caching headers on image, script and stylesheet responses before passing them down the
 * chain. The headers either forbid caching or give a max-age and an Expires date a set number of
 * days ahead. init reads both settings from Config once, and doFilter applies them to every
 * matching request.
 */
package com.dradavo.core.filter;

import com.dradavo.core.Config;
import com.dradavo.core.util.StringUtils;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.WebFilter;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Description : 设置静态资源, 图片, js, css的缓存时间, 提升性能
 * </p>
 * 
 */
@WebFilter(filterName = "staticSourceFilter", urlPatterns = { "*.gif", "*.jpg", "*.png", "*.js", "*.css" })
public class StaticSourceModExpiresFilter implements Filter {

	private Boolean openCache=true;
	private int expires = 30;//默认缓存30天
	// Seconds in one day; it is a long, so day * expires and the later * 1000 stay in long
	// arithmetic. With 30 days that is 86400 * 30 = 2592000 seconds, and Expires = now +
	// 2592000000 ms.
	private long day = 24 * 60 * 60;

	public void destroy() {

	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {

		HttpServletResponse httpResponse = (HttpServletResponse) response;
		
		if(!openCache) {
			//禁止页面缓存
			httpResponse.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
			httpResponse.setHeader("Pragma","no-cache");
			httpResponse.setDateHeader ("Expires", 0L); 
		}else {
			//静态资源启用缓存,默认缓存30天.
			long expires_ = day * expires;
   			httpResponse.addHeader("Cache-Control", "max-age="+expires_);
   			httpResponse.addDateHeader("Expires", System.currentTimeMillis() + expires_ * 1000);
		}
		
		chain.doFilter(request, response);

	}

	public void init(FilterConfig cfg) throws ServletException {

		String openCache_ = Config.getValue("openCache");
		if(!StringUtils.isEmpty(openCache_)) {
			// Any text other than "true", in any case, turns caching off.
			this.openCache = Boolean.valueOf(openCache_);
		}
		
		String expires_ = Config.getValue("expires");
		if(!StringUtils.isEmpty(expires_)) {
			// A non-numeric value throws NumberFormatException out of init.
			this.expires = Integer.valueOf(expires_);
		}
		
	}

}
