/*
 * Stand-in for the component middleware's read-write lock (cdmw.ossupport.ReadWriteLock),
 * which can't be had here: hands on to java.util.concurrent's reentrant read-write lock
 * (readLock() and writeLock(), each with lock() and unlock()).
 */
package cdmw.ossupport;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A read-write lock: many readers or one writer.
 */
public class ReadWriteLock extends ReentrantReadWriteLock {

    /** A lock that is not fair. */
    public ReadWriteLock() {
        super();
    }

    /**
     * @param fair whether the lock is handed to the longest-waiting thread first
     */
    public ReadWriteLock(boolean fair) {
        super(fair);
    }

    private static final long serialVersionUID = 1L;
}
