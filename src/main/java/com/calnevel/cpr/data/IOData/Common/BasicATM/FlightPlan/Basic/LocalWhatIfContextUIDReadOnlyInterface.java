/*
 * Comparable read-only access to an int what-if context id.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic;

public interface LocalWhatIfContextUIDReadOnlyInterface extends Comparable<LocalWhatIfContextUIDReadOnlyInterface>
{

    public int getValue();
}
