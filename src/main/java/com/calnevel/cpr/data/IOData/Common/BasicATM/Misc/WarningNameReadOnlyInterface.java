/*
 * Comparable view of a warning name, with MAX_NAME_LENGTH set to 20.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

public	interface						WarningNameReadOnlyInterface
extends		Comparable<WarningNameReadOnlyInterface> {

	short MAX_NAME_LENGTH = 20;

	public String getDesignator ();
}
