/*
 * Holds one remarks string, fixed at construction, as the implementation of the
 * RemarksReadOnlyInterface declared in the OtherSupInfoICAO package.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.OtherSupInfoICAO.RemarksReadOnlyInterface;

public class Remarks implements RemarksReadOnlyInterface {

    private final String value;

    public Remarks(final String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return this.value;
    }
}
