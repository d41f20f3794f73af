/*
 * Finds this device's license file, checks each module it lists through the native wrapper, and
 * records each module's status in mapVerify. The constructor runs the load step. That step
 * prepares the native side with path, reads the device ID and then parses the license file.
 * getModuleInfo later asks the native side for one module's details and returns them as a summary
 * string. The fields path, deviceId, systemId and mapVerify are inherited state.
 */
package com.lorvetec.api.superauthority;

import com.dradavo.core.exception.WithoutPermissionException;
import com.dradavo.core.license.LicenseService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;

/**
 * 读取Linux平台授权信息
 */
public class LinuxLicReader extends LicenseService {
	
	/**
	 * Loading also parses the license file, so the module statuses are collected before
	 * unloadDynamicLibs runs.
	 */
	public LinuxLicReader() {
		super();
		loadDynamicLibs();
		unloadDynamicLibs();
	}

	@Override
	protected void loadDynamicLibs() {
		try {
			//自定义本地库搜索路径
			initNativeSysPath();
			
			System.loadLibrary("DradavoAuthority");
			
			//初始化nativeLib
			mzDradavoAuth.FSInit(path);
			
			// deviceId must be set before readNativeLic runs, because the license file name is
			// built from it.
			deviceId =  mzDradavoAuth.FSGetDeviceID();
			
			System.out.println("- DeviceID:" + deviceId);
			
			readNativeLic();
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}
	@Override
	protected void readNativeLic() throws WithoutPermissionException {
		String filename = "UUID_" + deviceId + "_license.lic"; // 根据当前硬件id定位lic文件
		File file = new File(path+File.separator+filename);
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));

			String text = null;
			while ((text = reader.readLine()) != null) {
				// Each line is comma-separated: field 2 is a system ID and field 3 a module ID.
				// For example, with systemId 7, the line x,y,7,12 stores module 12's status under
				// key 12, while a line with system 8 is skipped. A line with fewer than four
				// fields, or a non-numeric field, throws. That ends the loop and prints the trace.
				String[] s = text.split(",");

				int licenseStatus = -1;
				if(systemId == Integer.parseInt(s[2])){
					int modeId = Integer.parseInt(s[3]);
					licenseStatus = mzDradavoAuth.FSCheckModuleValid(systemId, modeId, "");
					mapVerify.put(modeId, licenseStatus);
				}
			}
		} catch (FileNotFoundException e) {
			// A missing license file ends the whole process with exit status 0.
			System.out.println("许可文件不存在 =>>>" + file.getPath() + "");
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
	}

	/**
	 * 获取模块信息
	 */
	@Override
	protected String getModuleInfo(int moduleId) {
		mzModuleInfo mi = mzDradavoAuth.FSGetModule(systemId, moduleId);

		String modName = mi.GetModuleName();
		String subModName = mi.GetSubModuleName();
		int modId = mi.GetModuleID();
		int subModId = mi.GetSubModuleID();
		String startTime = mi.GetStartTime();
		String stopTime = mi.GetStopTime();
		mi.GetLicenseStatus();
		int licType = mi.GetLicenseType();
		
		// For example, this gives text like
		// mod:A(1),submod:B(12),startTime:s,stopTime:t,LicType:2.
		String modInfoStr = String.format(
				"mod:%s(%d),submod:%s(%d),startTime:%s,stopTime:%s,LicType:%d", modName, modId, subModName, subModId,
				startTime, stopTime, licType);
		return modInfoStr;
	}

}
