package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * The non correlation error kind
 */
public enum ErrorKind {
	/**
	 * No error
	 */
	OK,

	/**
	 * Fatal error message
	 */
	NOK,

	/**
	 * A third outcome besides OK and NOK; any switch on ErrorKind must handle it too.
	 */
	OK_BUT;
}
