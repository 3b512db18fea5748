package com.calnevel.cpr.comw.proxy.common;

/**
 *
 * Common interface for all objects which represent data with a unique key.
 * The key template type parameter is the type.
 */

public interface DataWithKey<tKey extends Comparable<tKey>>
{
	/**
	 * Pure virtual method used to access the unique key of the data object
	 */
	public tKey getKey();
}
