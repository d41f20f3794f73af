package com.dradavo.core.log;

/**
 * Category logging over log4j. Each category has a message-only and a message-with-throwable form,
 * and FsLogger maps each category to a LogLevel level.
 */
public interface IRunLog {

	/**
	 * 内核日志
	 * 
	 * @param message
	 */
	public void core(Object message);

	public void core(Object message, Throwable t);

	/**
	 * 数据库的日志
	 * 
	 * @param message
	 */
	public void data(Object message);

	public void data(Object message, Throwable t);

	/**
	 * 对接相关的日志
	 * 
	 * @param message
	 */
	public void joint(Object message);

	public void joint(Object message, Throwable t);

	/**
	 * 安全认证相关的日志
	 * 
	 * @param message
	 */
	public void safe(Object message);

	public void safe(Object message, Throwable t);

	/**
	 * 流程相关
	 * 
	 * @param message
	 */
	public void bpm(Object message);

	public void bpm(Object message, Throwable t);

	/**
	 * 表单相关
	 * 
	 * @param message
	 */
	public void form(Object message);

	public void form(Object message, Throwable t);

	/**
	 * 调用方法日志
	 * 
	 * @param message
	 */
	public void flog(Object message);

	public void flog(Object message, Throwable t);

}
