/*
 * Read-only view of mapping data: the ATSU name, the partition, two modification flags and the
 * resp names, with MAX_RESP declared as a cap for that list.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface MappingBSDataReadOnlyInterface {

    short MAX_RESP = 480;

    ATSUNameReadOnlyInterface getATSU();

    MappingPartitionNameReadOnlyInterface getQArea();

    boolean isIsMappingModified();

    boolean isIsEXELPModified();

    ReadOnlyList<RespNameReadOnlyInterface> getResps();

}
