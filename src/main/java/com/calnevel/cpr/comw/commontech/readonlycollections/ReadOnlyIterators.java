package com.calnevel.cpr.comw.commontech.readonlycollections;

import java.util.Iterator;
import java.util.ListIterator;

/**
 * Read only views of the java.util iterators, for the mutable collections of this package.
 */
final class ReadOnlyIterators {

    private ReadOnlyIterators() {
    }

    /**
     * @param iterator a java.util iterator
     * @return a read only iterator walking the same elements
     */
    static <E> ReadOnlyIterator<E> of(final Iterator<E> iterator) {
        return new ReadOnlyIterator<E>() {
            public boolean hasNext() {
                return iterator.hasNext();
            }

            public E next() {
                return iterator.next();
            }
        };
    }

    /**
     * @param iterator a java.util list iterator
     * @return a read only list iterator walking the same elements
     */
    static <E> ReadOnlyListIterator<E> of(final ListIterator<E> iterator) {
        return new ReadOnlyListIterator<E>() {
            public boolean hasNext() {
                return iterator.hasNext();
            }

            public E next() {
                return iterator.next();
            }

            public boolean hasPrevious() {
                return iterator.hasPrevious();
            }

            public E previous() {
                return iterator.previous();
            }

            public int nextIndex() {
                return iterator.nextIndex();
            }

            public int previousIndex() {
                return iterator.previousIndex();
            }
        };
    }

    /**
     * @param collection a read only collection
     * @return its elements, in iteration order
     */
    static <E> java.util.List<E> elements(ReadOnlyCollection<? extends E> collection) {
        java.util.List<E> elements = new java.util.ArrayList<E>(collection.size());
        for (ReadOnlyIterator<? extends E> it = collection.readOnlyIterator(); it.hasNext();) {
            elements.add(it.next());
        }
        return elements;
    }
}
