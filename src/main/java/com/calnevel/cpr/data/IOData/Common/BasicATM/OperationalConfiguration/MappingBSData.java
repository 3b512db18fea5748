/*
 * Record that ties an ATSU name and a mapping partition to two modification flags and a list of
 * resp names. All of these are set once in the constructor and only read afterwards.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class MappingBSData implements MappingBSDataReadOnlyInterface {

    private final ATSUNameReadOnlyInterface aTSU;
    private final MappingPartitionNameReadOnlyInterface qArea;
    private final boolean isMappingModified;
    private final boolean isEXELPModified;

    /**
     * Unlike the other fields this one is not final. The null initializer runs before the
     * constructor body, which then replaces it with the passed list, which may itself be null.
     */
    private ReadOnlyList<RespNameReadOnlyInterface> resps = null;

    public MappingBSData(ATSUNameReadOnlyInterface aTSU, MappingPartitionNameReadOnlyInterface qArea,
            boolean isMappingModified, boolean isEXELPModified, ReadOnlyList<RespNameReadOnlyInterface> resps) {

        this.aTSU = aTSU;
        this.qArea = qArea;
        this.isMappingModified = isMappingModified;
        this.isEXELPModified = isEXELPModified;
        this.resps = resps;
    }

    public ATSUNameReadOnlyInterface getATSU() {
        return aTSU;
    }

    public MappingPartitionNameReadOnlyInterface getQArea() {
        return qArea;
    }

    public boolean isIsMappingModified() {
        return isMappingModified;
    }

    public boolean isIsEXELPModified() {
        return isEXELPModified;
    }

    public ReadOnlyList<RespNameReadOnlyInterface> getResps() {
        return resps;
    }
}
