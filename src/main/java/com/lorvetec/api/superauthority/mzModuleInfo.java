/*
 * Wraps a native module-info object referenced by the handle m_ptr. Each getter passes the handle
 * to a native accessor and returns its result. A wrapper either creates its own native object or
 * adopts an existing handle. dispose releases the object only when the wrapper owns it.
 */
package com.lorvetec.api.superauthority;

public class mzModuleInfo {
	/**
	 * Becomes zero after an owning dispose, yet the getters still pass it to native code, so call
	 * them only before dispose.
	 */
	protected long m_ptr = 0;
	protected boolean m_disposed = false;
	/**
	 * True when this wrapper owns the native object and must destroy it on dispose.
	 */
	protected boolean m_bDispose = true;
	
	public final long GetHandle() {
		return m_ptr;
	}

	public mzModuleInfo ( long ptr, boolean bDispose ) {
		m_ptr = ptr;
		m_bDispose = bDispose; 
	}
	
	public mzModuleInfo () {
		m_ptr = mzModuleInfo_Create();
		m_bDispose = true;
	}
	
	
	/**
	 * The finalizer does nothing, so native memory is released only through dispose.
	 */
	@Override 
	protected void finalize() throws Throwable 
	{
	} 
	
	public void dispose() {
		dispose(true);
	}

	protected void dispose(boolean disposing) {
		// m_disposed turns any second call into a no-op, so the native object is destroyed at most
		// once.
		if (!m_disposed) {
			// A non-owning wrapper is marked disposed but keeps its handle.
			if (m_bDispose) {
				mzModuleInfo_Destroy(m_ptr); 
				m_ptr = 0;
			} 
			m_disposed =  true;
		}
	}
	

    private native long mzModuleInfo_Create();
    private native void mzModuleInfo_Destroy(long ptr);
	
	public String GetModuleName() { return ModuleInfo_GetModuleName(m_ptr); }
    private native String ModuleInfo_GetModuleName(long ptr);
	
	public String GetSubModuleName() { return ModuleInfo_GetSubModuleName(m_ptr); }
    private native String ModuleInfo_GetSubModuleName(long ptr);
	
	public int GetModuleID() { return ModuleInfo_GetModuleID(m_ptr); }
    private native int ModuleInfo_GetModuleID(long ptr);
	
	public int GetSubModuleID() { return ModuleInfo_GetSubModuleID(m_ptr); }
    private native int ModuleInfo_GetSubModuleID(long ptr);
	
	public String GetDeviceCode() { return ModuleInfo_GetDeviceCode(m_ptr); }
    private native String ModuleInfo_GetDeviceCode(long ptr);
	
	public int GetLicenseType() { return ModuleInfo_GetLicenseType(m_ptr); }
    private native int ModuleInfo_GetLicenseType(long ptr);
	
	public int GetLicenseStatus() { return ModuleInfo_GetLicenseStatus(m_ptr); }
    private native int ModuleInfo_GetLicenseStatus(long ptr);
	
	public String GetStartTime() { return ModuleInfo_GetStartTime(m_ptr); }
    private native String ModuleInfo_GetStartTime(long ptr);
	
	public String GetStopTime() { return ModuleInfo_GetStopTime(m_ptr); }
    private native String ModuleInfo_GetStopTime(long ptr);
	
	public int GetUseTimes() { return ModuleInfo_GetUseTimes(m_ptr); }
    private native int ModuleInfo_GetUseTimes(long ptr);
	
	public int GetReserved() { return ModuleInfo_GetReserved(m_ptr); }
    private native int ModuleInfo_GetReserved(long ptr);
	 
	
}
