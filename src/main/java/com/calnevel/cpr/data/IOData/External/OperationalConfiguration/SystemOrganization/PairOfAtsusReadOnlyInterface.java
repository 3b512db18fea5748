/*
 * Read-only view of an ordered pair of ATSUs, made Comparable so pairs sort by atsu1 then atsu2.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

public interface PairOfAtsusReadOnlyInterface extends Comparable<PairOfAtsusReadOnlyInterface> {

    /**
     * @return
     * atsu1
     */
    public ATSUReadOnlyInterface getAtsu1();

    /**
     * @return
     * atsu2
     */
    public ATSUReadOnlyInterface getAtsu2();
}
