/*
 * Five priority levels declared from NORMAL to CRITICAL, so ordinal and compareTo follow that
 * order.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

public	enum						WarningPriority {


	NORMAL,

	WARNING,

	MINOR,

	MAJOR,

	CRITICAL
}
