package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

/** OEName interface (ReadOnly) */
public interface OENameReadOnlyInterface extends Comparable<OENameReadOnlyInterface> {


    /**
     * Get the value of designator-field
     * @return designator The value of the designator field
     */
    String getDesignator();

    // static values
    /** Maximum length of the OEName string (MAX_LENGTH) */
    short MAX_LENGTH = 12;

} // end of interface
