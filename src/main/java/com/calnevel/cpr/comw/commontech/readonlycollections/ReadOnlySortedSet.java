package com.calnevel.cpr.comw.commontech.readonlycollections;

import java.util.Comparator;

/**
 * A {@link ReadOnlySet} that further provides a total ordering on its elements.
 *
 * <p>All elements of a sorted set must implement the <tt>Comparable</tt>
 * interface (or be accepted by the specified comparator).  The
 * ordering absolutely must be <i>consistent with equals</i>.
 *
 * @see java.util.SortedSet
 * @see java.util.TreeSet
 * @param <E>
 *            the type of elements maintained by this read only sorted set
 * 
 */
public interface ReadOnlySortedSet<E> extends ReadOnlySet<E> {

    /**
     * Returns the comparator associated with this read only sorted set, or
     * <tt>null</tt> if it uses the elements natural ordering.
     *
     * @return the comparator associated with this read only sorted set or
     *         <tt>null</tt> if it uses the elements natural ordering
     * @see java.util.SortedSet#comparator()
     */
    Comparator<? super E> comparator();

    /**
     * @param fromElement
     *            low endpoint (inclusive) of the subReadOnlySet 
     * @param toElement
     *            high endpoint (exclusive) of the subReadOnlySet 
     * @return a view of the portion of this read only sorted set  whose elements range from
     *         <tt>fromElement</tt>, inclusive, to <tt>toElement</tt>, exclusive.
     *
     * @throws ClassCastException
     *             if <tt>fromElement</tt> or <tt>toElement</tt> cannot
     *             be compared to one another using this read only sorted
     *             set
     * @throws NullPointerException
     *             if <tt>fromElement</tt> or
     *             <tt>toElement</tt> is null and this read only sorted set  does not
     *             permit null elements
     * @throws IllegalArgumentException
     *             if <tt>fromElement</tt> is greater than
     *             <tt>toElement</tt>
     * @see java.util.SortedSet#subSet(Object, Object) 
     */
    ReadOnlySortedSet<E> subReadOnlySet(E fromElement, E toElement);

    /**
     * Returns a read only view of the portion of this read only sorted set
     * whose elements are strictly less than <tt>toElement</tt>.
     * Elements in the returned read only sorted set  will range strictly
     * below <tt>toElement</tt>, excluding <tt>toElement</tt>.
     *
     * @param toElement
     *            high endpoint (exclusive) of the headReadOnlySet 
     * @return a read only view of the portion of this read only sorted set  whose elements are
     *         strictly less than <tt>toElement</tt>
     *
     * @throws ClassCastException
     *             if <tt>toElement</tt> is not compatible with this
     *             read only sorted set's comparator (or, if the read only set
     *             uses natural ordering, if <tt>toElement</tt> does not
     *             implement {@link Comparable})
     * @throws NullPointerException
     *             if <tt>toElement</tt> is null and this read only sorted set 
     *             does not permit null elements
     * @see java.util.SortedSet#headSet(Object)
     */
    ReadOnlySortedSet<E> headReadOnlySet(E toElement);

    /**
     * Returns a read only view of the portion of this read only sorted set
     * whose elements are greater than or equal to <tt>fromElement</tt>.
     * Elements in the returned read only sorted set  will range greater than 
     * or equal to <tt>fromElement</tt>, 
     * including <tt>fromElement</tt>.
     *
     * @param fromElement
     *            low endpoint (inclusive) of the tailReadOnlySet 
     * @return a read only view of the portion of this read only set whose
     *         elements are greater than or equals to <tt>fromElement</tt>
     *
     * @throws ClassCastException
     *             if <tt>fromElement</tt> is not compatible with this
     *             read only sorted set's comparator (or, if the read only set
     *             uses natural ordering, if <tt>fromElement</tt> does not
     *             implement {@link Comparable})
     * @throws NullPointerException
     *             if <tt>fromElement</tt> is null and this read only sorted set 
     *             does not permit null elements
     * @see java.util.SortedSet#tailSet(Object)
     */
    ReadOnlySortedSet<E> tailReadOnlySet(E fromElement);

    /**
     * Returns the first (lowest) element in this read only set.  
     *
     * @return the first (lowest) element currently in this read only set  
     *
     * @throws java.util.NoSuchElementException
     *             if this read only sorted set is empty
     * @see java.util.SortedSet#first()
     */
    E first();

    /**
     * Returns the last (highest) element in this read only set.  
     *
     * @return the last (highest) element currently in this read only sorted 
     *         set
     *
     * @throws java.util.NoSuchElementException
     *             if this read only sorted set is empty
     * @see java.util.SortedSet#last()
     */
    E last();

}
