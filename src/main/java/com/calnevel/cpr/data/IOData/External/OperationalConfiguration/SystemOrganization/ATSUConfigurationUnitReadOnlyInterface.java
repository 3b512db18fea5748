/*
 * Read-only view of an ATSU configuration unit: the inherited responsibility and OE lists plus the
 * qualification-area partitions.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface ATSUConfigurationUnitReadOnlyInterface extends ConfigurationUnitReadOnlyInterface {

    /**
     * @return
     * partitions
     */
    ReadOnlyList<QualificationAreaReadOnlyInterface> getPartitions();
}
