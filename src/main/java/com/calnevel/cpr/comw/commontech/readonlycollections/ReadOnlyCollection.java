package com.calnevel.cpr.comw.commontech.readonlycollections;

import java.util.Collection;

/**
 * The root interface of the collection hierarchy which guarantee
 * no modification of the collection.
 *
 * @param <E>
 *            the type of elements in this read only collection
 * 
 */
public interface ReadOnlyCollection<E> {

    // Query Operations

    /**
     * Returns the number of elements in this read only collection. If
     * this collection contains more than
     * {@code Integer.MAX_VALUE} elements, returns
     * {@code Integer.MAX_VALUE}.
     *
     * @return the number of elements in this collection
     */
    int size();

    /**
     * Returns {@code true} if this read only collection contains no elements.
     *
     * @return {@code true} if this collection contains no elements
     */
    boolean isEmpty();

    /**
     * Returns {@code true} if this read only collection contains the specified
     * element. More formally, returns {@code true} if and only if this
     * collection contains at least one element {@code e} such that
     * {@code (o==null ? e==null : o.equals(e))}.
     *
     * @param o
     *            element whose presence in this collection is to be tested
     * 
     * @return {@code true} if this collection contains the specified element
     * 
     */
    boolean contains(Object o);

    /**
     * Returns an iterator over the elements in this read only collection.
     *
     * @return an {@code ReadOnlyIterator} over the elements in this collection
     */
    ReadOnlyIterator<E> readOnlyIterator();

    /**
     * Returns an array containing all of the elements in this collection.
     * If this read only collection makes any guarantees as to what order its elements
     * are returned by its iterator, this method must return the
     * elements in the same order.
     *
     * <p>The returned array will be "safe" in that no references to it are
     * maintained by this collection.  (In other words, this method must
     * allocate a new array even if this collection is backed by an array).
     * The caller is thus free to modify the returned array.
     *
     * @return an array containing all of the elements in this collection
     */
    Object[] toArray();

    /**
     * Returns an array containing all of the elements in this collection;
     * the runtime type of the returned array is that of the specified array.
     * If the collection fits in the specified array, it is returned therein.
     * Otherwise, a new array is allocated with the runtime type of the
     * specified array and the size of this collection.
     *
     * <p>If this collection fits in the specified array with room to spare
     * (i.e., the array has more elements than this collection), the element
     * in the array immediately following the end of the collection is set to
     * {@code null}.  (This is useful in determining the length of this
     * collection <i>only</i> if the caller knows that this collection does
     * not contain any {@code null} elements.)
     *
     * <p>If this read only collection makes any guarantees as to what order its elements
     * are returned by its iterator, this method must return the elements
     * in the same order.
     *
     * @param a
     *            the array into which the elements of this collection are to be
     *            stored, if it is big enough; otherwise, a new array of the same
     *            runtime type is allocated for this purpose.
     *
     * @return an array containing all of the elements in this collection
     * 
     * @exception java.lang.ArrayStoreException
     *                if the runtime type of the specified array is not a supertype
     *                of the runtime type of every element in this collection
     * 
     */
    <T> T[] toArray(T[] a);

    // Bulk Operations

    /**
     * Returns {@code true} if this read only collection contains all of the elements of the
     * specified collection.
     *
     * @param c
     *            collection to be checked for containment in this collection
     * @return {@code true} if this collection contains all of the elements in the
     *         specified collection
     * @throws ClassCastException
     *             if the types of one or more elements in the
     *             specified collection are incompatible with this
     *             collection (optional).
     * 
     * @see #contains(Object)
     * 
     */
    boolean containsAll(Collection<?> c);

    // Comparison and hashing

    /**
     * Compares the specified object with this read only collection for equality. <p>
     * 
     * Note that it is not possible for this read only collection to satisfy the equals
     * contract with arbitrary implementations of the collections
     * hierarchy. That is why for all the child interfaces
     * the equals(Object o) is
     * required to satisfy the equals contract with the corresponding
     * other collection interfaces.
     * 
     * @throws ClassCastException
     *             if the specified collection can't be compared to this
     *             collection.
     * 
     * @see ReadOnlySet#equals(Object)
     * @see ReadOnlyList#equals(Object)
     */
    @Override
    boolean equals(Object o);

    /**
     * Returns the hash code value for this read only collection.
     * <p>
     * 
     * Note, that it is not possible for this read only collection to satisfy the
     * corresponding Object hashCode contract. However this should not
     * matter as the read only collections are supposed to be used for
     * immutable collections. Placing collections to hash based
     * containers like {@link java.util.HashSet HashSet} or
     * {@link java.util.HashMap HashMap} is not advised or should be
     * considered as acceptance of the above statement.
     * 
     * @return the hash code value for this read only collection
     * 
     * @see ReadOnlySet#hashCode()
     * @see ReadOnlyList#hashCode()
     */
    @Override
    int hashCode();

}
