/*
 * Checks that TraceLogContextHolder keeps values per thread: a set returns the value it replaces,
 * another thread reads none, and removal clears them.
 */
package com.neusoft.jdbc.spy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;

public class TraceLogContextHolderTest {

	/**
	 * Clears the context after each test so values don't carry into later tests on this thread.
	 */
	@After
	public void clear() {
		TraceLogContextHolder.removeCurrentThreadLocal();
	}

	@Test
	public void valuesBelongToOneThreadUntilRemoved() throws InterruptedException {
		assertNull(TraceLogContextHolder.setCurrentThreadLocal("loginID", "alice"));
		assertEquals("alice", TraceLogContextHolder.setCurrentThreadLocal("loginID", "bob"));

		// The placeholder "unset" lets assertNull prove the other thread's read really ran and
		// found nothing.
		final Object[] seenElsewhere = { "unset" };
		Thread other = new Thread() {
			public void run() {
				seenElsewhere[0] = TraceLogContextHolder.getCurrentThreadLocal("loginID");
			}
		};
		other.start();
		other.join();
		assertNull(seenElsewhere[0]);
		assertEquals("bob", TraceLogContextHolder.getCurrentThreadLocal("loginID"));

		TraceLogContextHolder.removeCurrentThreadLocal();
		assertNull(TraceLogContextHolder.getCurrentThreadLocal("loginID"));
	}
}
