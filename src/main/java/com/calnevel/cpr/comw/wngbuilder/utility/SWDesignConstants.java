/*
 * Holds the null sentinel and the 670-entry cap on OE arrays.
 */
package com.calnevel.cpr.comw.wngbuilder.utility;

//defines some constants
public class SWDesignConstants {
	public static final Object NULL_OBJECT = null;
	public static final int MAX_OE = 670;
}
