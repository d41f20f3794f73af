/*
 * Checks LicenseService.isValidate against fixed module statuses: status 1 or 2 passes, and any
 * other status throws WithoutPermissionException.
 */
package com.dradavo.core.license;

import static org.junit.Assert.assertTrue;

import com.dradavo.core.exception.WithoutPermissionException;

import org.junit.Test;

public class LicenseServiceTest {

	/** Module statuses set by the test, in place of a licence file. */
	static class FixedLicense extends LicenseService {
		/**
		 * The argument index is the module id, so FixedLicense(1, 2, 0) gives modules 0, 1 and 2
		 * the statuses 1, 2 and 0.
		 */
		FixedLicense(int... statuses) {
			for (int module = 0; module < statuses.length; module++) {
				mapVerify.put(module, statuses[module]);
			}
		}

		/**
		 * No licence file or native library is read; the statuses above are the only data.
		 */
		protected void readNativeLic() {
		}

		protected String getModuleInfo(int moduleId) {
			return null;
		}

		protected void loadDynamicLibs() {
		}
	}

	@Test
	public void statusOneAndTwoPassOthersThrow() throws Exception {
		LicenseService license = new FixedLicense(1, 2, 0);
		assertTrue(license.isValidate(0, false));
		assertTrue(license.isValidate(1, true));
		try {
			license.isValidate(2, false);
			throw new AssertionError("module 2 passed");
		} catch (WithoutPermissionException expected) {
		}
	}
}
