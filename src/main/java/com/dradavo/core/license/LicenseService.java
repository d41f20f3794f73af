/*
 * Base class for license checks. Subclasses supply native license reading, module info and library
 * loading. This class adds a library directory to the native search path, unloads loaded native
 * libraries, and decides validity from per-module status codes in mapVerify. Both native-path
 * helpers reach private ClassLoader fields by reflection and only print any failure.
 */
package com.dradavo.core.license;

import com.dradavo.core.Config;
import com.dradavo.core.exception.WithoutPermissionException;
import com.dradavo.core.platform.OSPlatform;
import com.dradavo.core.platform.OSType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public abstract class LicenseService {

	protected String deviceId = null;

	protected String path = "";

	protected String dllPath = "";

	protected int systemId = Config.getModuleID();

	/**
	 * Maps module id to license status; isValidate accepts status 1 or 2.
	 */
	protected Map<Integer, Integer> mapVerify = new HashMap<Integer, Integer>();

	protected abstract void readNativeLic() throws WithoutPermissionException;

	protected abstract String getModuleInfo(int moduleId);

	protected abstract void loadDynamicLibs();

	protected void initNativeSysPath() {

		String classPath = this.getClass().getResource("/").getPath();
		OSType osType = OSPlatform.getOSname();
		if (osType.equals(OSType.Windows)) {
			// Drops the trailing slash, and on Windows the leading one too: "/C:/app/classes/"
			// becomes "C:/app/classes". On other systems path stays empty.
			path = classPath.substring(1, classPath.length() - 1);
		} else if (osType.equals(OSType.Linux)) {
			path = classPath.substring(0, classPath.length() - 1);
		}
		// Built from the raw classPath, not from path, so it keeps its leading slash.
		dllPath = classPath + "dll";
		try {
			Field field = ClassLoader.class.getDeclaredField("sys_paths");
			field.setAccessible(true);
			String[] path = (String[]) field.get(null);
			String[] tem = new String[path.length + 1];
			System.arraycopy(path, 0, tem, 0, path.length);
			tem[path.length] = dllPath;
			// sys_paths is a static field, so the added directory joins native library lookups for
			// every class loader.
			field.set(null, tem);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void unloadDynamicLibs() {
		try {
			ClassLoader classLoader = this.getClass().getClassLoader();
			Field field = ClassLoader.class.getDeclaredField("nativeLibraries");
			field.setAccessible(true);
			Vector libs = (Vector) field.get(classLoader);
			Iterator it = libs.iterator();
			while (it.hasNext()) {
				Object o = it.next();
				// 逐个卸载已加载的本地库
				Method finalize = o.getClass().getDeclaredMethod("finalize");
				finalize.setAccessible(true);
				finalize.invoke(o);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public Boolean isValidate(int moduleId, Boolean isExit) throws WithoutPermissionException {
		Boolean result = false;
		// mapVerify must hold moduleId, because unboxing a missing entry throws
		// NullPointerException; isExit must also be non-null for the comparison below.
		int licenseStatus = mapVerify.get(moduleId);
		switch (licenseStatus) {
		case 1:
			result = true;
			break;
		case 2:
			result = true;
			break;
		default:
			if (isExit == true) {
				System.out.println("---------------------------------------------------------");
				System.out.println("-");
				System.out.println("- 服务启动失败，请检查许可文件是否有效或者许可文件已过期.");
				System.out.println("-");
				System.out.println("---------------------------------------------------------");
				System.exit(0);
			} else {
				throw new WithoutPermissionException("许可文件已过期.");
			}
			break;
		}
		return result;
	}

}
