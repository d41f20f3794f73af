/*
 * Defines seven log4j levels between INFO and WARN, one for each logging category FsLogger uses.
 * With INFO_INT at 20000 they run from FLOG at 20100 to CORE at 20700, so their order decides
 * which categories pass a threshold.
 */
package com.dradavo.core.log;

import org.apache.log4j.Level;

public class LogLevel extends Level {
	private static final long serialVersionUID = 8654910989016156243L;
	// 内核、数据库、对接、安全、流程、表单
	public final static Level CORE = new LogLevel(Level.INFO_INT + 700, "CORE", 128);
	public final static Level DATA = new LogLevel(Level.INFO_INT + 600, "DATA", 128);
	public final static Level JOINT = new LogLevel(Level.INFO_INT + 500, "JOINT", 128);
	public final static Level SAFE = new LogLevel(Level.INFO_INT + 400, "SAFE", 128);
	public final static Level BPM = new LogLevel(Level.INFO_INT + 300, "BPM", 128);
	public final static Level FORM = new LogLevel(Level.INFO_INT + 200, "FORM", 128);
	public final static Level FLOG = new LogLevel(Level.INFO_INT + 100, "FLOG", 128);

	public LogLevel(int level, String levelStr, int syslogEquivalent) {
		super(level, levelStr, syslogEquivalent);
	}
}
