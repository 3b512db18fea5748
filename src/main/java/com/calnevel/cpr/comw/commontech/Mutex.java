package com.calnevel.cpr.comw.commontech;

import cdmw.logging.Logger;

/**
 * Non-reentrant mutex owned by the thread that locked it.
 */
public class Mutex {

	private boolean locked = false;
	/**
	 * 0 stands for no owner; it is compared with the thread id in lock and unlock.
	 */
	private long owner=0;
	private static final String COMMONTECH_LOCK = "CommonTech_lock";

	/**
	 * Lock the current mutex
	 */
	public void lock() {

		// If the current thread has been interrupted, raise an exception
		if (Thread.interrupted()) {
			String message = "The Thread was interrupted while waiting for a mutex";

			Logger.CDMW_ERROR(Logger
					.Get_Logger(COMMONTECH_LOCK), message);

			throw new SystemException(message);
		}
		synchronized (this) {
			// If this thread already has the lock throw a temporary error because of a dead lock
			if (true == locked && owner == Thread.currentThread().getId()) {
				String message = "DeadLock detected : the thread has tried to lock a mutex twice";

				Logger.CDMW_ERROR(Logger
						.Get_Logger(COMMONTECH_LOCK),message);

				throw new SystemException(message);
			}
			// try to lock
			try {
				// The wait is in a loop because notifyAll wakes every waiter and only one can take
				// the lock; spurious wakeups are also rechecked.
				while (true == locked) {
					// wait until unlocking by an other thread
					wait();
				}
				locked = true;
				owner = Thread.currentThread().getId();
			} catch (InterruptedException ie) {
				String message = "InterruptedException caught on mutex lock";
				// Passes the wakeup on to other waiters so a notification taken by this
				// interrupted thread is not lost.
				notifyAll();
				Logger.CDMW_ERROR(Logger
						.Get_Logger(COMMONTECH_LOCK),message);

				throw new SystemException(message);
			}
		}
	}

	/**
	 * Unlock the current mutex
	 *
	 */
	public synchronized void unlock() {

		// If this mutex is not locked or its thread does not have the lock
		// Throw a temporary error
		if (false == locked || owner != Thread.currentThread().getId()) {
			// Only the locking thread may unlock, so lock and unlock must run on the same thread.
			String message = "The mutex was not locked or owned by an other Thread";

			Logger.CDMW_ERROR(Logger.Get_Logger("CommonTech"),
					message);

			throw new SystemException(message);
		}
		// Release the mutex
		locked = false;
		owner = 0;
		// send a notification to other waiting threads
		notifyAll();

	}
}
