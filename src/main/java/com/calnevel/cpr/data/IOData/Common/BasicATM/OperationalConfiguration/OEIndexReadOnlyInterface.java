package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

/** OEIndex interface (ReadOnly) */

public interface OEIndexReadOnlyInterface extends Comparable<OEIndexReadOnlyInterface> {

    /**
     * Get the value of value-field
     * @return value The value of the value field
     */
    short getValue();


} // end of interface
