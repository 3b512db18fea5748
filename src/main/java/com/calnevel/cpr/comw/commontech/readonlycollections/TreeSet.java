package com.calnevel.cpr.comw.commontech.readonlycollections;

import java.util.Comparator;

/**
 * A mutable java.util.TreeSet that its owner can hand out as a {@link ReadOnlySortedSet}.
 *
 * @param <E>
 *            the type of elements in this set
 */
public class TreeSet<E> extends java.util.TreeSet<E> implements ReadOnlySortedSet<E> {

    private static final long serialVersionUID = 1L;

    /**
     * Creates an empty set sorted by the given comparator.
     *
     * @param comparator
     *            the comparator that sorts this set
     */
    public TreeSet(Comparator<? super E> comparator) {
        super(comparator);
    }

    /** {@inheritDoc} */
    public ReadOnlyIterator<E> readOnlyIterator() {
        return ReadOnlyIterators.of(iterator());
    }

    /** {@inheritDoc} */
    public ReadOnlySortedSet<E> subReadOnlySet(E fromElement, E toElement) {
        return copyOf(subSet(fromElement, toElement));
    }

    /** {@inheritDoc} */
    public ReadOnlySortedSet<E> headReadOnlySet(E toElement) {
        return copyOf(headSet(toElement));
    }

    /** {@inheritDoc} */
    public ReadOnlySortedSet<E> tailReadOnlySet(E fromElement) {
        return copyOf(tailSet(fromElement));
    }

    private TreeSet<E> copyOf(java.util.SortedSet<E> part) {
        TreeSet<E> copy = new TreeSet<E>(comparator());
        copy.addAll(part);
        return copy;
    }
}
