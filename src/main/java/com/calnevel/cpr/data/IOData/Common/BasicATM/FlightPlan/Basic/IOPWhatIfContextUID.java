/*
 * Wraps one IOP what-if context id string, fixed at construction; no equals is declared, so
 * comparison is by identity.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic;

public class IOPWhatIfContextUID implements IOPWhatIfContextUIDReadOnlyInterface {

    private final String value;

    public IOPWhatIfContextUID(final String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

}
