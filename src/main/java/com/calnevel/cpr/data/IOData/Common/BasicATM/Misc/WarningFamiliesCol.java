/*
 * Wraps the read-only list of warning families passed to the constructor. The getter returns that
 * same list reference, so the field is null only if null was passed.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public	class		WarningFamiliesCol
implements	WarningFamiliesColReadOnlyInterface {

	

	private ReadOnlyList<WarningFamilyReadOnlyInterface> warningFamilies = null;

	public WarningFamiliesCol (final ReadOnlyList<WarningFamilyReadOnlyInterface> warningFamilies) {

		this.warningFamilies = warningFamilies;
	}

	@Override
	public ReadOnlyList<WarningFamilyReadOnlyInterface> getWarningFamilies () {
		return this.warningFamilies;
	}
}
