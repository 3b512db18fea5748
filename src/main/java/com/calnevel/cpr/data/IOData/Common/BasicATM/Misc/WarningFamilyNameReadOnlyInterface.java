/*
 * Comparable view of a family name, exposing its string and the MAX_FAMILY_NAME constant of 20.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

public	interface						WarningFamilyNameReadOnlyInterface
extends		Comparable<WarningFamilyNameReadOnlyInterface> {

	short MAX_FAMILY_NAME = 20;

	public String getName ();
}
