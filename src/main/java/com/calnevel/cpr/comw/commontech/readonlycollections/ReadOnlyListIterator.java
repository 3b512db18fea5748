package com.calnevel.cpr.comw.commontech.readonlycollections;

/**
 * An iterator over a read only list, in both directions; it can't change the list.
 *
 * @param <E>
 *            the type of elements returned by this iterator
 */
public interface ReadOnlyListIterator<E> extends ReadOnlyIterator<E> {

    /**
     * @return <tt>true</tt> if the iteration has an element before the cursor
     */
    boolean hasPrevious();

    /**
     * @return the previous element in the list
     * @throws java.util.NoSuchElementException
     *             if the iteration has no previous element
     */
    E previous();

    /**
     * @return the index of the element a call to next would return
     */
    int nextIndex();

    /**
     * @return the index of the element a call to previous would return
     */
    int previousIndex();
}
