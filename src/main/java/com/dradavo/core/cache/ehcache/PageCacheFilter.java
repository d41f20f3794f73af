/*
 * Servlet filter built on Ehcache's page caching filter. POST requests and paths starting with
 * /login pass straight through; every other request is served from, or stored into, the page
 * cache. Cache keys combine method, URI and query string, plus session id and user id when a user
 * is logged in, so each logged-in session gets its own entries. It also exposes the statistics of
 * the underlying blocking cache.
 */
package com.dradavo.core.cache.ehcache;

import com.dradavo.core.cache.IPageCache;
import com.dradavo.core.session.SessionFactory;
import com.dradavo.core.util.StringUtils;

import java.io.File;
import java.util.Enumeration;
import java.util.Map;
import java.util.Set;

import javax.servlet.FilterChain;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.ehcache.CacheManager;
import net.sf.ehcache.constructs.blocking.LockTimeoutException;
import net.sf.ehcache.constructs.web.AlreadyCommittedException;
import net.sf.ehcache.constructs.web.AlreadyGzippedException;
import net.sf.ehcache.constructs.web.filter.FilterNonReentrantException;
import net.sf.ehcache.constructs.web.filter.SimplePageCachingFilter;
import net.sf.ehcache.statistics.StatisticsGateway;

import org.apache.log4j.Logger;
import org.springframework.web.util.UrlPathHelper;

/**
 * 页面缓存处理类.
 * 
 */
public class PageCacheFilter extends SimplePageCachingFilter implements IPageCache {
	Logger logger = Logger.getLogger(PageCacheFilter.class);
	
	private UrlPathHelper urlHelper = new UrlPathHelper(); 
	
	@Override
	protected void doFilter(HttpServletRequest request,	HttpServletResponse response, FilterChain chain) 
			throws AlreadyGzippedException, AlreadyCommittedException,
            FilterNonReentrantException, LockTimeoutException, Exception {
		
		// This is the lookup path within the application, used for the /login check and in the log
		// messages.
		String url = this.urlHelper.getLookupPathForRequest(request);
		//如果是Post请求
		if(request.getMethod().equalsIgnoreCase("post")){
			logger.debug("资源【"+url+"】通过数据缓存过滤(未缓存)！");
			chain.doFilter(request, response);
		//如果是登录请求
		}else if( url.startsWith("/login")){
			chain.doFilter(request, response);
		//其他请求
		}else{
			// Rebuilds the path with its parameters only for the debug message; the cache key
			// itself comes from calculateKey. Each parameter contributes its first value and the
			// trailing & is cut off, so a=1 and b=2 give /list?a=1&b=2.
			Map para =request.getParameterMap();
			if (para!=null && para.size()>0){
				url += "?";
				Set<String> set = para.keySet();
				for (String key :  set) {
					String value = request.getParameter(key);
					url += key + "=" + value + "&";
				}
				url = url.substring(0,url.length()-1);
			}
			logger.debug("资源【"+url+"】通过页面缓存处理！");
			super.doFilter(request, response, chain);
		}
	}
	
	private boolean headerContains(final HttpServletRequest request,
			final String header, final String value) {

        // Logs the request headers on every call.
        logRequestHeaders(request);

        final Enumeration accepted = request.getHeaders(header);
        while (accepted.hasMoreElements()) {
            final String headerValue = (String) accepted.nextElement();
            // This is a substring match against each value of the header, and the first hit
            // returns true.
            if (headerValue.indexOf(value) != -1) {
                return true;
            }
        }
        return false;
    }
	
	protected boolean acceptsGzipEncoding(HttpServletRequest request) {
		 // MSIE 6.0 or 7.0 in the User-Agent also counts as accepting gzip, whatever
		 // acceptsEncoding reports.
		 boolean ie6 = headerContains(request, "User-Agent", "MSIE 6.0");
		 boolean ie7 = headerContains(request, "User-Agent", "MSIE 7.0");
		return acceptsEncoding(request, "gzip") || ie6 || ie7;
	}
	
	@Override
	protected CacheManager getCacheManager(){
		// Uses the same ehcache.xml as the data caches; CacheManager.create hands back the shared
		// singleton manager.
		StringBuffer ehcachePath =new StringBuffer();
		ehcachePath.append(this.getClass().getResource("/").getPath())
					.append(File.separator).append("ehcache")
					.append(File.separator).append("ehcache.xml");
		return CacheManager.create(ehcachePath.toString());
	}
	
	@Override
	protected String calculateKey(HttpServletRequest httpRequest){
		StringBuffer stringBuffer = new StringBuffer();
        // The key starts as method_URI_query_, and a missing query string is appended as the text
        // null. For example, GET /app/home gives GET_/app/home_null_, and with session id S1 and
        // user 7 it becomes GET_/app/home_null_S1_7.
        stringBuffer.append(httpRequest.getMethod()).append("_").append(httpRequest.getRequestURI()).append("_").append(httpRequest.getQueryString()).append("_");  
        
        // 已登录用户的缓存按会话和用户区分
        String userid =(String) SessionFactory.getSession().getObject("CurrentUserID");
        // Session id and user id are appended only when isNotSpace accepts the user id, so
        // anonymous requests for the same URL share one entry.
        if (StringUtils.isNotSpace(userid)){
        	stringBuffer.append(httpRequest.getSession().getId()).append("_").append(userid);
        }
        String key =  stringBuffer.toString();  
        logger.info("KEY="+key);
        return key;
	}

	/**
	 * blockingCache is the parent filter's cache, and these getters report its size and
	 * statistics.
	 */
	@Override
	public Integer getSize() {
		return blockingCache.getSize();
	}

	@Override
	public long getMemoryStoreSize() {
		return blockingCache.getMemoryStoreSize();
	}

	@Override
	public long getCacheHits() {
		return blockingCache.getStatistics().cacheHitCount();
	}

	@Override
	public long getCacheMisses() {
		return blockingCache.getStatistics().cacheMissCount();
	}

	@Override
	public StatisticsGateway getStatistics() {
		return blockingCache.getStatistics();
	} 
}
