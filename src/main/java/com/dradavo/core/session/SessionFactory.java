/*
 * Static holder whose instance setter publishes one ISession to all static callers.
 */
package com.dradavo.core.session;

public class SessionFactory {
	private static ISession session;
	public void setSession(ISession session) {
		SessionFactory.session = session;
	}
	public static ISession getSession(){
		return session;
	}
}
