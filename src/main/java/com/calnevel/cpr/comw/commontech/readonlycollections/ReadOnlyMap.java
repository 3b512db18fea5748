package com.calnevel.cpr.comw.commontech.readonlycollections;

/**
 * An object that maps keys to values.  A map cannot contain duplicate
 * keys; each key can map to at most one value.
 *
 * @param <K>
 *            the type of keys maintained by this map
 * @param <V>
 *            the type of mapped values
 * 
 */

public interface ReadOnlyMap<K, V> {
    
    // Query Operations

    /**
     * Returns the number of key-value mappings in this map.
     *
     * @return the number of key-value mappings in this map
     */
	int size();

    /**
     * Returns <tt>true</tt> if this map contains no key-value mappings.
     *
     * @return <tt>true</tt> if this map contains no key-value mappings
     */
    boolean isEmpty();

    /**
     * Returns <tt>true</tt> if this map contains a mapping for the specified
     * key.  More formally, returns <tt>true</tt> if and only if
     * this map contains a mapping for a key <tt>k</tt> such that
     * <tt>(key==null ? k==null : key.equals(k))</tt>.  (There can be
     * at most one such mapping.)
     *
     * @param key
     *            key whose presence in this map is to be tested
     * @return <tt>true</tt> if this map contains a mapping for the specified
     *         key
     * @throws ClassCastException
     *             if the key is of an inappropriate type for
     *             this map (optional)
     * 
     */
    boolean containsKey(Object key);

    /**
     * Returns <tt>true</tt> if this map maps one or more keys to the
     * specified value.  More formally, returns <tt>true</tt> if and only if
     * this map contains at least one mapping to a value <tt>v</tt> such that
     * <tt>(value==null ? v==null : value.equals(v))</tt>.  This operation
     * will probably require time linear in the map size for most
     * implementations of the <tt>ReadOnlyMap</tt> interface.
     *
     * @param value
     *            value whose presence in this map is to be tested
     * @return <tt>true</tt> if this map maps one or more keys to the
     *         specified value
     * @throws ClassCastException
     *             if the value is of an inappropriate type for
     *             this map (optional)
     * 
     */
    boolean containsValue(Object value);

    /**
     * Returns the value to which the specified key is mapped,
     * or {@code null} if this map contains no mapping for the key.
     *
     * <p>More formally, if this map contains a mapping from a key
     * {@code k} to a value {@code v} such that {@code (key==null ? k==null :
     * key.equals(k))}, then this method returns {@code v}; otherwise
     * it returns {@code null}.  (There can be at most one such mapping.)
     *
     * <p>If this map permits null values, then a return value of
     * {@code null} does not <i>necessarily</i> indicate that the map
     * contains no mapping for the key; it's also possible that the map
     * explicitly maps the key to {@code null}.  The
     * {@link #containsKey containsKey} operation may be used to
     * distinguish these two cases.
     */
    V get(Object key);

    // Views

    /**
     * Returns a read only set view of the keys contained in this map.
     *
     * @return a read only set view of the keys contained in this map
     */
    ReadOnlySet<K> keyReadOnlySet();

    /**
     * Returns a Read Only collection view of the values contained in this map.
     *
     * @return a Read Only collection view of the values contained in this map
     */
    ReadOnlyCollection<V> readOnlyValues();

    /**
     * Returns a read only set view of the mappings contained in this map.
     *
     * @return a read only set view of the mappings contained in this map
     */
    ReadOnlySet<ReadOnlyEntry<K, V>> entryReadOnlySet();
      

    /**
     * A Read only map entry (key-value pair).  The <tt>ReadOnlyEntry</tt>
     * methods cannot modify its Read only map entry.
     */
    interface ReadOnlyEntry<K, V> {
		
        /**
         * Returns the key corresponding to this entry.
         *
         * @return the key corresponding to this entry
         */
        K getKey();

        /**
         * Returns the value corresponding to this entry.
         *
         * @return the value corresponding to this entry
         */
        V getValue();

        // Comparison and hashing

        /**
         * Compares the specified object with this entry for equality.
         * Returns {@code true} if the given object is also a map entry and
         * the two entries represent the same mapping.  More formally, two entries
         * {@code e1} and {@code e2} represent the same mapping if
         *
         * <pre>
         *     (e1.getKey()==null ?
         *      e2.getKey()==null : e1.getKey().equals(e2.getKey()))  &&
         *     (e1.getValue()==null ?
         *      e2.getValue()==null : e1.getValue().equals(e2.getValue()))
         * </pre>
         *
         * This ensures that the {@code equals} method works properly across
         * different implementations of this interface. The equality contract is the
         * same as in the {@link java.util.Map.Entry#equals Map.Entry} interface.
         *
         * @param o object to be compared for equality with this Read only map entry
         * @return {@code true} if the specified object is equal to this Read only map entry
         * @see Object#hashCode()
         * @see java.util.Map.Entry#equals(Object)  
         */ 
        @Override
        boolean equals(Object o);

        /**
         * Returns the hash code value for this Read only map entry.  The Read only map entry's
         * hash code is defined as:
         *
         * <pre>
         *     (e.getKey()==null   ? 0 : e.getKey().hashCode()) ^
         *     (e.getValue()==null ? 0 : e.getValue().hashCode())
         * </pre>
         *
         * This ensures that {@code e1.equals(e2)} implies that
         * {@code e1.hashCode()==e2.hashCode()} for all Read only map entries {@code e1} and {@code e2},
         * as required by the Object.hashCode() contract. The hash code contract is the
         * same as that specified in the {@link java.util.Map.Entry#hashCode Map.Entry} interface.
         *
         * @return the hash code value for this Read only map entry
         * @see Object#hashCode()
         * @see java.util.Map.Entry#equals(Object)
         */ 
        @Override
        int hashCode();
    }
    
    /**
     * Compares the specified object with this map for equality.
     * Returns {@code true} if the given object is also a map and the
     * two maps represent the same mappings.  More formally, two Read only maps
     * {@code m1} and {@code m2} represent the same mappings if
     * {@code m1.entryReadOnlySet().equals(m2.entryReadOnlySet())}.  This ensures that the
     * {@code equals} method works properly across different implementations
     * of the {@code ReadOnlyMap} interface.
     *
     * @param o object to be compared for equality with this map
     * @return {@code true} if the specified object is equal to this Read only map
     * @see Object#hashCode()
     * @see java.util.Map#equals(Object)
     * @see ReadOnlyMap.ReadOnlyEntry#equals(Object)
     */ 
    @Override
    boolean equals(Object o);

    /**
     * Returns the hash code value for this map.  The hash code of a map is
     * defined to be the sum of the hash codes of each entry in the map's
     * {@code entryReadOnlySet()} view.  This ensures that {@code t1.equals(t2)} implies
     * that {@code t1.hashCode()==t2.hashCode()} for any two Read only maps.
     *
     * @return the hash code value for this map
     * @see Object#equals(Object)
     * @see java.util.Map#equals(Object)
     * @see ReadOnlyMap.ReadOnlyEntry#hashCode 
     */
    @Override
    int hashCode();
}
