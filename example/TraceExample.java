import java.util.logging.Level;

import com.neusoft.jdbc.spy.TraceLogContextHolder;
import com.neusoft.jdbc.spy.TraceLogUtil;

/**
 * Traces one made-up call end to end; the lines go to stderr through java.util.logging.
 */
public class TraceExample {

	public static void main(String[] args) throws InterruptedException {
		// Set the context on this thread before begin so its line carries these values.
		TraceLogContextHolder.setCurrentThreadLocal("loginID", "alice");
		TraceLogContextHolder.setCurrentThreadLocal("sessionID", "S-1001");
		long begTime = TraceLogUtil.begin(Level.INFO.intValue(), "OrderService", "placeOrder");
		Thread.sleep(50);
		TraceLogUtil.end(Level.INFO.intValue(), "OrderService", "placeOrder", begTime);
		// Without a begin time, no cost is written.
		TraceLogUtil.end(Level.WARNING.intValue(), "OrderService", "placeOrder");
	}
}
