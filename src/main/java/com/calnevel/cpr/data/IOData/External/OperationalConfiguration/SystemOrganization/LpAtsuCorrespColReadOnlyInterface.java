/*
 * Read-only access to the list of LP-to-ATSU correspondences held by LpAtsuCorrespCol.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface LpAtsuCorrespColReadOnlyInterface {

    ReadOnlyList<LpAtsuCorrespReadOnlyInterface> getLPAtsuCorrespList();
}
