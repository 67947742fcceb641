package com.neusoft.jdbc.spy;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Hands each message on to java.util.logging, to the logger named after the module.
 */
public class LogDelegatorImpl implements LogDelegator {

	/**
	 * logLevel is taken as the int value of a java.util.logging.Level, e.g. 800 for INFO.
	 */
	public void writeLogs(String moduleName, int logLevel, String message) {
		// Level.parse reads the number as text, e.g. "800" gives INFO; unknown values make a
		// custom Level.
		Logger.getLogger(moduleName).log(Level.parse(String.valueOf(logLevel)), message);
	}
}
