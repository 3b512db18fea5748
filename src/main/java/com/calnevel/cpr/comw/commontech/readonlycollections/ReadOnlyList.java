package com.calnevel.cpr.comw.commontech.readonlycollections;

import java.util.Collection;

/**
 * An ordered collection (also known as a <i>sequence</i>).  The
 * user of read only list is guaranteed no modification.  Each element in the list
 * is associated with an integer index.
 * 
 * The <tt>ReadOnlyList</tt> interface provides methods for
 * positional (indexed) access to list elements.  Lists (like Java
 * arrays) are <tt>0</tt>-based.  Note that these operations may execute in
 * time proportional to the index value for some implementations (the
 * <tt>LinkedList</tt> class, for example). Thus, iterating over the elements
 * in a implementing list is typically preferable to indexing
 * through it if the caller does not know the exact implementation.
 * 
 * 
 * @param <E>
 *            the type of elements in this ReadOnlyList
 * 
 */

public interface ReadOnlyList<E> extends ReadOnlyCollection<E> {
    // Query Operations

    /**
     * Returns the number of elements in this read only list.
     *
     * @see ReadOnlyCollection#size() 
     */
    @Override
    int size();

    /**
     * Returns <tt>true</tt> if this read only list contains no elements.
     *
     * @see ReadOnlyCollection#isEmpty() 
     */
    @Override
    boolean isEmpty();

    /**
     * Returns <tt>true</tt> if this read only list contains the specified element.
     * More formally, returns <tt>true</tt> if and only if this read only list
     * contains at least one element <tt>e</tt> such that
     * <tt>(o==null ? e==null : o.equals(e))</tt>.
     *
     * @param o
     *            element whose presence in this read only list is to be tested
     * @return <tt>true</tt> if this read only list contains the specified element
     * @throws ClassCastException
     *             if the type of the specified element
     *             is incompatible with this read only list (optional)
     * 
     * @see ReadOnlyCollection#contains(Object) 
     */
    @Override
    boolean contains(Object o);

    /**
     * Returns an iterator over the elements in this read only list.
     *
     * @see ReadOnlyCollection#readOnlyIterator() 
     */
    @Override
    ReadOnlyIterator<E> readOnlyIterator();

    /**
     * {@inheritDoc}
     */
    @Override
    Object[] toArray();

    /**
     * {@inheritDoc}
     */
    @Override
    <T> T[] toArray(T[] a);

    // Bulk Operations

    /**
     * {@inheritDoc}
     */
    @Override
    boolean containsAll(Collection<?> c);

    // Comparison and hashing

    /**
     * Compares the specified object with this list for equality. 
     * 
     * @see ReadOnlyCollection#equals(Object)
     * 
     */
    @Override
    boolean equals(Object o);

    /**
     * {@inheritDoc}
     * 
     * @see ReadOnlyCollection#hashCode()
     */
    @Override
    int hashCode();

    // Positional Access Operations

    /**
     * Returns the element at the specified position in this read only list.
     * 
     * 
     * @param index
     *            index of the element to return
     * @return the element at the specified position in this list
     * @throws IndexOutOfBoundsException
     *             if the index is out of range
     *             (<tt>index &lt; 0 || index &gt;= size()</tt>)
     */
    E get(int index);

    // Search Operations

    /**
     * Returns the index of the first occurrence of the specified element
     * in this list, or -1 if this list does not contain the element.
     * More formally, returns the lowest index <tt>i</tt> such that
     * <tt>(o==null ? get(i)==null : o.equals(get(i)))</tt>,
     * or -1 if there is no such index.
     *
     * @param o
     *            element to search for
     * @return the index of the first occurrence of the specified element in
     *         this list, or -1 if this list does not contain the element
     * @throws ClassCastException
     *             if the type of the specified element
     *             is incompatible with this list (optional)
     * 
     */
    int indexOf(Object o);

    /**
     * Returns the index of the last occurrence of the specified element
     * in this list, or -1 if this list does not contain the element.
     * More formally, returns the highest index <tt>i</tt> such that
     * <tt>(o==null ? get(i)==null : o.equals(get(i)))</tt>,
     * or -1 if there is no such index.
     *
     * @param o
     *            element to search for
     * @return the index of the last occurrence of the specified element in
     *         this list, or -1 if this list does not contain the element
     * @throws ClassCastException
     *             if the type of the specified element
     *             is incompatible with this list (optional)
     * 
     */
    int lastIndexOf(Object o);

    // List Iterators

    /**
     * Returns a list iterator over the elements in this read only list (in proper
     * sequence).
     *
     * @return a list iterator over the elements in this read only list (in proper
     *         sequence)
     */
    ReadOnlyListIterator<E> readOnlyListIterator();

    /**
     * Returns a list iterator of the elements in this read only list (in proper
     * sequence), starting at the specified position in the read only list.
     * The specified index indicates the first element that would be
     * returned by an initial call to {@link ReadOnlyListIterator#next next}.
     * An initial call to {@link ReadOnlyListIterator#previous previous} would
     * return the element with the specified index minus one.
     *
     * @param index
     *            index of the first element to be returned from the
     *            read only list iterator (by a call to {@link ReadOnlyListIterator#next next})
     * @return a list iterator of the elements in this read only list (in proper
     *         sequence), starting at the specified position in the read only list
     * @throws IndexOutOfBoundsException
     *             if the index is out of range
     *             (<tt>index &lt; 0 || index &gt; size()</tt>)
     */
    ReadOnlyListIterator<E> readOnlyListIterator(int index);
}
