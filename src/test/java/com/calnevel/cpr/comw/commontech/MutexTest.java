/*
 * Mutex is bound to the thread that locks it. Only the owner may unlock, and a second lock by the
 * owner is refused rather than taken again. Unlocking a mutex that is not locked fails, and
 * another thread's lock blocks until the owner unlocks.
 */
package com.calnevel.cpr.comw.commontech;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class MutexTest {

	@Test
	void unlockByAnotherThreadIsRefused() throws Exception {
		Mutex mutex = new Mutex();
		mutex.lock();
		// runAsync calls unlock on a pool thread, and get wraps that thread's SystemException in
		// an ExecutionException.
		ExecutionException e = assertThrows(ExecutionException.class,
				() -> CompletableFuture.runAsync(mutex::unlock).get(10, TimeUnit.SECONDS));
		assertInstanceOf(SystemException.class, e.getCause());
		// The failed unlock left the mutex held, so the owner can still release it.
		mutex.unlock();
		assertThrows(SystemException.class, mutex::unlock);
	}

	@Test
	void secondLockBySameThreadIsRefused() {
		Mutex mutex = new Mutex();
		mutex.lock();
		assertThrows(SystemException.class, mutex::lock);
		mutex.unlock();
	}

	@Test
	void lockWaitsForTheOwnerToUnlock() throws Exception {
		Mutex mutex = new Mutex();
		mutex.lock();
		CountDownLatch locked = new CountDownLatch(1);
		Thread other = new Thread(() -> {
			mutex.lock();
			locked.countDown();
			mutex.unlock();
		});
		other.start();
		// After 100 ms the latch is still closed, which shows that the other thread is blocked in
		// lock.
		assertFalse(locked.await(100, TimeUnit.MILLISECONDS));
		mutex.unlock();
		assertTrue(locked.await(10, TimeUnit.SECONDS));
		// The bounded join keeps a stuck thread from hanging the test.
		other.join(10_000);
	}
}
