/*
 * Writes a licence file for this device, then checks that LicenseManager returns a single reader
 * and that this reader refuses module 0.
 */
package com.dradavo.core.license;

import static org.junit.Assert.assertSame;

import com.dradavo.core.Config;
import com.dradavo.core.exception.WithoutPermissionException;
import com.lorvetec.api.superauthority.mzDradavoAuth;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

import org.junit.Test;

public class LicenseManagerTest {

	@Test
	public void theStandInRefusesModuleZeroOfThisSystem() throws Exception {
		// LinuxLicReader reads UUID_<deviceId>_license.lic in the class-path root, and stops the
		// JVM when it is missing: it is in place before the reader is made.
		System.loadLibrary("DradavoAuthority");
		File lic = new File(getClass().getResource("/").getPath(),
				"UUID_" + mzDradavoAuth.FSGetDeviceID() + "_license.lic");
		try (Writer out = new FileWriter(lic)) {
			// One line that carries this system's module id from Config; the reader is expected to
			// reject module 0 with WithoutPermissionException.
			out.write("core,platform," + Config.getModuleID() + ",0\n");
		}
		try {
			LicenseService license = LicenseManager.getInstance();
			assertSame(license, LicenseManager.getInstance());
			license.isValidate(0, false);
			// Reached only when isValidate returns normally, which fails the test.
			throw new AssertionError("module 0 passed");
		} catch (WithoutPermissionException expected) {
		} finally {
			// The file is removed even on failure, so no licence is left on the class path.
			lic.delete();
		}
	}
}
