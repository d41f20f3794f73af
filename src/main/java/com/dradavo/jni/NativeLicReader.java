/*
 * Loads the license file named after this device and records a verification status for each module
 * of this system. The constructor loads the native libraries, registers the license path, and
 * reads the device id, which the file name depends on. It then parses each line of the file, calls
 * the native Verify, and stores the result in the inherited mapVerify before unloading the
 * libraries.
 */
package com.dradavo.jni;

import com.dradavo.core.exception.WithoutPermissionException;
import com.dradavo.core.license.LicenseService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;

/**
 * 该类用于读取"UUID_{DeviceId}_license.lic"文件
 */
public class  NativeLicReader extends LicenseService  {

	/**
	 * Loading must come first, because unloading is only meaningful once the libraries and license
	 * map have been set up.
	 */
	public NativeLicReader(){
		//加载动态库
		loadDynamicLibs();

		//卸载动态库
		unloadDynamicLibs();
	}

	protected void loadDynamicLibs(){

		try {
			initNativeSysPath();

			//加在JNI相关动态库
			System.loadLibrary("Regist");
			System.loadLibrary("FSDogKernel");
			System.loadLibrary("mzAuthority");
			System.loadLibrary("NativeLicReader");

			//创建设备唯一标识文件
			CreateUUIDFile(path);

			//设置许可文件存放路径
			SetLicFilePath(path);

			// deviceId must be set before readNativeLic, because it forms the license file name.
			deviceId = GetDeviceIDString();

			System.out.println("- DeviceID:" + deviceId);

			//从Lic文件中读取许可
			readNativeLic();

		}catch (Exception ex){
			// Only Exception is caught here; an UnsatisfiedLinkError from loadLibrary is an Error
			// and propagates out of the constructor.
			System.out.println(ex.getMessage());
		}
	}

	/** 设置许可文件存放路径 */
	public native void SetLicFilePath(String licFilePath);

	/** 生成设备唯一标识文件 */
	public native void CreateUUIDFile(String licFilePath);

	/** 获取设备唯一标识*/
	public native String GetDeviceIDString();

	/**
	 * 验证模块许可
	 * @param systemId 系统Id
	 * @param modelId 模块Id
	 * @return 模块许可状态
	 */
	public native int Verify(int systemId, int modelId);

	@Override
	protected String getModuleInfo(int moduleId) {
		// No module information is provided; every id yields null.
		return null;
	}

	@Override
	protected void readNativeLic() throws WithoutPermissionException {

		String filename = "UUID_" + deviceId + "_license.lic";
		File file = new File(path + File.separator + filename);
		BufferedReader reader = null;
		try {

			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));

			String text = null;

			while ((text = reader.readLine()) != null) {

				// Lines are comma-separated, with the system id in field 2 and the module id in
				// field 3. For example, "x,y,7,3" with systemId 7 stores Verify(7,3) under key 3.
				// A short or non-numeric line throws, and the generic catch below ends reading of
				// the remaining lines.
				String[] s = text.split(",");

				int licenseStatus = -1;

				if (systemId == Integer.parseInt(s[2])) {

					int modeId = Integer.parseInt(s[3]);

					licenseStatus = Verify(systemId, modeId);

					// 更新Licence Map
					mapVerify.put(modeId, licenseStatus);
				}
			}

		} catch (FileNotFoundException e) {
			System.out.println("许可文件不存在 =>>>" + file.getPath() + "");
			// A missing license file terminates the whole JVM with status 0.
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
