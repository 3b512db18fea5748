package com.calnevel.cpr.comw.commontech.readonlycollections;

import java.util.Collection;

/**
 * A collection that contains no duplicate elements.  More formally,
 * sets contain no pair of elements <code>e1</code> and <code>e2</code> such that
 * <code>e1.equals(e2)</code>, and at most one null element.  As implied by
 * its name, this read only interface models the mathematical <i>set</i> abstraction.
 *
 * Note: Great care must be exercised if mutable objects are used as read only set
 * elements.  Mutable objects must be used wrapped in a ReadOnly container. The behavior of a set
 * is not specified if the value of an object is changed in a manner that
 * affects equals comparisons while the object is an element in the set.
 *
 * @param <E> the type of elements maintained by this read only set
 *  
 */

public interface ReadOnlySet<E> extends ReadOnlyCollection<E> {
    // Query Operations

    /**
     * Returns the number of elements in this read only set 
     *
     * @return the number of elements in this read only set 
     * @see ReadOnlyCollection#size() 
     */
    @Override
    int size();

    /**
     * Returns <code>true</code> if this read only set contains no elements.
     *
     * @return <code>true</code> if this read only set contains no elements
     * @see ReadOnlyCollection#isEmpty()
     */
    @Override
    boolean isEmpty();

    /**
     * Returns <code>true</code> if this read only set contains the specified element.
     * More formally, returns <code>true</code> if and only if this set
     * contains an element <code>e</code> such that
     * <code>(o==null ? e==null : o.equals(e))</code>.
     *
     * @param o
     *            element whose presence in this set is to be tested
     * @return <code>true</code> if this read only set contains the specified element
     * @throws ClassCastException
     *             if the type of the specified element
     *             is incompatible with this set (optional)
     */
    @Override
    boolean contains(Object o);
    
    /**
     * Returns an <tt>ReadOnlyIterator</tt> over the elements in this set.  The
     * elements are returned in no particular order.
     *
     * @return an <tt>ReadOnlyIterator</tt> over the elements in this set
     * @see ReadOnlyCollection#readOnlyIterator()
     */
    @Override
    ReadOnlyIterator<E> readOnlyIterator();

    /**
     * Returns an array containing all of the elements in this read only set.
     * If the read only set makes any guarantees as to the order of its elements,
     * then the order of its elements must be the same in given returned array.
     *
     * <p>The returned array is safe in that no references to it are
     * maintained by this read only set.
     * The caller is thereby free to modify the returned array. 
     *
     * @return an array containing all the elements in this read only set 
     * @see ReadOnlyCollection#toArray()
     */
    @Override
    Object[] toArray();

    /**
     * Returns an array containing all of the elements in this read only set;
     * the runtime type of the returned array is that of the specified array.
     * If the read only set fits in the specified array, it is returned therein.
     * Otherwise, a new array is allocated with the runtime type of the
     * specified array and the size of the read only set.
     *
     * <p>If this read only set fits in the specified array with room to spare
     * (i.e., the array has more elements than this read only set), the element
     * in the array immediately following the end of the read only set is set to
     * <code>null</code>.  (This is useful in determining the length of this
     * read only set only if the caller knows that this read only set does
     * not contain any <code>null</code> elements.)
     *
     * @param a
     *            the array into which the elements of this read only set are to
     *          be stored, if it is big enough; otherwise, a new array of the
     *          same runtime type is allocated for this purpose.
     * @return an array containing all the elements in this read only set 
     * @throws java.lang.ArrayStoreException
     *             if the runtime type of the specified array is not a supertype
     *             of the runtime type of every element in this read only set 
     * @throws NullPointerException
     *             if the specified array is null
     * @see ReadOnlyCollection#toArray(Object[])
     */
    @Override
    <T> T[] toArray(T[] a);

    // Bulk Operations

    /**
     * Returns <code>true</code> if this read only set contains all of the elements of the
     * specified collection.  If the specified collection is also a read only set 
     * this method returns <code>true</code> if it is a <i>subset</i> of this read only set .
     *
     * @param c
     *            collection to be checked for containment in this read only set 
     * @return <code>true</code> if this read only set contains all of the elements of the
     *         specified collection
     * @throws ClassCastException
     *             if the types of one or more elements in the specified collection 
     *             are incompatible with this read only set  
     *             (optional)
     * @throws NullPointerException
     *             if the specified collection contains one
     *             or more null elements and this read only set does not permit null
     *             elements (optional),
     *             or if the specified collection is null
     * @see ReadOnlyCollection#contains(Object)
     */
    @Override
    boolean containsAll(Collection<?> c);

    // Comparison and hashing

    /**
     * Compares the specified object with this read only set  for equality. 
     * Returns <code>true</code> if the given object is also a set, the two read only sets 
     * have the same size, and every member of the given set is contained in
     * this set.
     *
     * @param o
     *            object to be compared for equality with this read only set  
     * @return <code>true</code> if the specified object is equal to this read only set  
     * @see java.util.Set#equals(Object)
     */
    @Override
    boolean equals(Object o);

    /**
     * @see java.util.Set#hashCode()
     */
    @Override
    int hashCode();

}
