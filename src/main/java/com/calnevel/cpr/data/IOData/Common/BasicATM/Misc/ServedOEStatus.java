/*
 * Two status values that a served OE entry can carry, read through ServedOE.getStatus.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

public	enum						ServedOEStatus {


	ACKNOWLEDGED,

	SERVED
}
