package com.calnevel.cpr.comw.commontech.readonlycollections;

/**
 * An iterator over a read only collection: it walks the elements and can't remove any.
 *
 * @param <E>
 *            the type of elements returned by this iterator
 */
public interface ReadOnlyIterator<E> {

    /**
     * @return <tt>true</tt> if the iteration has more elements
     */
    boolean hasNext();

    /**
     * @return the next element in the iteration
     * @throws java.util.NoSuchElementException
     *             if the iteration has no more elements
     */
    E next();
}
