/*
 * Read-only view exposing the warning families as a ReadOnlyList.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public	interface						WarningFamiliesColReadOnlyInterface {

	

	public ReadOnlyList<WarningFamilyReadOnlyInterface> getWarningFamilies ();
}
