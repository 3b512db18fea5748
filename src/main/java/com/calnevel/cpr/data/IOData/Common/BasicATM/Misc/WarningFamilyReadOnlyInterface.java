/*
 * Comparable, read-only family view keyed by family name through DataWithKey; WarningFamily
 * implements getKey by returning the family id.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public	interface						WarningFamilyReadOnlyInterface
extends		Comparable<WarningFamilyReadOnlyInterface>, DataWithKey<WarningFamilyNameReadOnlyInterface> {

	short MAX_WARNING_IN_FAMILY = 16;

	public WarningFamilyNameReadOnlyInterface getFamilyId ();

	public boolean isDisableFlag ();
}
