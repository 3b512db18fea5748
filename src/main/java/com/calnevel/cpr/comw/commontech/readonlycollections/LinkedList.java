package com.calnevel.cpr.comw.commontech.readonlycollections;

import java.util.Collection;

/**
 * A mutable java.util.LinkedList that its owner can hand out as a {@link ReadOnlyList}.
 *
 * @param <E>
 *            the type of elements in this list
 */
public class LinkedList<E> extends java.util.LinkedList<E> implements ReadOnlyList<E> {

    private static final long serialVersionUID = 1L;

    /**
     * Creates an empty list.
     */
    public LinkedList() {
        super();
    }

    /**
     * Creates a list holding the elements of a collection, in its iteration order.
     *
     * @param c
     *            the collection whose elements are placed in this list
     */
    public LinkedList(Collection<? extends E> c) {
        super(c);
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
