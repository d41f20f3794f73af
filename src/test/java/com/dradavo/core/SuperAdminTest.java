/*
 * Checks that SuperAdmin reads its super.* keys from config.properties. super.name feeds both the
 * user name and the login name, and absent keys yield "-1", an empty name or a null password.
 */
package com.dradavo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SuperAdminTest {

	@Test
	public void readsTheSettingsAndFallsBackToDefaults() {
		// super.name is set in config.properties: it replaces the default "管理员" of the user name.
		assertEquals("admin", SuperAdmin.getUsername());
		assertEquals("admin", SuperAdmin.getLoginname());
		// the other super.* keys are absent
		assertEquals("-1", SuperAdmin.getUserid());
		assertEquals("-1", SuperAdmin.getOrgid());
		assertEquals("", SuperAdmin.getOrgname());
		assertNull(SuperAdmin.getPassword());
	}
}
