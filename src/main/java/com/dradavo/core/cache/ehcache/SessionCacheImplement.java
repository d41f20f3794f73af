/*
 * Stores per-session user data in the Ehcache SessionCache region, with one element per
 * HttpSession id whose value is a HashMap of named attributes. Each accessor without a session
 * argument fetches the current session from CurrentSessionHelper and delegates to its
 * session-taking variant. The typed getters and setters for user name, password, org name and
 * table suffix are fixed keys over getObject and setObject. With a null session, reads return null
 * and writes, removals and clears do nothing.
 */
package com.dradavo.core.cache.ehcache;

import com.dradavo.core.cache.IDataCache;
import com.dradavo.core.session.CurrentSessionHelper;
import com.dradavo.core.session.ISession;

import java.io.File;
import java.util.HashMap;

import javax.servlet.http.HttpSession;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;
import net.sf.ehcache.statistics.StatisticsGateway;

import org.springframework.stereotype.Component;

/**
 * 缓存系统用户会话(Session)对象管理类.
 * 
 */
@Component("cacheSession")
public class SessionCacheImplement implements ISession, IDataCache {

    /*** cache. */
    private final CacheManager cacheManager;
    /**
     * Holds one element per session id; that element's value is the mutable attribute map.
     */
    private final Cache cache;

    /**
     * Session Cache.
     * 
     * @throws CacheException
     *             CacheException
     */
    public SessionCacheImplement() {
        // Uses the same ehcache.xml and singleton manager as the data caches, and SessionCache
        // must be defined there.
        StringBuffer ehcachePath = new StringBuffer();
        ehcachePath.append(this.getClass().getResource("/").getPath()).append(File.separator).append("ehcache")
                .append(File.separator).append("ehcache.xml");
        cacheManager = CacheManager.create(ehcachePath.toString());
        cache = cacheManager.getCache("SessionCache"); // 设置缓存数据
    }

    /**
     * The typed accessors use the attribute keys CurrentUserName, CurrentPassword, CurrentOrgName
     * and TableSuffix.
     */
    @Override
    public String getUserName() {
        return (String) getObject("CurrentUserName");
    }

    @Override
    public String getUserName(HttpSession sesison) {
        return (String) getObject(sesison, "CurrentUserName");
    }

    @Override
    public void setUserName(String userName) {
        setObject("CurrentUserName", userName);
    }

    @Override
    public void setUserName(HttpSession sesison, String userName) {
        setObject(sesison, "CurrentUserName", userName);
    }

    @Override
    public String getPassword() {
        return (String) getObject("CurrentPassword");
    }

    @Override
    public String getPassword(HttpSession sesison) {
        return (String) getObject(sesison, "CurrentPassword");
    }

    @Override
    public void setPassword(String password) {
        setObject("CurrentPassword", password);
    }

    @Override
    public void setPassword(HttpSession sesison, String password) {
        setObject(sesison, "CurrentPassword", password);
    }

    @Override
    public String getOrgName() {
        return (String) getObject("CurrentOrgName");
    }

    @Override
    public String getOrgName(HttpSession sesison) {
        return (String) getObject(sesison, "CurrentOrgName");
    }

    @Override
    public void setOrgName(String orgName) {
        setObject("CurrentOrgName", orgName);
    }

    @Override
    public void setOrgName(HttpSession sesison, String orgName) {
        setObject(sesison, "CurrentOrgName", orgName);
    }

    /**
     * 根据key值获得缓存内容.
     * 
     * @param key
     * @return
     */
    @Override
    public Object getObject(String key) {
        // This is null when there is no current session, and getObject(session, key) turns that
        // into a null result.
        HttpSession session = CurrentSessionHelper.getCurrentSession();
        return getObject(session, key);
    }

    /**
     * 根据key值获得缓存内容.
     * 
     * @param key
     * @return
     */
    @Override
    public Object getObject(HttpSession session, String key) {
        if (session == null) {
            return null;
        }
        String sessionID = session.getId();// 以HttpSession的id为key
        // An expired element can still pass isKeyInCache, so the result of get is checked for
        // null.
        if (cache.isKeyInCache(sessionID)) { // key存在
            Element item = cache.get(sessionID);
            if (item == null) {
                return null;
            }
            // A key mapped to null and a missing key both return null, so callers cannot tell them
            // apart.
            HashMap value = (HashMap) item.getObjectValue();// 缓存value值
            if (value.containsKey(key)) {// 存在
                return value.get(key);
            } else { // 缓存不存在key对应的对象
                return null;
            }
        } else { // 缓存不存在key对应的对象
            return null;
        }
    }

    /**
     * 将指定的Key的value放入到缓存中.
     * 
     * @param key
     * @param obj
     */
    @Override
    public void setObject(String key, Object obj) {
        HttpSession session = CurrentSessionHelper.getCurrentSession();
        setObject(session, key, obj);
    }

    /**
     * 将指定的Key的value放入到指定会话的缓存中.
     * 
     * @param key
     * @param obj
     */
    @Override
    public void setObject(HttpSession session, String key, Object obj) {
        if (session == null) {
            return;
        }
        String sessionID = session.getId();// 以HttpSession的id为key
        // An expired element also yields null here and is then replaced by a fresh map in the else
        // branch.
        Element item = cache.isKeyInCache(sessionID) ? cache.get(sessionID) : null;
        if (item != null) { // key存在
            // The map is changed in place, and the element is not put back into the cache
            // afterwards.
            HashMap value = (HashMap) item.getObjectValue();// 缓存value值
            if (value.containsKey(key)) {// 存在
                value.remove(key);
            }
            value.put(key, obj);// 重新放入数据
        } else { // 缓存不存在该会话的对象
            // The first value for a session creates that session's map and its single element. If
            // another request of the session has just stored its map, the value goes into that one.
            HashMap value = new HashMap<Object, Object>(); // 新的HashMap
            // For example, the first setObject(s, "TableSuffix", "_2") for session id S stores
            // element S holding {TableSuffix=_2}.
            value.put(key, obj);
            // putIfAbsent returns null when this element was stored, and otherwise returns the
            // element already held for the session.
            item = cache.putIfAbsent(new Element(sessionID, value));
            if (item != null) {
                ((HashMap) item.getObjectValue()).put(key, obj);
            }
        }
    }

    @Override
    public void remove(String key) {
        HttpSession session = CurrentSessionHelper.getCurrentSession();
        remove(session, key);
    }

    @Override
    public void remove(HttpSession session, String key) {
        if (session == null) {
            return;
        }
        String sessionID = session.getId();// 以HttpSession的id为key
        if (cache.isKeyInCache(sessionID)) { // key存在
            Element item = cache.get(sessionID);
            // An element that expired has nothing left to remove.
            if (item == null) {
                return;
            }
            HashMap value = (HashMap) item.getObjectValue();// 缓存value值
            // Only the attribute goes; the session's element stays even when its map becomes
            // empty.
            if (value.containsKey(key)) {// 存在
                value.remove(key);
            }
        }
    }

    /**
     * 清除当前会话的缓存.
     */
    @Override
    public void clear() {
        HttpSession session = CurrentSessionHelper.getCurrentSession();
        clear(session);
    }

    @Override
    public void clear(String username) {
        // Removes the user from the online list, then clears the session of the current request,
        // not a session found by the user name.
        CurrentSessionHelper.removeOnlineUser(username);
        HttpSession session = CurrentSessionHelper.getCurrentSession();
        clear(session);
    }

    @Override
    public void clear(HttpSession session) {
        if (session == null) {
            return;
        }
        String sessionID = session.getId();
        if (cache.isKeyInCache(sessionID)) { // key存在
            // Dropping the whole element removes every attribute of that session at once.
            cache.remove(sessionID);
        }
    }

    @Override
    public String getTableSuffix() {
        return (String) getObject("TableSuffix");
    }

    @Override
    public String getTableSuffix(HttpSession sesison) {
        return (String) getObject(sesison, "TableSuffix");
    }

    @Override
    public void setTableSuffix(String suffix) {
        setObject("TableSuffix", suffix);
    }

    @Override
    public void setTableSuffix(HttpSession sesison, String suffix) {
        setObject(sesison, "TableSuffix", suffix);
    }

    @Override
    public boolean hashKey(String key) {
        HttpSession session = CurrentSessionHelper.getCurrentSession();
        // An attribute stored as null counts as absent, and so does a missing current session.
        if (null == getObject(session,key)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public Object get(String key) {
        // get and put give the IDataCache view of the current session's map, the same as getObject
        // and setObject.
        HttpSession session = CurrentSessionHelper.getCurrentSession();
        return getObject(session,key);
    }

    @Override
    public void put(String key, Object obj) {
    	HttpSession session = CurrentSessionHelper.getCurrentSession();
        setObject(session,key,obj);
    }

	/**
	 * Size and statistics cover the whole SessionCache region, meaning all sessions and not just
	 * the current one.
	 */
	@Override
	public Integer getSize() {
		return cache.getSize();
	}

	@Override
	public long getMemoryStoreSize() {
		return cache.getMemoryStoreSize();
	}

	@Override
	public long getCacheHits() {
		return cache.getStatistics().cacheHitCount();
	}

	@Override
	public long getCacheMisses() {
		return cache.getStatistics().cacheMissCount();
	}

	@Override
	public StatisticsGateway getStatistics() {
		return cache.getStatistics();
	}
}
