/*
 * Read-only access to the context id, with a MAX_LENGTH of 20.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic;

public interface IOPWhatIfContextUIDReadOnlyInterface {

    public final static short MAX_LENGTH = 20;
    public String getValue();
}
