/*
 * Contract for per-user session storage. It names the attribute keys used in the session and
 * declares paired accessors. One form of each accessor works on the current request's session and
 * the other on a session passed in explicitly.
 */
package com.dradavo.core.session;

import javax.servlet.http.HttpSession;

public interface ISession {

	/**
	 * These constants are attribute names inside HttpSession. HttpSessionImplement reads and
	 * writes UserName, Password, OrgName and TableSuffix through its typed accessors, and the
	 * remaining keys go through getObject and setObject.
	 */
	public final static String UserName = "CurrentUserName";
	public final static String UserID = "CurrentUserID";
	public final static String Password = "CurrentPassword";
	public final static String RealName = "CurrentRealName";
	public final static String OrgName = "CurrentOrgName";
	public final static String OrgID = "CurrentOrgID";
	public final static String roleIds = "roleIds";
	public final static String Function = "Function";
	public final static String SQLList = "SQLList";
	public final static String LayerList = "LayerList";
	public final static String ScopeList = "ScopeList";
	public final static String LayerConditionMap = "LayerConditionMap";

	public final static String UserEntity ="UserEntity";
	
	public final static String FunctionUrl = "FunctionUrl";
	
	public final static String TableSuffix = "TableSuffix";

	public final static String ValidateCode = "Validate_Code";
	public final static String PhoneValidateCode = "Phone_Validate_Code";
	
	public String getUserName();

	public String getUserName(HttpSession sesison);
	
	public void setUserName(String userName);
	
	public void setUserName(HttpSession sesison, String userName);

	public String getPassword();

	public String getPassword(HttpSession sesison);
	
	public void setPassword(String password);
	
	public void setPassword(HttpSession sesison, String password);

	public String getOrgName();

	public String getOrgName(HttpSession sesison);
	
	public void setOrgName(String orgName);
	
	public void setOrgName(HttpSession sesison, String orgName);
	
	public String getTableSuffix();
	
	public String getTableSuffix(HttpSession sesison);
	
	public void setTableSuffix(String suffix);
	
	public void setTableSuffix(HttpSession sesison, String suffix);
	
	/**
	 * Generic access for any key; the typed accessors above are built on these.
	 */
	public Object getObject(String key);

	public Object getObject(HttpSession sesison, String key);
	
	public void setObject(String key, Object obj);
	
	public void setObject(HttpSession sesison, String key, Object obj);

	public void remove(String key);
	
	public void remove(HttpSession sesison, String key);

	/**
	 * The three clear forms differ in what they act on: the current session, a user name plus the
	 * current session, or a given session.
	 */
	public void clear();
	
	public void clear(String userName);

	public void clear(HttpSession sesison);
}
