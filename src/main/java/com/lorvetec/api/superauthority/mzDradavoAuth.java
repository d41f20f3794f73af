/*
 * Exposes the native license functions as public static methods. Each one forwards its arguments
 * unchanged to a private native method of the same base name and returns that method's result.
 * Callers first initialize with a path, then read or set a device ID. After that they can look up
 * modules by index or by system and submodule ID, or check whether a module is valid. They can
 * also ask whether a system has a restricted region and whether a coordinate box falls inside it.
 * Module lookups come back as raw native handles, which are wrapped here as mzModuleInfo objects.
 */
package com.lorvetec.api.superauthority;

/**
 * These are static wrappers over the DradavoAuthority native library. It must already be loaded,
 * or every call throws UnsatisfiedLinkError.
 */
public class mzDradavoAuth {
	
	public static void FSInit ( String szPath )
	{ 
		mzDradavoAuth_FSInit( szPath );
	}
	
	public static void FSSetDeviceID0 ( String strDeviceID )
	{ 
		mzDradavoAuth_FSSetDeviceID0( strDeviceID );
	}
	public static String FSGetDeviceID0 (  )
	{ 
		String returnValue = mzDradavoAuth_FSGetDeviceID0( );
		return returnValue;
	}
	public static void FSSetDeviceID ( String strDeviceID )
	{ 
		mzDradavoAuth_FSSetDeviceID( strDeviceID );
	}
	public static String FSGetDeviceID (  )
	{ 
		String returnValue = mzDradavoAuth_FSGetDeviceID( );
		return returnValue;
	}
	public static int FSGetModuleCount (  )
	{ 
		int returnValue = mzDradavoAuth_FSGetModuleCount( );
		return returnValue;
	}
	public static mzModuleInfo FSGetModuleByIndex ( int nIndex )
	{ 
		long lModuleInfo = mzDradavoAuth_FSGetModuleByIndex( nIndex );
		// A zero handle means no module and becomes null. Any other handle is wrapped with
		// ownership, so disposing the wrapper destroys the native object.
		return (lModuleInfo == 0)?null:new mzModuleInfo(lModuleInfo,true);
	}
	/**
	 * Callers must check for null before using the result, since a zero handle from the native
	 * lookup yields null.
	 */
	public static mzModuleInfo FSGetModule ( int nSystemId,int nSubModuleID )
	{ 
		long lModuleInfo = mzDradavoAuth_FSGetModule( nSystemId , nSubModuleID );
		return (lModuleInfo == 0)?null:new mzModuleInfo(lModuleInfo,true);
	}
	/**
	 * The returned int is the status code that LinuxLicReader stores for each module in mapVerify.
	 */
	public static int FSCheckModuleValid ( int nSystemId,int subModuleId,String szDateTime )
	{ 
		int returnValue = mzDradavoAuth_FSCheckModuleValid( nSystemId , subModuleId , szDateTime );
		return returnValue;
	}
	public static boolean FSHasRestrictRegion ( int nSystemId )
	{ 
		boolean returnValue = mzDradavoAuth_FSHasRestrictRegion( nSystemId );
		return returnValue;
	}
	/**
	 * The four doubles are passed as a minimum and maximum for x and for y, in that order.
	 */
	public static boolean FSIsInRestrictRegion ( int nSystemId,double xMin,double xMax,double yMin,double yMax )
	{ 
		boolean returnValue = mzDradavoAuth_FSIsInRestrictRegion( nSystemId , xMin , xMax , yMin , yMax );
		return returnValue;
	}
	
	private static native void mzDradavoAuth_FSInit ( String szPath );
	private static native void mzDradavoAuth_FSSetDeviceID0 ( String strDeviceID );
	private static native String mzDradavoAuth_FSGetDeviceID0 (  );
	private static native void mzDradavoAuth_FSSetDeviceID ( String strDeviceID );
	private static native String mzDradavoAuth_FSGetDeviceID (  );
	private static native int mzDradavoAuth_FSGetModuleCount (  );
	private static native long mzDradavoAuth_FSGetModuleByIndex ( int nIndex );
	private static native long mzDradavoAuth_FSGetModule ( int nSystemId,int nSubModuleID );
	private static native int mzDradavoAuth_FSCheckModuleValid ( int nSystemId,int subModuleId,String szDateTime );
	private static native boolean mzDradavoAuth_FSHasRestrictRegion ( int nSystemId );
	private static native boolean mzDradavoAuth_FSIsInRestrictRegion ( int nSystemId,double xMin,double xMax,double yMin,double yMax );

}
