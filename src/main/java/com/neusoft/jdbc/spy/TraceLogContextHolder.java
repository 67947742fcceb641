/*
 * Keeps a per-thread map of string-keyed trace context values, from which TraceLogUtil reads
 * loginID, sessionID, clientIP and serverIP.
 */
package com.neusoft.jdbc.spy;

import java.util.HashMap;
import java.util.Map;

public class TraceLogContextHolder {
	private static ThreadLocal<Map<String,Object>> currentThreadLocalMap = new ThreadLocal<Map<String,Object>>() {
		protected synchronized Map<String,Object> initialValue() {
	        return new HashMap<String,Object>();
	    }
	};

	public static Object getCurrentThreadLocal(String key){
		return currentThreadLocalMap.get().get(key);
	}

	public static Object setCurrentThreadLocal(String key, Object value){
		return currentThreadLocalMap.get().put(key, value);
	}
	
	/**
	 * Discards this thread's whole map; the next get or set starts again from an empty map through
	 * initialValue.
	 */
	public static void removeCurrentThreadLocal(){
		currentThreadLocalMap.remove();
	}
}
