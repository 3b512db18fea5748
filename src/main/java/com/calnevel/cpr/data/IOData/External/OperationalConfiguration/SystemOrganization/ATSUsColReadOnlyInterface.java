/*
 * Read-only access to the ATSU list that ATSUsCol holds, exposing only the list getter.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface ATSUsColReadOnlyInterface {
    /**
     * @return atsus
     */
    public ReadOnlyList<ATSUReadOnlyInterface> getATSUs();
}
