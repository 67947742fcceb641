/*
 * Writes begin and end trace lines to the shared log delegator under module "TD-Framework". Each
 * line is tagged with the calling thread's context values, the class and method names, and a
 * formatted timestamp. Callers pair begin with one of the end overloads. Passing begin's return
 * value to the four-argument end adds the elapsed milliseconds to the end line. Context keys never
 * set for the thread print as "null".
 */
package com.neusoft.jdbc.spy;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TraceLogUtil {
	private static final LogDelegator log = TDLogFactory.getLogDelegator();
	/**
	 * Shared formatter; only formatNow uses it, under the class lock.
	 */
	private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss.SSS");

	// SimpleDateFormat is not thread-safe, so access to the shared instance is serialized
	private static synchronized String formatNow() {
		return simpleDateFormat.format(new Date());
	}

	/**
	 * @param businessClassName 业务名
	 * @return begTime
	 */
	public static long begin(int logLevel, String businessClassName, String methodName){
		// Start time in epoch milliseconds, read before the message is built and written, so a
		// cost reported by the timed end includes this logging work.
		long begTime = Calendar.getInstance().getTimeInMillis();
		StringBuilder sbu = new StringBuilder();
		sbu.append("[TDTRACE-BEGIN]: ");
		// StringBuilder.append(Object) writes "null" when this key was never set for the current
		// thread.
		sbu.append("[").append("LoginID:").append(TraceLogContextHolder.getCurrentThreadLocal("loginID")).append("] ");
		sbu.append("[").append("SessionID:").append(TraceLogContextHolder.getCurrentThreadLocal("sessionID")).append("] ");
		sbu.append("[").append("ClientIP:").append(TraceLogContextHolder.getCurrentThreadLocal("clientIP")).append("] ");
		sbu.append("[").append("ServerIP:").append(TraceLogContextHolder.getCurrentThreadLocal("serverIP")).append("] ");
		sbu.append("[").append("CLASSNAME:").append(businessClassName).append("] ");
		sbu.append("[").append("METHODNAME:").append(methodName).append("] ");
		sbu.append("[").append("BEGINTIME:").append(formatNow()).append("]");
		String moduleName = "TD-Framework";
        log.writeLogs(moduleName, logLevel, sbu.toString());
        return begTime;
	}
	/**
	 * @param businessClassName 业务名
	 * @return endTime
	 */
	public static long end(int logLevel, String businessClassName, String methodName){
		// Returned as-is; no method here uses this value to compute a cost.
		long endTime = Calendar.getInstance().getTimeInMillis();
		StringBuilder sbu = new StringBuilder();
		sbu.append("[TDTRACE-END]: ");
		sbu.append("[").append("LoginID:").append(TraceLogContextHolder.getCurrentThreadLocal("loginID")).append("] ");
		sbu.append("[").append("SessionID:").append(TraceLogContextHolder.getCurrentThreadLocal("sessionID")).append("] ");
		sbu.append("[").append("ClientIP:").append(TraceLogContextHolder.getCurrentThreadLocal("clientIP")).append("] ");
		sbu.append("[").append("ServerIP:").append(TraceLogContextHolder.getCurrentThreadLocal("serverIP")).append("] ");
		sbu.append("[").append("CLASSNAME:").append(businessClassName).append("] ");
		sbu.append("[").append("METHODNAME:").append(methodName).append("] ");
		sbu.append("[").append("ENDTIME:").append(formatNow()).append("]");
		String moduleName = "TD-Framework";
        log.writeLogs(moduleName, logLevel, sbu.toString());
        return endTime;
	}
	/**
	 * @param businessClassName 业务名
	 */
	public static void end(int logLevel, String businessClassName, String methodName,long begTime){
		long endTime = Calendar.getInstance().getTimeInMillis();
		// Elapsed milliseconds: begin returning 1000 and this end reading 1250 logs [COST:250]
		// msec. Nothing rejects a begTime later than now, which yields a negative cost.
		long execTime = endTime - begTime ;
		
		StringBuilder sbu = new StringBuilder();
		sbu.append("[TDTRACE-END]: ");
		sbu.append("[").append("LoginID:").append(TraceLogContextHolder.getCurrentThreadLocal("loginID")).append("] ");
		sbu.append("[").append("SessionID:").append(TraceLogContextHolder.getCurrentThreadLocal("sessionID")).append("] ");
		sbu.append("[").append("ClientIP:").append(TraceLogContextHolder.getCurrentThreadLocal("clientIP")).append("] ");
		sbu.append("[").append("ServerIP:").append(TraceLogContextHolder.getCurrentThreadLocal("serverIP")).append("] ");
		sbu.append("[").append("CLASSNAME:").append(businessClassName).append("] ");
		sbu.append("[").append("METHODNAME:").append(methodName).append("] ");
		// Unlike the three-argument end, this bracket is followed by a space because the COST
		// field and the msec suffix come after it.
		sbu.append("[").append("ENDTIME:").append(formatNow()).append("] ");
		sbu.append("[").append("COST:").append(execTime).append("] ");
		sbu.append("msec");
		String moduleName = "TD-Framework";
        log.writeLogs(moduleName, logLevel, sbu.toString());
	}
}
