package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

/** RespIdentifier interface (ReadOnly) */
public interface RespIdentifierReadOnlyInterface extends Comparable<RespIdentifierReadOnlyInterface> {

    /**
     * Get the value of value-field
     * @return value The value of the value -field
     */
    short getValue();

    /** Maximum allowed value for RespIdentifierReadOnlyInterface (MAX_LENGTH) */
    short MAX_LENGTH = 255;

} // end of interface RespIdentifierReadOnlyInterface
