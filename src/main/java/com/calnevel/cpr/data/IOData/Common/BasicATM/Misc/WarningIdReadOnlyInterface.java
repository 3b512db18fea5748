/*
 * Comparable view of a warning identifier that holds a single int value.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

public	interface						WarningIdReadOnlyInterface
extends		Comparable<WarningIdReadOnlyInterface> {

	

	public int getValue ();
}
