package com.calnevel.cpr.comw.proxy.constvalues;

/**
 * This interface declares a factory that can return the index value of a given item.
 */
public interface SecKeyFactory<tSecKey extends Comparable<tSecKey>, tAO>
{
    /**
     * Extracts the index value from the item and returns it.
     * @param anAO, The source value containing the key to extract.
     * @return the key value.
     */
    public tSecKey getSecKey(tAO anAO);
}
