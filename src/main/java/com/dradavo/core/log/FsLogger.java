/*
 * Wraps a log4j Logger behind IRunLog. Each category method goes to one of the custom LogLevel
 * levels, while debug, info and error go to log4j's standard ones. Every method passes its level
 * to logger.log, so log4j's usual threshold check decides what is written.
 */
package com.dradavo.core.log;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * 日志封装
 * 
 */
public class FsLogger implements IRunLog {
	Logger logger = null;

	/**
	 * 构造器
	 * 
	 * @param logger
	 */
	public FsLogger(Logger logger) {
		super();
		this.logger = logger;
	}

	/**
	 * 取得Logger实例
	 * 
	 * @param name
	 * @return
	 */
	public static FsLogger getFsLogger(String name) {
		// Builds a new wrapper on each call; log4j returns the same Logger for the same name, so
		// wrappers of one name share level and appenders.
		return new FsLogger(Logger.getLogger(name));
	}

	/**
	 * 取得Logger实例
	 * 
	 * @param clazz
	 * @return
	 */
	public static FsLogger getFsLogger(Class clazz) {
		return new FsLogger(Logger.getLogger(clazz.getName()));
	}

	public void debug(Object message) {
		logger.log(Level.DEBUG, message);
	}

	public void debug(Object message, Throwable t) {
		logger.log(Level.DEBUG, message, t);
	}

	public void info(Object message) {
		logger.log(Level.INFO, message);
	}

	public void info(Object message, Throwable t) {
		logger.log(Level.INFO, message, t);
	}

	/*
	 * 内核日志
	 */
	@Override
	public void core(Object message) {
		// CORE is the highest custom level, INFO + 700; a logger at INFO writes all seven
		// categories, while one at WARN writes none of them.
		logger.log(LogLevel.CORE, message);
	}

	@Override
	public void core(Object message, Throwable t) {
		logger.log(LogLevel.CORE, message, t);
	}

	/*
	 * 数据处理相关的日志
	 */
	@Override
	public void data(Object message) {
		logger.log(LogLevel.DATA, message);
	}

	@Override
	public void data(Object message, Throwable t) {
		logger.log(LogLevel.DATA, message, t);
	}

	/*
	 * 安全相关的日志
	 */
	@Override
	public void safe(Object message) {
		logger.log(LogLevel.SAFE, message);
	}

	@Override
	public void safe(Object message, Throwable t) {
		logger.log(LogLevel.SAFE, message, t);
	}

	/*
	 * 流程相关的日志
	 */
	@Override
	public void bpm(Object message) {
		logger.log(LogLevel.BPM, message);
	}

	@Override
	public void bpm(Object message, Throwable t) {
		logger.log(LogLevel.BPM, message, t);
	}

	/*
	 * 表单相关的日志
	 */
	@Override
	public void form(Object message) {
		logger.log(LogLevel.FORM, message);
	}

	@Override
	public void form(Object message, Throwable t) {
		logger.log(LogLevel.FORM, message, t);
	}

	public void error(Object message) {
		logger.log(Level.ERROR, message);
	}

	public void error(Object message, Throwable t) {
		logger.log(Level.ERROR, message, t);
	}

	/*
	 * 对接相关的日志
	 */
	@Override
	public void joint(Object message) {
		logger.log(LogLevel.JOINT, message);
	}

	@Override
	public void joint(Object message, Throwable t) {
		logger.log(LogLevel.JOINT, message, t);
	}

	/*
	 * 打印调用方法的日志
	 */
	@Override
	public void flog(Object message) {
		// FLOG is the lowest custom level, INFO + 100, so it is the first category cut off when
		// the threshold is raised above INFO.
		logger.log(LogLevel.FLOG, message);
	}

	@Override
	public void flog(Object message, Throwable t) {
		logger.log(LogLevel.FLOG, message, t);
	}

}
