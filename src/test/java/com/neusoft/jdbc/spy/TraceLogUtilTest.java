/*
 * Checks the trace lines TraceLogUtil writes by capturing records sent to the "TD-Framework"
 * logger. Each test fills this thread's context, calls begin or end, then matches the single
 * record's level and full message, leaving only timestamp and cost free, and checks returned times
 * against clock readings around the call.
 */
package com.neusoft.jdbc.spy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TraceLogUtilTest {
	/**
	 * Timestamp shape: eight digits, a space, then hours, minutes, seconds and three millisecond
	 * digits.
	 */
	private static final String TIME = "\\d{8} \\d{2}:\\d{2}:\\d{2}\\.\\d{3}";

	/**
	 * Kept in a field so the logger and its handler are not collected during a test.
	 */
	private final Logger logger = Logger.getLogger("TD-Framework");
	private final List<LogRecord> records = new ArrayList<LogRecord>();
	/**
	 * Collects each published record in order so a test can count and inspect them.
	 */
	private final Handler handler = new Handler() {
		public void publish(LogRecord record) {
			records.add(record);
		}

		public void flush() {
		}

		public void close() {
		}
	};

	@Before
	public void addHandler() {
		logger.addHandler(handler);
	}

	/**
	 * Detaches the handler and clears context, so the next test starts with no records and no
	 * values.
	 */
	@After
	public void removeHandler() {
		logger.removeHandler(handler);
		TraceLogContextHolder.removeCurrentThreadLocal();
	}

	/**
	 * The one record written, whose message must match the pattern in whole.
	 */
	private Matcher onlyRecord(Level level, String pattern) {
		assertEquals(1, records.size());
		assertEquals(level, records.get(0).getLevel());
		Matcher matcher = Pattern.compile(pattern).matcher(records.get(0).getMessage());
		// Passing the message as the assertion text shows the actual line when it fails to match.
		assertTrue(records.get(0).getMessage(), matcher.matches());
		return matcher;
	}

	@Test
	public void beginWritesContextAndReturnsBeginTime() {
		TraceLogContextHolder.setCurrentThreadLocal("loginID", "alice");
		TraceLogContextHolder.setCurrentThreadLocal("sessionID", "S1");
		TraceLogContextHolder.setCurrentThreadLocal("clientIP", "client-host");
		TraceLogContextHolder.setCurrentThreadLocal("serverIP", "server-host");
		long before = System.currentTimeMillis();
		long begTime = TraceLogUtil.begin(Level.INFO.intValue(), "OrderService", "placeOrder");
		long after = System.currentTimeMillis();
		// Pattern.quote makes the brackets literal; only the timestamp and closing bracket stay
		// regex.
		onlyRecord(Level.INFO, Pattern.quote("[TDTRACE-BEGIN]: [LoginID:alice] [SessionID:S1] [ClientIP:client-host] "
				+ "[ServerIP:server-host] [CLASSNAME:OrderService] [METHODNAME:placeOrder] [BEGINTIME:") + TIME + "\\]");
		// The returned begin time must be a clock reading taken during the call.
		assertTrue(before <= begTime && begTime <= after);
	}

	@Test
	public void endWithBeginTimeWritesCost() {
		TraceLogContextHolder.setCurrentThreadLocal("loginID", "alice");
		// Pretends the call began 250 ms ago, so COST must lie between 250 and after minus
		// begTime.
		long begTime = System.currentTimeMillis() - 250;
		TraceLogUtil.end(Level.WARNING.intValue(), "OrderService", "placeOrder", begTime);
		long after = System.currentTimeMillis();
		// Context keys never set appear as the text null.
		Matcher matcher = onlyRecord(Level.WARNING, Pattern.quote("[TDTRACE-END]: [LoginID:alice] [SessionID:null] "
				+ "[ClientIP:null] [ServerIP:null] [CLASSNAME:OrderService] [METHODNAME:placeOrder] [ENDTIME:")
				+ TIME + "\\] \\[COST:(\\d+)\\] msec");
		long cost = Long.parseLong(matcher.group(1));
		assertTrue(String.valueOf(cost), 250 <= cost && cost <= after - begTime);
	}

	@Test
	public void endWithoutBeginTimeWritesNoCostAndReturnsEndTime() {
		TraceLogContextHolder.setCurrentThreadLocal("sessionID", "S1");
		long before = System.currentTimeMillis();
		// Without a begin time no COST is written, and the end time is returned.
		long endTime = TraceLogUtil.end(Level.INFO.intValue(), "OrderService", "placeOrder");
		long after = System.currentTimeMillis();
		onlyRecord(Level.INFO, Pattern.quote("[TDTRACE-END]: [LoginID:null] [SessionID:S1] [ClientIP:null] "
				+ "[ServerIP:null] [CLASSNAME:OrderService] [METHODNAME:placeOrder] [ENDTIME:") + TIME + "\\]");
		assertTrue(before <= endTime && endTime <= after);
	}
}
