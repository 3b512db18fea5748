/*
 * A Comparable string id, with a MAX_LENGTH of 12.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic;

public interface LocalUIDReadOnlyInterface extends Comparable<LocalUIDReadOnlyInterface>
{
    public final static short MAX_LENGTH = 12;

    public String getValue();

}
