package com.calnevel.cpr.comw.commontech.readonlycollections;

import java.util.Collection;

/**
 * A mutable java.util.ArrayList that its owner can hand out as a {@link ReadOnlyList}.
 *
 * @param <E>
 *            the type of elements in this list
 */
public class ArrayList<E> extends java.util.ArrayList<E> implements ReadOnlyList<E> {

    private static final long serialVersionUID = 1L;

    /**
     * Creates an empty list.
     */
    public ArrayList() {
        super();
    }

    /**
     * Creates an empty list with the given initial capacity.
     *
     * @param initialCapacity
     *            the initial capacity of the list
     */
    public ArrayList(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * Creates a list holding the elements of a collection, in its iteration order.
     *
     * @param c
     *            the collection whose elements are placed in this list
     */
    public ArrayList(Collection<? extends E> c) {
        super(c);
    }

    /**
     * Creates a list holding the elements of a read only collection, in its iteration order.
     *
     * @param c
     *            the read only collection whose elements are placed in this list
     */
    public ArrayList(ReadOnlyCollection<? extends E> c) {
        super(ReadOnlyIterators.elements(c));
    }

    /** {@inheritDoc} */
    public ReadOnlyIterator<E> readOnlyIterator() {
        return ReadOnlyIterators.of(iterator());
    }

    /** {@inheritDoc} */
    public ReadOnlyListIterator<E> readOnlyListIterator() {
        return ReadOnlyIterators.of(listIterator());
    }

    /** {@inheritDoc} */
    public ReadOnlyListIterator<E> readOnlyListIterator(int index) {
        return ReadOnlyIterators.of(listIterator(index));
    }
}
