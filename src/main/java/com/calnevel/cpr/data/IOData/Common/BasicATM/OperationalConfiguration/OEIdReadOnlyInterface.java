package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

/** OEId interface (ReadOnly) */
public interface OEIdReadOnlyInterface {
    /**
     * Get the value of cU-field
     * @return cU The value of the cU field
     */
    ATSUNameReadOnlyInterface getCU();
    /**
     * Get the value of mP-field
     * @return mP The value of the mP field
     */
    MappingPartitionNameReadOnlyInterface getMP();
    /**
     * Get the value of oE-field
     * @return oE The value of the oE field
     */
    OENameReadOnlyInterface getOE();

} // end of interface
