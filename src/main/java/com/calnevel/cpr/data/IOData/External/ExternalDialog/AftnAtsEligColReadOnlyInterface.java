package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Read-only view of the per-addressee eligibility list.
 */
public interface AftnAtsEligColReadOnlyInterface {
	ReadOnlyList<AftnAtsEligReadOnlyInterface> getAftnAtsEligList();
}
