package com.neusoft.jdbc.spy;

/**
 * Where the package's log lines go; TDLogFactory hands out the one shared instance.
 */
public interface LogDelegator {

	/**
	 * Writes the message for the module at logLevel, the intValue of a java.util.logging.Level.
	 */
	void writeLogs(String moduleName, int logLevel, String message);
}
