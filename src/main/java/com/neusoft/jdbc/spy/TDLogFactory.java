/*
 * Hands out one shared LogDelegatorImpl, created when the class loads; the private constructor
 * prevents instances.
 */
package com.neusoft.jdbc.spy;

public class TDLogFactory {

	private TDLogFactory() {
	}

	private static final LogDelegator logger = new LogDelegatorImpl();

	public static LogDelegator getLogDelegator() {
		return logger;
	}
}
